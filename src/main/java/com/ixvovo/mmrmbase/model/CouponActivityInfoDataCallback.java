package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;

import java.util.List;

/**
 * Outcome of a coupon activity search: onStartLoad, the activities found or the failure, and
 * onFinishLoad.
 */
public interface CouponActivityInfoDataCallback {
    void onStartLoad();

    void onRequestSuccess(List<CouponActivityInformationBean> couponActivityInformationBeans);

    void onRequestFailure(boolean isApiFailure, String message);

    void onFinishLoad();
}
