package com.ixvovo.mmrmconfigapi.network;

import android.content.Context;

import lib.common.network.ApiInitializer;
import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

/**
 * Client of the config calls. Context, url, network reflect helper, debug flag and response-code
 * handler are the ones given to ApiInitializer at app creation.
 */
public class ConfigApiClient extends Base_API {

    private static volatile ConfigApiClient instance;

    private ConfigQuery mConfigQuery;

    private ConfigApiClient() {
        mConfigQuery = retrofitBuilder().build().create(ConfigQuery.class);
    }

    public static ConfigApiClient getInstance() {
        if (instance == null) {
            synchronized (ConfigApiClient.class) {
                if (instance == null) {
                    instance = new ConfigApiClient();
                }
            }
        }
        return instance;
    }

    public void getBriefConfig(BriefConfigBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mConfigQuery.briefConfig(encrypt(body)), callbackWrapper);
    }

    public void getBriefCopywritingConfig(BriefCopywritingConfigBody body, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mConfigQuery.briefCopywritingConfig(encrypt(body)), callbackWrapper);
    }

    public void send(BriefConfigBody body, ApiCallbackWrapper callbackWrapper) {
        getBriefConfig(body, callbackWrapper);
    }

    public void send(BriefCopywritingConfigBody body, ApiCallbackWrapper callbackWrapper) {
        getBriefCopywritingConfig(body, callbackWrapper);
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
