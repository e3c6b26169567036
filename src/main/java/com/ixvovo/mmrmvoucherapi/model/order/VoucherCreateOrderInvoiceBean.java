package com.ixvovo.mmrmvoucherapi.model.order;

/**
 * How the invoice of a new voucher order is issued (e.g. "e-invoice").
 */
public class VoucherCreateOrderInvoiceBean {

    private String invoice_tool;

    public void setInvoice_tool(String invoice_tool) {
        this.invoice_tool = invoice_tool;
    }
}
