/*
 * Server data for one point transaction; each getter replaces a missing value with "" or a new
 * empty list, so callers never get null.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One point transaction of the member: amount is signed text ("100", "-20").
 */
public class PointHistoryBean {

    private String transaction_id;
    private String transaction_type;
    private String datetime;
    /**
     * Parse it before doing arithmetic; a missing amount reads as "", which is not a number.
     */
    private String amount;
    private List<KeyValueBean> meta;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public List<KeyValueBean> getMeta() {
        // The list returned for a null meta is new on each call, so changes to it are not kept.
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public String getTransaction_id() {
        return transaction_id == null ? "" : transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }
}
