/*
 * Response for get_card_pay_history. getPayload decrypts the payload string and parses it with
 * Gson, returning null when the string is null or empty.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.List;

public class TSWalletGetCardPayHistoryResponse extends BaseRelayResponse<TSWalletGetCardPayHistoryResponse.Payload> {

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

        private List<CardPayHistory> card_pay_history;

        /**
         * A missing history becomes a new empty list that is not stored back on the payload.
         */
        public List<CardPayHistory> getCard_pay_history() {
            return card_pay_history == null ? new ArrayList<>() : card_pay_history;
        }
    }
}
