/*
 * Declares the router-provided contract for the user's coupons. Coupon lookups come in single-id
 * and id-list forms, each with and without a failure callback.
 * getCouponInformationWithoutDataCache and getMyCouponDetail return raw response objects through
 * RequestCallback, not the Information callbacks.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import java.util.List;

public interface BaseMyCouponInfoProvider extends IProvider {

    void getCouponInformation(int couponId, boolean alreadyLoggedIn, SingleInformationDataCallback<CouponInformationBean> informationDataCallback);
    /**
     * Same as the previous overload, plus a callback for load failures.
     */
    void getCouponInformation(int couponId, boolean alreadyLoggedIn, SingleInformationDataCallback<CouponInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback);

    void getCouponInformation(List<Integer> couponIds, boolean alreadyLoggedIn, InformationDataCallback<CouponInformationBean> informationDataCallback);
    void getCouponInformation(List<Integer> couponIds, boolean alreadyLoggedIn, InformationDataCallback<CouponInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback);
    /**
     * Takes an id list like the overloads above, but delivers the whole CouponInformationResponse.
     */
    void getCouponInformationWithoutDataCache(List<Integer> couponIds, boolean alreadyLoggedIn, RequestCallback<CouponInformationResponse> requestCallback);

    /**
     * Fetches one coupon's detail by an int token id and passes back the full
     * MyCouponDetailResponse.
     */
    void getMyCouponDetail(int tokenId, final RequestCallback<MyCouponDetailResponse> requestCallback);
}
