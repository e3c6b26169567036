package com.ixvovo.mmrmvoucherapi.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the member's voucher orders in full: order, activity/program, payment, invoice and the
 * vouchers it gave.
 */
public class MyVoucherOrderDetailBean {

    private VoucherOrderBean order;
    private VoucherOrderActivityBean voucher_activity;
    private VoucherOrderDetailPaymentBean payment;
    private VoucherOrderInvoiceBean invoice;
    private List<VoucherOrderMyVoucherBean> my_voucher;

    public VoucherOrderBean getOrder() {
        return order == null ? new VoucherOrderBean() : order;
    }

    public VoucherOrderActivityBean getVoucher_activity() {
        return voucher_activity == null ? new VoucherOrderActivityBean() : voucher_activity;
    }

    public VoucherOrderDetailPaymentBean getPayment() {
        return payment == null ? new VoucherOrderDetailPaymentBean() : payment;
    }

    public VoucherOrderInvoiceBean getInvoice() {
        return invoice == null ? new VoucherOrderInvoiceBean() : invoice;
    }

    public List<VoucherOrderMyVoucherBean> getMy_voucher() {
        return my_voucher == null ? new ArrayList<>() : my_voucher;
    }
}
