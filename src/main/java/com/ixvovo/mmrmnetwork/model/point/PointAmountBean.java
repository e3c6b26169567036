package com.ixvovo.mmrmnetwork.model.point;

/**
 * An amount of points of one point type.
 */
public class PointAmountBean {

    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
