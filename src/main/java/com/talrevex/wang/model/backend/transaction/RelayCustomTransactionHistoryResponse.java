/*
 * Relay response for the history call: getPayload parses the payload string as JSON into a
 * CustomTransactionListResponse, using a new default Gson on each call.
 */
package com.talrevex.wang.model.backend.transaction;

import com.google.gson.Gson;
import com.ixvovo.mmrmfunctionapi.model.encryptrelay.BaseEncryptRelayResponse;

public class RelayCustomTransactionHistoryResponse extends BaseEncryptRelayResponse<CustomTransactionListResponse> {

    @Override
    public CustomTransactionListResponse getPayload() {

        return new Gson().fromJson(getPayloadEncryptString(), CustomTransactionListResponse.class);
    }

}
