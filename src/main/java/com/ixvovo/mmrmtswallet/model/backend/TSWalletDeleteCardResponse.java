/*
 * Response for delete_card. getPayload decrypts the payload string with the base class's decrypt
 * and parses it with Gson; it returns null when the string is null or empty, and it decodes again
 * on every call.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

public class TSWalletDeleteCardResponse extends BaseRelayResponse<TSWalletDeleteCardResponse.Payload> {

    @Override
    public Payload getPayload() {
        String jsonEncodeData = getResults().getPayload();
        if (!TextUtils.isEmpty(jsonEncodeData)) {
            String decodeData = decrypt(jsonEncodeData);
            Gson gson = new Gson();
            return gson.fromJson(decodeData, Payload.class);
        }
        return null;
    }

    /**
     * Adds no fields beyond TSWalletBasePayload.
     */
    public static class Payload extends TSWalletBasePayload {

    }
}
