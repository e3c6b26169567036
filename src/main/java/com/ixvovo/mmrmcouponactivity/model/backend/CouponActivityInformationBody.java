/*
 * Builds the request body for the coupon activity information call. The constructor passes a
 * Params, holding the activity ids and the full_info flag, to setRequestParameter of
 * BaseParameterBody.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 優惠券活動資料
 *
 */
public class CouponActivityInformationBody extends BaseParameterBody<CouponActivityInformationBody.Params> {

    public CouponActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Activity information is public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Stays null unless setCoupon_activity_ids is called, since Params has no default list and
         * no getters.
         */
        private List<Integer> coupon_activity_ids;

        /**
         * A primitive, so it is false until setFull_info(true) is called.
         */
        private boolean full_info;

        public Params() {
        }

        public void setCoupon_activity_ids(List<Integer> coupon_activity_ids) {
            this.coupon_activity_ids = coupon_activity_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
