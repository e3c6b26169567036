/*
 * Fetches store information for a set of brands and delivers it as a map keyed by store code. The
 * one-argument form first asks BrandInfoHelper for every brand id and then runs the list form with
 * those ids. Either way, one StoreInfoGetter request is made and its callback fills the map. A
 * failed request yields an empty map rather than an error, so callers cannot tell a failure from a
 * search that found no stores.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInfoHelper {

    private volatile static StoreInfoHelper instance;

    public static StoreInfoHelper getInstance() {
        if (instance == null) {
            synchronized (StoreInfoHelper.class) {
                if (instance == null) {
                    instance = new StoreInfoHelper();
                }
            }
        }
        return instance;
    }

    public void getAllStoreInformation(Context context, StoreInfoCallback callback) {
       BrandInfoHelper.getInstance().getAllBrandId(context, brandIdList -> getAllStoreInformation(context, brandIdList, callback));
    }

    /**
     * A new StoreInfoGetter is created on each call, so overlapping calls do not share a callback.
     */
    public void getAllStoreInformation(Context context, List<Integer> brandIdList, StoreInfoCallback callback) {
        StoreInfoGetter storeInfoGetter = new StoreInfoGetter(context);
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(brandIdList);
        storeInfoGetter.searchStore(params, "summary");
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onFinishLoad() {
            }

            @Override
            public void onRequestFailure(boolean isPopWindow, String statusStr) {
                // A null callback is allowed, and the result is then dropped.
                if (callback != null) {
                    callback.onDataLoad(new HashMap<>());
                }
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> data) {
                // If two stores share a code, HashMap.put keeps the one that comes later in the
                // list.
                Map<String, StoreInformationBean> storeMap = new HashMap<>();
                Stream.of(data).forEach(storeInfoBean -> {
                    storeMap.put(storeInfoBean.getCode(), storeInfoBean);
                });
                if (callback != null) {
                    callback.onDataLoad(storeMap);
                }
            }

        });
    }

    public interface StoreInfoCallback {
        void onDataLoad(Map<String, StoreInformationBean> storeMap);
    }
}
