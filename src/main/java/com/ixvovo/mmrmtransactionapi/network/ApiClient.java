/*
 * A lazily created singleton that builds the Retrofit TransactionQuery once and sends the history
 * and detail calls through it; each method wraps its body with encrypt into a GeneralSignBody,
 * hands the Observable to toSubscribe and leaves the result to the given ApiCallbackWrapper.
 */
package com.ixvovo.mmrmtransactionapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.network.ModuleBase_API;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;

/**
 * Client of the transaction calls. Context, url, network reflect helper, debug flag and
 * response-code handler are the ones given to ApiInitializer at app creation
 * (TransactionAppCreateObserver).
 */
public class ApiClient extends ModuleBase_API {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built client.
     */
    private static volatile ApiClient instance;

    private TransactionQuery mTransactionQuery;

    private ApiClient() {
        mTransactionQuery = retrofitBuilder().build().create(TransactionQuery.class);
    }

    public static ApiClient getInstance() {
        // The outer check avoids locking after creation; the inner check, under the lock, keeps
        // two racing threads from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void getTransactionHistory(TransactionHistoryBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mTransactionQuery.getTransactionHistory(encrypt(body)), callbackWrapper);
    }

    public void getTransactionDetail(TransactionDetailBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mTransactionQuery.getTransactionDetail(encrypt(body)), callbackWrapper);
    }
}
