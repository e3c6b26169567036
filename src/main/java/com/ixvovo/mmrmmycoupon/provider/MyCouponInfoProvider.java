/*
 * Each coupon-information call forwards to the CouponInformationHelper singleton with the stored
 * context. The overload depends on whether one id or a list is given, and whether a failure
 * callback is included. The other two calls build a request body and go straight to ApiManager.
 * Their callback is wrapped in an ApiCallbackWrapper over the same context.
 */
package com.ixvovo.mmrmmycoupon.provider;

import android.content.Context;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmmycoupon.helper.CouponInformationHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmmycouponapi.network.ApiManager;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import java.util.List;

/**
 * The my-coupon provider other modules reach through provider_mycoupon: coupon information (cached
 * by CouponInformationHelper) and the member's coupon detail. init must run before any other
 * method, since every one reads mContext. The boolean of the getCouponInformation calls asks for
 * full information.
 */
@Route(path = "/mycoupon/MyCouponInfoProvider")
public class MyCouponInfoProvider implements BaseMyCouponInfoProvider {

    /**
     * Set by init and shared by every call; it is null until then.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getCouponInformation(int couponId, boolean isFullInfo, SingleInformationDataCallback<CouponInformationBean> informationDataCallback) {
        // One id, answered through a single-item callback, either from the cache or by a request,
        // as the helper decides.
        CouponInformationHelper.getInstance().getCacheInformation(mContext, couponId, isFullInfo, informationDataCallback);
    }

    @Override
    public void getCouponInformation(int couponId, boolean isFullInfo, SingleInformationDataCallback<CouponInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback) {
        // Same as above, with the failure callback handed on to the helper.
        CouponInformationHelper.getInstance().getCacheInformation(mContext, couponId, isFullInfo, informationDataCallback, failureCallback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIds, boolean isFullInfo, InformationDataCallback<CouponInformationBean> informationDataCallback) {
        // A list of ids, all answered through one callback.
        CouponInformationHelper.getInstance().getCacheInformation(mContext, couponIds, isFullInfo, informationDataCallback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIds, boolean isFullInfo, InformationDataCallback<CouponInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback) {
        CouponInformationHelper.getInstance().getCacheInformation(mContext, couponIds, isFullInfo, informationDataCallback, failureCallback);
    }

    /**
     * Always asks the server; the answer is not cached.
     */
    @Override
    public void getCouponInformationWithoutDataCache(List<Integer> couponIds, boolean isFullInfo, RequestCallback<CouponInformationResponse> requestCallback) {
        // The caller's list goes into the body itself, not a copy.
        CouponInformationBody.Params params = new CouponInformationBody.Params(couponIds, isFullInfo);
        // Unlike the overloads above, requestCallback receives the whole CouponInformationResponse
        // rather than beans.
        ApiManager.getInstance().couponInformation(new CouponInformationBody(params), new ApiCallbackWrapper<>(mContext, requestCallback));
    }

    /**
     * Detail of one of the member's coupons (by my coupon id), with the member's token.
     */
    @Override
    public void getMyCouponDetail(int myCouponId, final RequestCallback<MyCouponDetailResponse> requestCallback) {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        // Only the my coupon id is set in the params.
        params.setMy_coupon_id(myCouponId);
        // The token is read from MemberHelper at call time, so it is the token of whoever is
        // signed in when this runs.
        ApiManager.getInstance().getMyCouponDetail(new MyCouponDetailBody(params, MemberHelper.getMemberAccessToken(mContext)),
                new ApiCallbackWrapper<>(mContext, requestCallback));
    }
}
