package com.talrevex.wang.helper;

import android.content.Context;
import android.text.TextUtils;

import c.c.a.b_2;
import c.c.a.h_2;
import lib.core.brand.api.ApiManager;
import lib.core.brand.loader.BrandLoader;
import lib.core.network.callback.ApiCallbackWrapper;
import lib.core.network.callback.RequestCallback;

import com.talrevex.wang.model.backend.transaction.Saleh;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton holding no state; every method works only on its arguments.
 */
public class BrandInfoHelper {
    /**
     * volatile so a thread that skips the lock in getInstance never sees a half-built instance.
     */
    private volatile static BrandInfoHelper instance;

    public static BrandInfoHelper getInstance() {
        if (instance == null) {
            synchronized (BrandInfoHelper.class) {
                if (instance == null) {
                    instance = new BrandInfoHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Predicate: a Saleh matches when some infoMap key equals its getBrnd_id(); equals compares by
     * type as well as value, so the two must share a type.
     */
    public List<Saleh> transactionDataExcludeSpecifiedBrand(List<Saleh> salehList, Map<String, BrandInformationBean> infoMap) {
        return h_2.c(salehList).c(saleh ->
                h_2.a(infoMap).b(entry ->
                        entry.getKey().equals(saleh.getBrnd_id()))).f();
    }

    /**
     * Integer keys are compared with equals, so matching is by value, not reference.
     */
    public List<Integer> brandIdListExcludeSpecifiedBrand(List<Integer> brandIdList, Map<Integer, BrandInformationBean> infoMap) {
        return h_2.c(brandIdList).c(key ->
                h_2.a(infoMap).b(entry ->
                        entry.getKey().equals(key))).f();
    }

    /**
     * Predicate: an entry matches when its external_meta holds key "display_enable" with value
     * exactly "false"; "False" or a missing key does not match. The result is collected into a new
     * map.
     */
    public Map<String, BrandInformationBean> brandCodeMapExcludeSpecifiedBrand(Map<String, BrandInformationBean> infoMap) {
        return h_2.a(infoMap).c(entry ->
                h_2.c(entry.getValue().getExternal_meta()).e(keyValueBean ->
                        TextUtils.equals(keyValueBean.getKey(), "display_enable") &&
                                TextUtils.equals(keyValueBean.getValue(), "false")))
                .a(b_2.a(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Same "display_enable" == "false" rule as brandCodeMapExcludeSpecifiedBrand, for maps keyed
     * by brand id.
     */
    public Map<Integer, BrandInformationBean> brandIdMapExcludeSpecifiedBrand(Map<Integer, BrandInformationBean> infoMap) {
        return h_2.a(infoMap).c((entry ->
                h_2.c(entry.getValue().getExternal_meta()).e(keyValueBean ->
                        TextUtils.equals(keyValueBean.getKey(), "display_enable") &&
                                TextUtils.equals(keyValueBean.getValue(), "false"))))
                .a(b_2.a(Map.Entry::getKey, Map.Entry::getValue));
    }

    public interface BrandIdCallback {
        void onDataLoad(List<Integer> brandIdList);
    }

    public interface BrandInfoCallback {
        void onDataLoad(Map<String, BrandInformationBean> brandInfoMap);
    }

    /**
     * Callback always receives a list: the response data on success, an empty list on failure.
     */
    public void getAllBrandId(Context context, BrandIdCallback callback) {
        SearchBrandBody searchBrandBody = new SearchBrandBody();

        ApiCallbackWrapper apiCallbackWrapper = new ApiCallbackWrapper(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestDone(String requestTag) {

            }

            @Override
            public void onRequestSuccess(SearchBrandResponse responseBody) {
                if (callback != null) {
                    callback.onDataLoad(responseBody.getData());
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String honStatusCode, String errorMessage) {
                if (callback != null) {
                    callback.onDataLoad(new ArrayList<>());
                }
            }
        });

        ApiManager.getInstance().searchBrand(searchBrandBody, apiCallbackWrapper);
    }

    /**
     * Two requests in sequence: brand ids first, then their information. A failed id request still
     * goes on to load with an empty id list.
     */
    public void getAllBrandInformation(Context context, BrandInfoCallback callback) {
        getAllBrandId(context, brandIdList -> BrandLoader.getInstance().loadBrandInformation(context, brandIdList, false, brandInfoMap -> {
            // Re-keys by brand code. When two brands share a code, the one visited last wins; a
            // null code becomes HashMap's single null key.
            Map<String, BrandInformationBean> brandCodeMap = new HashMap<>();

            h_2.a(brandInfoMap).a(entry -> {
                brandCodeMap.put(entry.getValue().getBrand_code(), entry.getValue());
            });

            if (callback != null) {
                callback.onDataLoad(brandCodeMap);
            }
        }));
    }

    /**
     * Same re-keying as the other overload, for a caller-supplied id list.
     */
    public void getAllBrandInformation(Context context, List<Integer> brandIdList, BrandInfoCallback callback) {
        BrandLoader.getInstance().loadBrandInformation(context, brandIdList, false, brandInfoMap -> {
            Map<String, BrandInformationBean> brandCodeMap = new HashMap<>();

            h_2.a(brandInfoMap).a(entry -> {
                brandCodeMap.put(entry.getValue().getBrand_code(), entry.getValue());
            });

            if (callback != null) {
                callback.onDataLoad(brandCodeMap);
            }
        });
    }
}
