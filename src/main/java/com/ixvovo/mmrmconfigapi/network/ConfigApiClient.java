/*
 * One lazily built instance creates the ConfigQuery proxy once. Each request method encrypts its
 * body into a signed body and hands the resulting Observable, with the wrapper, to toSubscribe
 * from ModuleBase_API.
 */
package com.ixvovo.mmrmconfigapi.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmnetwork.network.ModuleBase_API;

/**
 * Client of the config calls. Context, url, network reflect helper, debug flag and response-code
 * handler are the ones given to ApiInitializer at app creation.
 */
public class ConfigApiClient extends ModuleBase_API {

    private static volatile ConfigApiClient instance;

    private ConfigQuery mConfigQuery;

    private ConfigApiClient() {
        mConfigQuery = retrofitBuilder().build().create(ConfigQuery.class);
    }

    /**
     * Double-checked locking on the volatile field: only the first caller that still finds the
     * field null inside the lock builds the client.
     */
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

    /**
     * The overload is picked at compile time from the argument's declared type. A
     * BriefCopywritingConfigBody held in a BriefConfigBody variable comes here and posts to
     * config/brief_config, not to the copywriting path.
     */
    public void send(BriefConfigBody body, ApiCallbackWrapper callbackWrapper) {
        getBriefConfig(body, callbackWrapper);
    }

    public void send(BriefCopywritingConfigBody body, ApiCallbackWrapper callbackWrapper) {
        getBriefCopywritingConfig(body, callbackWrapper);
    }
}
