package com.ixvovo.mmrmbrand.helper;

import android.content.Context;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds brands by brand code: lists every brand through BrandInformationManager and keeps those
 * whose code is asked for.
 */
public class BrandCodeManager {

    private static volatile BrandCodeManager instance;

    private BrandCodeManager() {
    }

    public static BrandCodeManager getInstance() {
        if (instance == null) {
            synchronized (BrandCodeManager.class) {
                if (instance == null) {
                    instance = new BrandCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Answers with a map from brand code to brand; codes no brand has are left out, and a failed
     * lookup answers with an empty map.
     */
    public void getInformationFromBrandCode(Context context, List<String> brandCodeList,
                                            BrandCodeInfoDataCallback callback) {
        BrandInformationManager.getInstance().searchIdListWithInformation(context, null, false,
                BrandCodeManager.class.getName(),
                (brandList, offset) -> {
                    Map<String, BrandInformationBean> result = new HashMap<>();
                    Stream.of(brandList)
                            .filter(brand -> brandCodeList != null && brandCodeList.contains(brand.getBrand_code()))
                            .forEach(brand -> result.put(brand.getBrand_code(), brand));
                    if (callback != null) {
                        callback.onBrandInformationLoaded(result);
                    }
                },
                (isNetworkError, errorCode, errorMessage) -> {
                    if (callback != null) {
                        callback.onBrandInformationLoaded(new HashMap<>());
                    }
                });
    }
}
