package com.ixvovo.mmrmvoucherapi.model.order;

/**
 * A voucher order just created: the order and the activity/program it is for.
 */
public class VoucherOrderInfoBean {

    private VoucherOrderBean order;
    private VoucherOrderActivityBean voucher_activity;

    public VoucherOrderBean getOrder() {
        return order == null ? new VoucherOrderBean() : order;
    }

    public VoucherOrderActivityBean getVoucher_activity() {
        return voucher_activity == null ? new VoucherOrderActivityBean() : voucher_activity;
    }
}
