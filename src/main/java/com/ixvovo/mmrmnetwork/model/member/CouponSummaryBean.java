/*
 * Coupon summary whose valid_coupon_amount reads 0 when never set.
 */
package com.ixvovo.mmrmnetwork.model.member;

public class CouponSummaryBean {

    private int valid_coupon_amount;

    public int getValid_coupon_amount() {
        return valid_coupon_amount;
    }
}
