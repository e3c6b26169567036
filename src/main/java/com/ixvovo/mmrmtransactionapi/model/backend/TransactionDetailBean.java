/*
 * Holds one transaction's detail: amount, discount, timestamp and type as strings, brand and
 * transaction ids as nullable Integers, plus key-value meta entries and a list of entry beans. The
 * string and list getters return an empty string or a fresh empty list in place of null, so
 * callers can read them without null checks. The two Integer getters pass null through unchanged.
 * TransactionDetailResponse relies on a null transaction_id to tell that a response carried no
 * detail.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailBean {

    private String amount;

    private Integer brand_id;

    private String datetime;

    private String discount;

    private List<KeyValueBean> meta;

    /**
     * Read through getTransaction_entries, which returns a new empty list when this is null.
     */
    private List<TransactionEntryBean> transaction_entries;

    private Integer transaction_id;

    private String transaction_type;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public Integer getBrand_id() {
        return brand_id;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    /**
     * A null meta yields a new empty list on every call, so items added to that returned list are
     * not kept; call setMeta to store entries.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<TransactionEntryBean> getTransaction_entries() {
        return transaction_entries == null ? new ArrayList<>() : transaction_entries;
    }

    /**
     * Returns null when unset, unlike the string getters; TransactionDetailResponse.isEmpty
     * depends on that null.
     */
    public Integer getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setTransaction_entries(List<TransactionEntryBean> transaction_entries) {
        this.transaction_entries = transaction_entries;
    }

    public void setTransaction_id(Integer transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }
}
