/*
 * Request body for coupon information. The ids and the full-info flag go in Params, which is set
 * once through the constructor.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * 優惠券資料
 *
 */
public class CouponInformationBody extends BaseParameterBody<CouponInformationBody.Params> {

    public CouponInformationBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Coupon information is public data, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private List<Integer> coupon_ids;

        private boolean full_info;

        public Params(List<Integer> coupon_ids, boolean full_info) {
            // The list is stored as given, not copied.
            this.coupon_ids = coupon_ids;
            this.full_info = full_info;
        }
    }
}
