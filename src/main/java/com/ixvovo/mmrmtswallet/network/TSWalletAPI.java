/*
 * Sends wallet card requests through the relay. Each public method passes its body through the
 * inherited encrypt, calls the matching TSWalletQuery method on a Retrofit proxy built once in the
 * private constructor, and hands the resulting Observable and the caller's callback to the
 * inherited toSubscribe. getInstance creates one shared instance lazily. The string overload of
 * getCardPayCode first parses JSON into a body and then takes the same path.
 */
package com.ixvovo.mmrmtswallet.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.network.RelayAPI;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletDeleteCardBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetBindCardURLBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayCodeBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayHistoryBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetPayStatusBody;

import java.lang.reflect.Type;

public class TSWalletAPI extends RelayAPI {

    private TSWalletQuery mTSWalletQuery;

    private TSWalletAPI() {
        mTSWalletQuery = retrofitBuilder().build().create(TSWalletQuery.class);
    }

    /**
     * Being volatile, the field shows other threads the fully built instance once the second null
     * check inside the lock has assigned it.
     */
    private static volatile TSWalletAPI instance = null;

    public static TSWalletAPI getInstance() {
        if (instance == null) {
            synchronized (TSWalletAPI.class) {
                if (instance == null) {
                    instance = new TSWalletAPI();
                }
            }
        }
        return instance;
    }

    public void deleteCard(TSWalletDeleteCardBody beBody, ApiCallbackWrapper callback) {
        toSubscribe(mTSWalletQuery.deleteCard(encrypt(beBody)), callback);
    }

    public void getBindCardURL(TSWalletGetBindCardURLBody beBody, ApiCallbackWrapper callback) {
        toSubscribe(mTSWalletQuery.getBindCardURL(encrypt(beBody)), callback);
    }

    public void getCardList(TSWalletGetCardListBody beBody, ApiCallbackWrapper callback) {
        toSubscribe(mTSWalletQuery.getCardList(encrypt(beBody)), callback);
    }

    public void getCardPayCode(TSWalletGetCardPayCodeBody beBody, ApiCallbackWrapper callback) {
        toSubscribe(mTSWalletQuery.getCardPayCode(encrypt(beBody)), callback);
    }

    public void getCardPayHistory(TSWalletGetCardPayHistoryBody beBody, ApiCallbackWrapper callback) {
        toSubscribe(mTSWalletQuery.getCardPayHistory(encrypt(beBody)), callback);
    }

    public void getPayStatus(TSWalletGetPayStatusBody beBody, ApiCallbackWrapper callback) {
        toSubscribe(mTSWalletQuery.getPayStatus(encrypt(beBody)), callback);
    }

    /**
     * Gson maps the JSON fields onto TSWalletGetCardPayCodeBody; the TypeToken resolves to that
     * plain class, so this matches fromJson called with the class itself.
     */
    public void getCardPayCode(String payloadText,  ApiCallbackWrapper callback) {
        Type type = new TypeToken<TSWalletGetCardPayCodeBody>() {}.getType();
        TSWalletGetCardPayCodeBody beBody = new Gson().fromJson(payloadText, type);
        getCardPayCode(beBody, callback);
    }
}
