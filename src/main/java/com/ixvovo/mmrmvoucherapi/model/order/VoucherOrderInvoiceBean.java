package com.ixvovo.mmrmvoucherapi.model.order;

/**
 * The invoice of a paid voucher order ("" until it is issued).
 */
public class VoucherOrderInvoiceBean {

    private String invoice_tool;
    private String invoice_number;

    public String getInvoice_tool() {
        return invoice_tool == null ? "" : invoice_tool;
    }

    public String getInvoice_number() {
        return invoice_number == null ? "" : invoice_number;
    }
}
