package com.ixvovo.mmrmnetwork.model.callback;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.Map;

/**
 * Receives brand information by brand code.
 */
public interface BrandCodeInfoDataCallback {
    void onBrandInformationLoaded(Map<String, BrandInformationBean> brandInformationBeanMap);
}
