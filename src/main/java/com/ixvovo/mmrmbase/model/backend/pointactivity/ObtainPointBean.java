package com.ixvovo.mmrmbase.model.backend.pointactivity;

/**
 * Points a point activity gives.
 */
public class ObtainPointBean {

    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
