/*
 * Response to a relayed tracking call, whose payload string is read as JSON into an
 * EmptyResultWowResponse.
 */
package com.talrevex.wang.model.backend.tracking;

import com.google.gson.Gson;
import com.talrevex.wang.model.backend.transaction.EmptyResultWowResponse;
import com.ixvovo.mmrmfunctionapi.model.encryptrelay.BaseEncryptRelayResponse;

public class RelayTrackingResponse extends BaseEncryptRelayResponse<EmptyResultWowResponse> {

    @Override
    public EmptyResultWowResponse getPayload() {
        // A new Gson parses the payload on each call, so each getPayload returns a new object.
        return new Gson().fromJson(getPayloadEncryptString(), EmptyResultWowResponse.class);
    }
}
