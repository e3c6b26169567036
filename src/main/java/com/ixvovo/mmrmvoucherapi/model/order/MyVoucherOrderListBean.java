/*
 * One row of the order list; each of its three parts is replaced by an empty bean when absent, and
 * MyVoucherOrderDetailBean extends it.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

/**
 * One of the member's voucher orders in the order list.
 */
public class MyVoucherOrderListBean {

    private VoucherOrderBean order;
    private VoucherOrderActivityBean voucher_activity;
    private VoucherOrderDetailPaymentBean payment;

    /**
     * Each getter makes a new empty bean on every call while the field is null, so two calls do
     * not return the same object.
     */
    public VoucherOrderBean getOrder() {
        return order == null ? new VoucherOrderBean() : order;
    }

    public VoucherOrderActivityBean getVoucher_activity() {
        return voucher_activity == null ? new VoucherOrderActivityBean() : voucher_activity;
    }

    public VoucherOrderDetailPaymentBean getPayment() {
        return payment == null ? new VoucherOrderDetailPaymentBean() : payment;
    }
}
