package com.ixvovo.mmrmtswallet.model.backend;

/**
 * State of one wallet payment: status is "success", "fail" or "processing".
 */
public class PayStatus {

    private String transaction_number;
    private String status;
    private String amount;

    public String getTransaction_number() {
        return transaction_number == null ? "" : transaction_number;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
