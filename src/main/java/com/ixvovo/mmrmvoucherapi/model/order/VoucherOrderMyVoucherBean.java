package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;

/**
 * A voucher the member got from a paid order, with the voucher's information.
 */
public class VoucherOrderMyVoucherBean {

    private int my_voucher_id;
    private VoucherInformationBean voucher_info;

    public int getMy_voucher_id() {
        return my_voucher_id;
    }

    public VoucherInformationBean getVoucher_info() {
        return voucher_info == null ? new VoucherInformationBean() : voucher_info;
    }
}
