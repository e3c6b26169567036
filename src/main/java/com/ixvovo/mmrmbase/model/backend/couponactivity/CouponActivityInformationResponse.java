/*
 * Wraps a coupon-activity response whose results hold one list of activity beans, and exposes that
 * list through getData and isEmpty. A missing list in the payload reads as an empty list, so
 * isEmpty returns true instead of failing on null.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CouponActivityInformationResponse extends BaseResponse<CouponActivityInformationResponse.Results> {

    public boolean isEmpty() {
        return this.results.getCoupon_activity_information().isEmpty();
    }

    @Override
    public List<CouponActivityInformationBean> getData() {
        return this.results.getCoupon_activity_information();
    }

    public class Results {
        private List<CouponActivityInformationBean> coupon_activity_information;
        public List<CouponActivityInformationBean> getCoupon_activity_information() {
            // A new empty list is returned on each call when the field is null, so items added to
            // it are not kept in the response.
            return coupon_activity_information == null ? new ArrayList<CouponActivityInformationBean>() : coupon_activity_information;
        }
    }
}
