/*
 * Sends the level calls: the constructor builds one LevelQuery proxy from the inherited Retrofit
 * builder, and each call encrypts its body before subscribing the request to the given callback
 * wrapper.
 */
package com.ixvovo.mmrmlevelapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmnetwork.network.ModuleBase_API;

/**
 * Client of the level calls. Settings come from ApiInitializer (LevelAppCreateObserver).
 */
public class ApiClient extends ModuleBase_API {

    private static volatile ApiClient instance;

    private LevelQuery mLevelQuery;

    private ApiClient() {
        // Built once, since the singleton runs this constructor only once, so every later call
        // reuses this proxy.
        mLevelQuery = retrofitBuilder().build().create(LevelQuery.class);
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

    public void getLevelInformation(LevelInformationBody body, ApiCallbackWrapper callbackWrapper) {
        // encrypt turns the body into the GeneralSignBody that LevelQuery's call takes.
        toSubscribe(mLevelQuery.getLevelInformation(encrypt(body)), callbackWrapper);
    }
}
