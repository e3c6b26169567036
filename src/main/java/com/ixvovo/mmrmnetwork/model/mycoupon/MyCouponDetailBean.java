/*
 * Holds one coupon the member owns, with my_coupon_id and coupon_id as two separate ids; the
 * string getters give empty strings when a value is absent.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

/**
 * One coupon the member holds.
 */
public class MyCouponDetailBean {

    private int my_coupon_id;
    private int coupon_id;
    private String coupon_no;
    private String status;
    /**
     * amount is kept as text, so an absent value reads as an empty string rather than zero.
     */
    private String amount;
    private String duration;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no == null ? "" : coupon_no;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }
}
