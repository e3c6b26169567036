package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.List;

/**
 * Outcome of a store search: onStartLoad when a request starts, the stores found or the failure,
 * and onFinishLoad when no request is left.
 */
public interface StoreInfoGetterCallback {
    void onStartLoad();

    void onRequestSuccess(List<StoreInformationBean> storeInformationBeans);

    void onRequestFailure(boolean isApiFailure, String message);

    void onFinishLoad();
}
