/*
 * Response for get_card_pay_code. getPayload decrypts and Gson-parses the payload string, or
 * returns null when it is null or empty. isPayloadEmpty is overridden to depend on that decoded
 * result.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;
import com.ixvovo.mmrmbase.model.backend.tswallet.CardPayCode;

public class TSWalletGetCardPayCodeResponse extends BaseRelayResponse<TSWalletGetCardPayCodeResponse.Payload> {

    @Override
    public boolean isPayloadEmpty() {
        return (null == getPayload());
    }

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

        private CardPayCode card_pay_code;

        /**
         * A missing pay code becomes a new default CardPayCode, so callers never receive null
         * here.
         */
        public CardPayCode getCard_pay_code() {
            return card_pay_code == null ? new CardPayCode() : card_pay_code;
        }
    }
}
