/*
 * Carries a voucher number; the getter turns null or empty into "" so callers never receive null.
 */
package com.ixvovo.mmrmvoucher.model;

import android.text.TextUtils;

public class VoucherCodeQRCodeData {
    private String voucher_no;

    public String getVoucher_no() {
        return TextUtils.isEmpty(voucher_no) ? "" : voucher_no;
    }

    public void setVoucher_no(String voucher_no) {
        this.voucher_no = voucher_no;
    }
}
