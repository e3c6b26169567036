package com.talrevex.wang.coupon;

import c.a.a.a.b.d.f_2;
import c.a.a.a.b.e.h_2;
import c.a.a.a.c.a_2;

import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;

/**
 * ARouter injector. It assigns myCouponInfoProvider by route path, and the activity uses it on
 * every coupon request.
 */
public class CustomCouponRedeemResultActivity$$ARouter$$Autowired implements h_2 {
    private f_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.b().a(f_2.class);
        // The target must be a CustomCouponRedeemResultActivity, or this cast throws
        // ClassCastException.
        CustomCouponRedeemResultActivity substitute = (CustomCouponRedeemResultActivity)target;
        substitute.myCouponInfoProvider = (BaseMyCouponInfoProvider)a_2.b().a("/mycoupon/MyCouponInfoProvider").t();
    }
}
