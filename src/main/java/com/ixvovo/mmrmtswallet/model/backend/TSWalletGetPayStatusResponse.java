/*
 * Response for get_pay_status. getPayload decrypts and Gson-parses the payload string, or returns
 * null when the string is null or empty.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

public class TSWalletGetPayStatusResponse extends BaseRelayResponse<TSWalletGetPayStatusResponse.Payload> {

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

        private PayStatus pay_status;

        /**
         * Unlike the other payload getters, this returns null when the field is absent, so callers
         * must check for it.
         */
        public PayStatus getPay_status() {
            return pay_status;
        }
    }
}
