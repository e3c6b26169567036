package com.ixvovo.mmrmnetwork.network;

import android.content.Context;

import lib.common.network.ApiInitializer;

/**
 * Base of the module clients whose context, url, network reflect helper, debug flag and
 * response-code handler are the ones given to ApiInitializer at app creation.
 */
public abstract class ModuleBase_API extends Base_API {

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
