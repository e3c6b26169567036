/*
 * Response for get_bind_card_url. getPayload decrypts the payload string and parses it with Gson
 * into Payload, or returns null when the string is null or empty. A new object is decoded on every
 * call.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

public class TSWalletGetBindCardURLResponse extends BaseRelayResponse<TSWalletGetBindCardURLResponse.Payload> {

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

    public static class Payload extends TSWalletBasePayload {

        private String bind_card_url;

        /**
         * Returns an empty string instead of null, so callers can test for a missing URL with an
         * emptiness check.
         */
        public String getBind_card_url() {
            return bind_card_url == null ? "" : bind_card_url;
        }

        public void setBind_card_url(String bindCardURL) {
            this.bind_card_url = bindCardURL;
        }
    }
}
