package com.ixvovo.mmrmvoucherapi.model.order;

/**
 * The order part of a voucher order: its number, when it was created ("yyyy-MM-dd HH:mm:ss"),
 * the amount to pay and its status (e.g. "unpaid", "paid", "paid_but_no_voucher", "cancel").
 */
public class VoucherOrderBean {

    private String order_no;
    private String created_time;
    private String payment_amount;
    private String order_status;

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public String getCreated_time() {
        return created_time == null ? "" : created_time;
    }

    public String getPayment_amount() {
        return payment_amount == null ? "" : payment_amount;
    }

    public String getOrder_status() {
        return order_status == null ? "" : order_status;
    }
}
