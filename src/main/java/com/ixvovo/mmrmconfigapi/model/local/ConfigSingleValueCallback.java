package com.ixvovo.mmrmconfigapi.model.local;

/**
 * Receives the value of one config key, or the failure of the request.
 */
public interface ConfigSingleValueCallback {
    void onDataLoad(String value);

    void onLoadFail(boolean isNetworkError, String errorCode, String errorMessage);
}
