/*
 * Relay response for the single-sale call: getPayload parses the payload string into a
 * CustomTransactionRecordResponse, using a new default Gson on each call.
 */
package com.talrevex.wang.model.backend.transaction;

import com.google.gson.Gson;
import com.ixvovo.mmrmfunctionapi.model.encryptrelay.BaseEncryptRelayResponse;

public class RelayCustomTransactionRecordResponse extends BaseEncryptRelayResponse<CustomTransactionRecordResponse> {

    @Override
    public CustomTransactionRecordResponse getPayload() {
        return new Gson().fromJson(getPayloadEncryptString(), CustomTransactionRecordResponse.class);
    }
}
