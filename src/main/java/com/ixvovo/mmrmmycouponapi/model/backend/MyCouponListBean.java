package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * One coupon the member holds (or held): its state and when it reached that state.
 * status is "available", "notyet", "redeemed", "expired", "obsolete" or "transferred".
 */
public class MyCouponListBean {

    private int my_coupon_id;
    private int coupon_id;
    private String status;
    private String amount;
    private String duration;
    private boolean coupon_transferred;
    private String redeemed_datetime;
    private String expired_datetime;
    private String obsolete_datetime;
    private String transferred_datetime;
    private String transfer_account;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public String getObsolete_datetime() {
        return obsolete_datetime == null ? "" : obsolete_datetime;
    }

    public String getRedeemed_datetime() {
        return redeemed_datetime == null ? "" : redeemed_datetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTransfer_account() {
        return transfer_account == null ? "" : transfer_account;
    }

    public String getTransferred_datetime() {
        return transferred_datetime == null ? "" : transferred_datetime;
    }

    /**
     * True when the member got this coupon by transfer from another member.
     */
    public boolean isCoupon_transferred() {
        return coupon_transferred;
    }
}
