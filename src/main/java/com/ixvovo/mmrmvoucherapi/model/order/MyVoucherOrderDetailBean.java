package com.ixvovo.mmrmvoucherapi.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the member's voucher orders in full: as in the order list (order, activity/program,
 * payment), plus the invoice and the vouchers it gave.
 */
public class MyVoucherOrderDetailBean extends MyVoucherOrderListBean {

    private VoucherOrderInvoiceBean invoice;
    private List<VoucherOrderMyVoucherBean> my_voucher;

    public VoucherOrderInvoiceBean getInvoice() {
        return invoice == null ? new VoucherOrderInvoiceBean() : invoice;
    }

    public List<VoucherOrderMyVoucherBean> getMy_voucher() {
        return my_voucher == null ? new ArrayList<>() : my_voucher;
    }
}
