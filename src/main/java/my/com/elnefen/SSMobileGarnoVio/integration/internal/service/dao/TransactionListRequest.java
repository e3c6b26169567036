/*
 * Adds a cursor string and a list of transaction details to the base request fields, each set and
 * read directly.
 */
package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import java.util.List;

public class TransactionListRequest extends BaseRequest {
    private String cursor;
    private List<TransactionDetail> transactions;

    public List<TransactionDetail> getTransactions() {
        return transactions;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getTransactions.
     */
    public void setTransactions(List<TransactionDetail> transactions) {
        this.transactions = transactions;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
