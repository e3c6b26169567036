package com.ixvovo.mmrmcouponactivity.model.local;

import com.ixvovo.mmrmbase.model.local.DetailCouponBean;

/**
 * One coupon a coupon activity gives, as its detail screen shows it (see DetailCouponBean).
 */
public class CouponActivityDetailCouponBean extends DetailCouponBean {

    public CouponActivityDetailCouponBean(int couponId) {
        super(couponId);
    }
}
