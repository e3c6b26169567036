package com.ixvovo.mmrmlevelapi.network;

import android.content.Context;

import lib.common.network.ApiInitializer;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

/**
 * Client of the level calls. Settings come from ApiInitializer (LevelAppCreateObserver).
 */
public class ApiClient extends Base_API {

    private static volatile ApiClient instance;

    private LevelQuery mLevelQuery;

    private ApiClient() {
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
        toSubscribe(mLevelQuery.getLevelInformation(encrypt(body)), callbackWrapper);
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
