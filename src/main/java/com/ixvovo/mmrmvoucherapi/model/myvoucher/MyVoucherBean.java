/*
 * Holds one of the member's vouchers as read from a response. Its getters turn every missing
 * string into "" and a missing merchant context into an empty one, so none of them returns null.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

/**
 * One voucher the member holds. status is e.g. "notyet", "available", "used", "expired",
 * "obsolete", "transferring" or "transferred"; the datetimes are "yyyy-MM-dd HH:mm:ss".
 */
public class MyVoucherBean {

    /**
     * my_voucher_id identifies this holding and is what the detail and transfer code requests
     * send; voucher_id identifies the voucher itself.
     */
    private int my_voucher_id;
    private int voucher_id;
    /**
     * The box the voucher belongs to; list requests filter on box names.
     */
    private String voucher_box;
    private String voucher_no;
    private String status;
    /**
     * Kept as the string that was sent, not parsed as a number.
     */
    private String amount;
    private String duration;
    private String transfer_account;
    private String transferred_datetime;
    private String expired_datetime;
    private String obsolete_datetime;
    private String redeemed_datetime;
    private String redeem_start_datetime;
    private String redeem_end_datetime;
    private boolean voucher_transferred;
    private MerchantContext merchant_context;

    public int getMy_voucher_id() {
        return my_voucher_id;
    }

    public int getVoucher_id() {
        return voucher_id;
    }

    public String getVoucher_box() {
        return voucher_box == null ? "" : voucher_box;
    }

    public String getVoucher_no() {
        return voucher_no == null ? "" : voucher_no;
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

    public String getTransfer_account() {
        return transfer_account == null ? "" : transfer_account;
    }

    public String getTransferred_datetime() {
        return transferred_datetime == null ? "" : transferred_datetime;
    }

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public String getObsolete_datetime() {
        return obsolete_datetime == null ? "" : obsolete_datetime;
    }

    public String getRedeemed_datetime() {
        return redeemed_datetime == null ? "" : redeemed_datetime;
    }

    public String getRedeem_start_datetime() {
        return redeem_start_datetime == null ? "" : redeem_start_datetime;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime == null ? "" : redeem_end_datetime;
    }

    /**
     * True when the member got this voucher from another member.
     */
    public boolean isVoucher_transferred() {
        return voucher_transferred;
    }

    public MerchantContext getMerchant_context() {
        // A missing context yields a new empty instance on each call, whose hyperlink then reads
        // "".
        return merchant_context == null ? new MerchantContext() : merchant_context;
    }

    /**
     * What the merchant attached to the voucher: the link of its detail page.
     */
    public static class MerchantContext {
        private String voucher_detail_hyperlink;

        public String getVoucher_detail_hyperlink() {
            return voucher_detail_hyperlink == null ? "" : voucher_detail_hyperlink;
        }
    }
}
