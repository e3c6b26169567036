/*
 * Keeps copywriting texts by key in one shared in-memory map, and loads any that are missing from
 * the backend through ConfigApiClient. A lookup checks the map first when cacheEnabled is true. If
 * any requested key lacks a value, requestConfigs sends a copywriting config request. The success
 * handler merges the returned pairs into the map through storeValues and then answers the
 * callback. Failures are passed on as isServerError, code and message. With the flags at their
 * defaults, a lookup goes to the cache first and then to the network.
 */
package com.ixvovo.mmrmconfigapi.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmconfigapi.network.ConfigApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopywritingCacheHelper {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * object.
     */
    private volatile static CopywritingCacheHelper instance;

    /**
     * Entries are only added or replaced by storeValues, never removed, so a text once loaded is
     * served from here afterwards.
     */
    private Map<String, String> configValues;

    private CopywritingCacheHelper() {
        configValues = new HashMap<>();
    }

    /**
     * 取得唯一實體
     *
     * @return CopywritingCacheHelper
     */
    public static CopywritingCacheHelper getInstance() {
        if (instance == null) {
            synchronized (CopywritingCacheHelper.class) {
                if (instance == null) {
                    instance = new CopywritingCacheHelper();
                }
            }
        }

        return instance;
    }

    private void storeValues(Context context, List<KeyValueBean> data) {
        // Later pairs replace earlier ones that have the same key.
        Stream.of(data).forEach(keyValueBean ->
                configValues.put(keyValueBean.getKey(), keyValueBean.getValue())
        );
    }

    public void getConfigs(Context context, List<String> keys, ConfigCacheCallback callback) {
        boolean networkLoad = networkEnabled;

        if(cacheEnabled) {
            // One missing key is enough to refetch the whole list. For example, keys [x, y, z]
            // with x and y cached still sends all three.
            if(Stream.of(keys).anyMatch(key -> configValues.get(key) == null)) {
                networkLoad =  networkEnabled;
            } else {
                // Returns the entire cached map synchronously, which may include keys the caller
                // did not ask for.
                callback.onDataLoad(new ConfigCacheResult(configValues));
                return;
            }
        }
        if(networkLoad) {
            requestConfigs(context, keys, new RequestCallback<BriefCopywrtingConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefCopywrtingConfigResponse response) {
                    storeValues(context, response.getData());
                    // The result is built from the response list alone, even though the map now
                    // also holds earlier entries.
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
            // Network disabled: the callback gets an empty result and no request is sent.
            callback.onDataLoad(new ConfigCacheResult(new ArrayList<>()));
        }
    }

    public void getConfig(Context context, String key, ConfigSingleValueCallback callback) {
        boolean networkLoad = false;
        boolean dataLoaded = false;

        // dataLoaded records a synchronous cache answer, so the final else branch does not call
        // back a second time.
        if(cacheEnabled) {
            if(configValues.get(key) != null) {
                callback.onDataLoad(configValues.get(key));
                dataLoaded = true;
            } else {
                networkLoad = networkEnabled;
            }
        } else {
            networkLoad = networkEnabled;
        }

        if(networkLoad) {
            // The key is sent as a one-element list, so the response is expected to carry just
            // that key.
            requestConfigs(context, new ArrayList<String>(){{add(key);}}, new RequestCallback<BriefCopywrtingConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefCopywrtingConfigResponse response) {
                    storeValues(context, response.getData());
                    // Looks up the key after merging. If the backend omitted it, the callback
                    // receives null or whatever value was cached before.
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
            // Only reached with the network disabled and no cached value, so the callback gets ""
            // instead of null.
            callback.onDataLoad("");
        }
    }

    private void requestConfigs(Context context, List<String> keys, RequestCallback<BriefCopywrtingConfigResponse> callback) {
        BriefCopywritingConfigBody.Params params = new BriefCopywritingConfigBody.Params();
        params.setKeys(keys);
        BriefCopywritingConfigBody body = new BriefCopywritingConfigBody(params);

        // The caller's context goes into ApiCallbackWrapper, and the reply is delivered through
        // that wrapper.
        ConfigApiClient.getInstance().send(body, new ApiCallbackWrapper<>(context, callback));
    }

    private boolean cacheEnabled = true;

    private boolean networkEnabled = true;
}
