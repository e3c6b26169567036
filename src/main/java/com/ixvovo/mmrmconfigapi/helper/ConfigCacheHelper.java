/*
 * Serves config values by key from one process-wide in-memory map, and fetches missing keys from
 * the backend through ConfigApiClient. When cacheEnabled is set, getConfigs and getConfig first
 * look in the map and answer from it if every requested key has a value. Otherwise they call
 * requestConfigs, and on success storeValues merges the response into the map before the callback
 * runs, so later calls can be answered locally. Both flags start true and nothing in this class
 * changes them.
 */
package com.ixvovo.mmrmconfigapi.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmconfigapi.network.ConfigApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigCacheHelper {

    /**
     * volatile, so threads that pass the unsynchronized first check in getInstance see a fully
     * constructed instance.
     */
    private volatile static ConfigCacheHelper instance;

    /**
     * Grows with each successful response. Keys are overwritten but never removed.
     */
    private Map<String, String> configValues;

    private ConfigCacheHelper() {
        configValues = new HashMap<>();
    }

    /**
     * 取得唯一實體
     *
     * @return ConfigCacheHelper
     */
    public static ConfigCacheHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigCacheHelper.class) {
                if (instance == null) {
                    instance = new ConfigCacheHelper();
                }
            }
        }

        return instance;
    }

    private void storeValues(Context context, List<KeyValueBean> data) {
        // A repeated key keeps the last value put, whether it repeats within this response or
        // comes from an earlier one.
        Stream.of(data).forEach(keyValueBean ->
                configValues.put(keyValueBean.getKey(), keyValueBean.getValue())
        );
    }

    public void getConfigs(Context context, List<String> keys, ConfigCacheCallback callback) {
        boolean networkLoad = networkEnabled;

        if(cacheEnabled) {
            // A key counts as missing when get returns null, whether it is absent or was stored
            // with a null value. Example: keys [a, b] with only a cached sends a request for both
            // a and b.
            if(Stream.of(keys).anyMatch(key -> configValues.get(key) == null)) {
                networkLoad =  networkEnabled;
            } else {
                // A full cache hit passes the whole map, not only the requested keys, and does so
                // synchronously.
                callback.onDataLoad(new ConfigCacheResult(configValues));
                return;
            }
        }
        if(networkLoad) {
            requestConfigs(context, keys, new RequestCallback<BriefConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefConfigResponse response) {
                    storeValues(context, response.getData());
                    // On success the result holds only the response data, not the merged cache.
                    callback.onDataLoad(new ConfigCacheResult(response.getData()));
                }

                @Override
                public void onRequestFailure(boolean isServerError, String code, String message) {
                    callback.onLoadFail(isServerError, code, message);
                }

                @Override
                public void onRequestDone(String tag) {

                }
            });
        } else {
            // When the network is disabled, callers get an empty result instead of a failure.
            callback.onDataLoad(new ConfigCacheResult(new ArrayList<>()));
        }
    }

    public void getConfig(Context context, String key, ConfigSingleValueCallback callback) {
        boolean networkLoad = false;
        boolean dataLoaded = false;

        if(cacheEnabled) {
            if(configValues.get(key) != null) {
                // Cache hit: the callback runs before getConfig returns, and no request is made.
                callback.onDataLoad(configValues.get(key));
                dataLoaded = true;
            } else {
                networkLoad = networkEnabled;
            }
        } else {
            networkLoad = networkEnabled;
        }

        if(networkLoad) {
            // Requests just the one key, wrapped in a one-element list.
            requestConfigs(context, new ArrayList<String>(){{add(key);}}, new RequestCallback<BriefConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefConfigResponse response) {
                    storeValues(context, response.getData());
                    // Reads back from the map after storeValues, so a response that lacks the key
                    // yields null, or an older cached value for that key.
                    callback.onDataLoad(
                            configValues.get(key)
                    );
                }

                @Override
                public void onRequestFailure(boolean isServerError, String code, String message) {
                    callback.onLoadFail(isServerError, code, message);
                }

                @Override
                public void onRequestDone(String tag) {

                }
            });
        } else if(!dataLoaded){
            // Reached only when no network load happened and nothing was served from the cache,
            // and passes "" instead of null.
            callback.onDataLoad("");
        }
    }

    private void requestConfigs(Context context, List<String> keys, RequestCallback<BriefConfigResponse> callback) {
        BriefConfigBody.Params params = new BriefConfigBody.Params();
        params.setKeys(keys);
        BriefConfigBody body = new BriefConfigBody(params);

        // The reply reaches callback through ApiCallbackWrapper, which is given the caller's
        // context.
        ConfigApiClient.getInstance().send(body, new ApiCallbackWrapper<>(context, callback));
    }

    private boolean cacheEnabled = true;

    private boolean networkEnabled = true;
}
