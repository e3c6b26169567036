package com.talrevex.wang.coupon;

import android.text.TextUtils;

import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.helper.FirebaseEventHelper;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

/**
 * After "my coupon" on the redeem result: loads each redeemed coupon's information and logs the
 * click with its third-party promotion code (coupons without one are not logged).
 */
class MyCouponClickCallback implements RequestCallback<MyCouponDetailResponse> {

    private final CustomCouponRedeemResultActivity host;

    MyCouponClickCallback(CustomCouponRedeemResultActivity host) {
        this.host = host;
    }

    @Override
    public void onRequestSuccess(MyCouponDetailResponse details) {
        host.myCouponInfoProvider.getCouponInformation(details.getData().getCoupon_id(), false, couponInfo -> {
            if (!TextUtils.isEmpty(couponInfo.getThird_party_promotion_code())) {
                // Firebase Event - coupon activity redeem result: click my coupon
                FirebaseEventHelper.couponActivityRedeemResultClickMyCoupon(BaseMyApplication.getContext(),
                        couponInfo.getThird_party_promotion_code());
            }
        });
    }

    @Override
    public void onRequestDone(String requestTag) {

    }

    @Override
    public void onRequestFailure(boolean isServerError, String responseCode, String responseMessage) {

    }
}
