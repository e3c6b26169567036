/*
 * Maps the redeem call's reply, whose results hold one redeem_coupon_activity bean, and getData
 * unwraps that bean.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * 兌換優惠券活動
 *
 */
public class RedeemCouponActivityResponse extends BaseResponse<RedeemCouponActivityResponse.Results> {

    @Override
    public RedeemCouponActivityBean getData() {
        // results comes from BaseResponse. If either results or its inner bean is missing, a new
        // empty bean is returned instead of null, and its getters then give empty lists.
        return results == null ? new RedeemCouponActivityBean() : results.getRedeem_coupon_activity();
    }

    public class Results {

        private RedeemCouponActivityBean redeem_coupon_activity;

        public RedeemCouponActivityBean getRedeem_coupon_activity() {
            return redeem_coupon_activity == null ? new RedeemCouponActivityBean() : redeem_coupon_activity;
        }
    }
}
