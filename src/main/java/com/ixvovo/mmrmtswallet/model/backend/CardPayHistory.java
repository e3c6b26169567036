/*
 * Data holder for one card payment record, keeping transaction number, store, amount, date-time
 * and status all as strings. Each getter turns a missing value into an empty string, so callers
 * need no null checks.
 */
package com.ixvovo.mmrmtswallet.model.backend;

/**
 * One payment made with a wallet card.
 */
public class CardPayHistory {

    private String transaction_number;
    private String store_name;
    private String amount;
    private String pay_datetime;
    private String pay_status;

    public String getTransaction_number() {
        return transaction_number == null ? "" : transaction_number;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getPay_datetime() {
        return pay_datetime == null ? "" : pay_datetime;
    }

    public String getPay_status() {
        return pay_status == null ? "" : pay_status;
    }
}
