/*
 * Holds one entry of the transaction history list: amount, timestamp, type, brand id, meta and
 * transaction id. String and meta getters return empty values in place of null, while brand_id
 * stays nullable.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryBean {

    private String amount;

    private Integer brand_id;

    private String datetime;

    private List<KeyValueBean> meta;

    /**
     * A primitive int, unlike the detail bean's Integer id, so an entry that never sets it reads 0
     * rather than null.
     */
    private int transaction_id;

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

    /**
     * Null meta gives a fresh empty list on each call, so additions to the returned list are lost.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public int getTransaction_id() {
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

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setTransaction_id(int transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }
}
