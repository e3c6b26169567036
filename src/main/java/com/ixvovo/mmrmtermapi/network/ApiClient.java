/*
 * A lazily created singleton that builds the Retrofit TermQuery once and sends every term call
 * through it. Each public method turns its body into a GeneralSignBody with encrypt, passes the
 * resulting Observable to toSubscribe, and lets the given ApiCallbackWrapper receive the outcome.
 */
package com.ixvovo.mmrmtermapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmnetwork.network.ModuleBase_API;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;

/**
 * Client of the term calls: the latest terms by type, the terms the member has read, and marking
 * terms as read. Settings come from ApiInitializer.
 */
public class ApiClient extends ModuleBase_API {

    /**
     * Volatile so the double-checked locking in getInstance never gives another thread a partly
     * built client.
     */
    private static volatile ApiClient instance;

    private TermQuery mTermQuery;

    /**
     * Private so getInstance is the only way in, which keeps the Retrofit service built just once.
     */
    private ApiClient() {
        mTermQuery = retrofitBuilder().build().create(TermQuery.class);
    }

    public static ApiClient getInstance() {
        // The outer check skips the lock once built; the inner one, under the lock, stops two
        // threads that both saw null from each creating a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public void getBriefTerm(BriefTermBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mTermQuery.briefTerm(encrypt(body)), callbackWrapper);
    }

    public void getMyReadTerm(MyReadTermBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mTermQuery.myReadTerm(encrypt(body)), callbackWrapper);
    }

    public void readTerm(ReadTermBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mTermQuery.readTerm(encrypt(body)), callbackWrapper);
    }
}
