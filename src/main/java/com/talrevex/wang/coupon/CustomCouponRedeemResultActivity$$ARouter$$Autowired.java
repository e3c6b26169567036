/*
 * Fills the myCouponInfoProvider field of a CustomCouponRedeemResultActivity when ARouter
 * injection runs for it, by navigating to the /mycoupon/MyCouponInfoProvider route. The target
 * passed in must be that activity, or the cast fails.
 */
package com.talrevex.wang.coupon;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;

public class CustomCouponRedeemResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CustomCouponRedeemResultActivity substitute = (CustomCouponRedeemResultActivity)target;
        // The cast throws ClassCastException if the object found at that route is not a
        // BaseMyCouponInfoProvider.
        substitute.myCouponInfoProvider = (BaseMyCouponInfoProvider)ARouter.getInstance().build("/mycoupon/MyCouponInfoProvider").navigation();
    }
}
