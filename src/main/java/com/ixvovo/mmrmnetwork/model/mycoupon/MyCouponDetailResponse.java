/*
 * Reads a held coupon's detail answer. getData never returns null: it gives a new empty
 * MyCouponDetailBean when results or my_coupon_detail is absent, and that bean's id fields read 0.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class MyCouponDetailResponse extends BaseResponse<MyCouponDetailResponse.Results> {

    @Override
    public MyCouponDetailBean getData() {
        return results == null ? new MyCouponDetailBean() : results.getMy_coupon_detail();
    }

    public class Results {
        private MyCouponDetailBean my_coupon_detail;

        public MyCouponDetailBean getMy_coupon_detail() {
            return my_coupon_detail == null ? new MyCouponDetailBean() : my_coupon_detail;
        }
    }
}
