package com.ixvovo.mmrmtransactionapi.model.backend;

/**
 * One line of a transaction: item title, unit price, quantity and the line total.
 */
public class TransactionEntryBean {

    private String title;
    private String price;
    private String quantity;
    private String total;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getQuantity() {
        return quantity == null ? "" : quantity;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }
}
