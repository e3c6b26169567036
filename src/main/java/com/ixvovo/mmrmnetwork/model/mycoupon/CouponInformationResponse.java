/*
 * Reads a coupon information answer and gives its list of coupons. getData falls back to an empty
 * list when results or its coupon list is absent, so isEmpty is true in both cases.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponInformationResponse extends BaseResponse<CouponInformationResponse.Results> {

    @Override
    public List<CouponInformationBean> getData() {
        return results == null ? new ArrayList<>() : results.getCoupon_information();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public class Results {
        private List<CouponInformationBean> coupon_information;

        public List<CouponInformationBean> getCoupon_information() {
            return coupon_information == null ? new ArrayList<>() : coupon_information;
        }
    }
}
