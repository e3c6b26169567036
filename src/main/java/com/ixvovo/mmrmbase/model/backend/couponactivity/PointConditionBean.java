package com.ixvovo.mmrmbase.model.backend.couponactivity;

/**
 * Points of one point type that a redemption costs.
 */
public class PointConditionBean {

    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
