package com.ixvovo.mmrmcouponactivity.helper;

/**
 * Flags shared between the coupon activity screens. COUPON_ACTIVITY_LIST_REFRESH is set after a
 * redeem so the list reloads when it is shown again, and cleared by the list.
 */
public class CouponActivityController {

    public static boolean COUPON_ACTIVITY_LIST_REFRESH = false;

    private CouponActivityController() {
    }
}
