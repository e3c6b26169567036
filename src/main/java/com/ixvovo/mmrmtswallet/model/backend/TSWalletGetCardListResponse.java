/*
 * Response for get_card_list. getPayload decrypts and Gson-parses the payload string, returning
 * null when it is null or empty; the card list it yields can be reordered by
 * WalletHelper.getSortedCardDataBean.
 */
package com.ixvovo.mmrmtswallet.model.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.List;

public class TSWalletGetCardListResponse extends BaseRelayResponse<TSWalletGetCardListResponse.Payload> {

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

        private List<CardDataBean> card_data;

        /**
         * A missing list becomes a new empty list, which is not stored back, so adding to it does
         * not change the payload.
         */
        public List<CardDataBean> getCard_data() {
            return card_data == null ? new ArrayList<>() : card_data;
        }
    }
}
