package com.ixvovo.mmrmvoucherapi.model.voucher;

/**
 * One voucher of a program: the voucher's id and how many of it the program gives.
 */
public class VoucherInfoBean {

    private int id;
    private String amount;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
