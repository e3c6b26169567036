package com.ixvovo.mmrmtransactionapi.network;

import android.content.Context;

import lib.common.network.ApiInitializer;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;

/**
 * Client of the transaction calls. Context, url, network reflect helper, debug flag and
 * response-code handler are the ones given to ApiInitializer at app creation
 * (TransactionAppCreateObserver).
 */
public class ApiClient extends Base_API {

    private static volatile ApiClient instance;

    private TransactionQuery mTransactionQuery;

    private ApiClient() {
        mTransactionQuery = retrofitBuilder().build().create(TransactionQuery.class);
    }

    public static ApiClient getInstance() {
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

    @Override
    protected Context getContext() {
        return ApiInitializer.getApplicationContext();
    }

    @Override
    protected String getServerUrl() {
        // Before ApiInitializer.init the app's own api_url is used.
        return ApiInitializer.getAPIUrl() == null ? super.getServerUrl() : ApiInitializer.getAPIUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ApiInitializer.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String rc, String rm) {
        ApiInitializer.handleResponseCode(rc, rm);
    }

    @Override
    protected boolean isDebug() {
        return ApiInitializer.isDebug();
    }
}
