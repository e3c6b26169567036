/*
 * Filters brand data and loads brand lists from the brand API. A lazily created shared instance
 * offers filters over lists and maps that each return a new collection, plus asynchronous loaders.
 * getAllBrandId posts an empty search and hands its callback the returned id list, or an empty
 * list on failure. getAllBrandInformation feeds ids to BrandLoader and re-keys the loaded brands
 * by brand code. The loaders return nothing and deliver results only through their callbacks.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmbrand.network.BrandApi;
import com.talrevex.wang.helper.BrandLoader;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.model.backend.transaction.Saleh;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandInfoHelper {
    /**
     * volatile is needed so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private volatile static BrandInfoHelper instance;

    public static BrandInfoHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both passed the outer check from each creating an instance.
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
     * Keeps, in order, only the transactions whose brand id equals some key of infoMap. For
     * example, keys {"A","B"} and transactions with ids A, C, B give [A, B]. Each transaction
     * scans every map entry, so cost grows with list size times map size. A null brand id never
     * matches.
     */
    public List<Saleh> transactionDataExcludeSpecifiedBrand(List<Saleh> salehList, Map<String, BrandInformationBean> infoMap) {
        return Stream.of(salehList).filter(saleh ->
                Stream.of(infoMap).anyMatch(entry ->
                        entry.getKey().equals(saleh.getBrnd_id()))).toList();
    }

    /**
     * Uses the same keep-if-present rule for integer ids. For example, ids [1, 2, 3] against keys
     * {3, 1} give [1, 3], keeping list order and any duplicates.
     */
    public List<Integer> brandIdListExcludeSpecifiedBrand(List<Integer> brandIdList, Map<Integer, BrandInformationBean> infoMap) {
        return Stream.of(brandIdList).filter(key ->
                Stream.of(infoMap).anyMatch(entry ->
                        entry.getKey().equals(key))).toList();
    }

    /**
     * Drops every brand whose external meta holds the pair display_enable=false. It keeps all
     * others, including brands without that key or with any other value such as "true".
     */
    public Map<String, BrandInformationBean> brandCodeMapExcludeSpecifiedBrand(Map<String, BrandInformationBean> infoMap) {
        return Stream.of(infoMap).filter(entry ->
                Stream.of(entry.getValue().getExternal_meta()).noneMatch(keyValueBean ->
                        TextUtils.equals(keyValueBean.getKey(), "display_enable") &&
                                TextUtils.equals(keyValueBean.getValue(), "false")))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Integer-keyed twin of the filter above, with the same display_enable=false rule.
     */
    public Map<Integer, BrandInformationBean> brandIdMapExcludeSpecifiedBrand(Map<Integer, BrandInformationBean> infoMap) {
        return Stream.of(infoMap).filter((entry ->
                Stream.of(entry.getValue().getExternal_meta()).noneMatch(keyValueBean ->
                        TextUtils.equals(keyValueBean.getKey(), "display_enable") &&
                                TextUtils.equals(keyValueBean.getValue(), "false"))))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    public interface BrandIdCallback {
        void onDataLoad(List<Integer> brandIdList);
    }

    public interface BrandInfoCallback {
        void onDataLoad(Map<String, BrandInformationBean> brandInfoMap);
    }

    public void getAllBrandId(Context context, BrandIdCallback callback) {
        // An empty body is sent, so the search carries no criteria.
        SearchBrandBody searchBrandBody = new SearchBrandBody();

        ApiCallbackWrapper apiCallbackWrapper = new ApiCallbackWrapper(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestDone(String requestTag) {

            }

            @Override
            public void onRequestSuccess(SearchBrandResponse responseBody) {
                // A null callback is allowed and simply drops the result.
                if (callback != null) {
                    callback.onDataLoad(responseBody.getData());
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String honStatusCode, String errorMessage) {
                if (callback != null) {
                    // On failure the callback still fires, with an empty list, so the chained
                    // loader below runs with no ids.
                    callback.onDataLoad(new ArrayList<>());
                }
            }
        });

        BrandApi.getInstance().searchBrand(searchBrandBody, apiCallbackWrapper);
    }

    public void getAllBrandInformation(Context context, BrandInfoCallback callback) {
        // Two chained asynchronous steps: once the id list arrives it goes to BrandLoader, and
        // only after that load finishes is the callback fired.
        getAllBrandId(context, brandIdList -> BrandLoader.getInstance().loadBrandInformation(context, brandIdList, false, brandInfoMap -> {
            // Re-keys the loaded brands by brand code. If two brands share a code, the one visited
            // last overwrites the earlier one.
            Map<String, BrandInformationBean> brandCodeMap = new HashMap<>();

            Stream.of(brandInfoMap).forEach(entry -> {
                brandCodeMap.put(entry.getValue().getBrand_code(), entry.getValue());
            });

            if (callback != null) {
                callback.onDataLoad(brandCodeMap);
            }
        }));
    }

    public void getAllBrandInformation(Context context, List<Integer> brandIdList, BrandInfoCallback callback) {
        // Skips the id search and loads exactly the given ids, then re-keys them by brand code
        // like the overload above.
        BrandLoader.getInstance().loadBrandInformation(context, brandIdList, false, brandInfoMap -> {
            Map<String, BrandInformationBean> brandCodeMap = new HashMap<>();

            Stream.of(brandInfoMap).forEach(entry -> {
                brandCodeMap.put(entry.getValue().getBrand_code(), entry.getValue());
            });

            if (callback != null) {
                callback.onDataLoad(brandCodeMap);
            }
        });
    }
}
