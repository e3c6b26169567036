package com.ixvovo.mmrmconfigapi.model.local;

import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;

/**
 * Receives the config values asked for, or the failure of the request.
 */
public interface ConfigCacheCallback {
    void onDataLoad(ConfigCacheResult result);

    void onLoadFail(boolean isNetworkError, String errorCode, String errorMessage);
}
