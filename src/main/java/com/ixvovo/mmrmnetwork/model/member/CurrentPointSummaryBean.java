package com.ixvovo.mmrmnetwork.model.member;

/**
 * The balance of one point type.
 */
public class CurrentPointSummaryBean {

    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "0" : amount;
    }
}
