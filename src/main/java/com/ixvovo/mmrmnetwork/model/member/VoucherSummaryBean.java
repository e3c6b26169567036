package com.ixvovo.mmrmnetwork.model.member;

/**
 * Valid vouchers of one voucher box ("exchange" or "distribute").
 */
public class VoucherSummaryBean {

    private String voucher_box;
    private int valid_voucher_amount;

    public String getVoucher_box() {
        return voucher_box == null ? "" : voucher_box;
    }

    public int getValid_voucher_amount() {
        return valid_voucher_amount;
    }
}
