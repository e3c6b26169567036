package com.ixvovo.mmrmnetwork.model.point;

/**
 * Points of one point type that expire at datetime.
 */
public class PointDueToExpireBean extends PointAmountBean {

    private String datetime;

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }
}
