package com.ixvovo.mmrmnetwork.model.point;

/**
 * Points of one point type that expire at datetime.
 */
public class PointDueToExpireBean {

    private int point_id;
    private String amount;
    private String datetime;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }
}
