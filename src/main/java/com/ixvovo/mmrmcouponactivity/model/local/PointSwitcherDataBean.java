package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One point the coupon activity list toolbar shows: its id, name and the member's amount (as
 * text).
 */
public class PointSwitcherDataBean {

    private int id;
    private String pointName;
    private String pointText;

    public PointSwitcherDataBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public String getPointText() {
        return pointText == null ? "" : pointText;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
    }
}
