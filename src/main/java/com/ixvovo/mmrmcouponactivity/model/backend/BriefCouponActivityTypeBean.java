package com.ixvovo.mmrmcouponactivity.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One redeem type coupon activities can have ("free", "redeem_code", "point"); for "point", the
 * own and external points activities can be redeemed with.
 */
public class BriefCouponActivityTypeBean {

    private String redeem_type;

    private List<Integer> point_ids;

    private List<Integer> external_point_ids;

    public List<Integer> getExternal_point_ids() {
        return external_point_ids == null ? new ArrayList<Integer>() : external_point_ids;
    }

    public List<Integer> getPoint_ids() {
        return point_ids == null ? new ArrayList<Integer>() : point_ids;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public void setExternal_point_ids(List<Integer> external_point_ids) {
        this.external_point_ids = external_point_ids;
    }

    public void setPoint_ids(List<Integer> point_ids) {
        this.point_ids = point_ids;
    }

    public void setRedeem_type(String redeem_type) {
        this.redeem_type = redeem_type;
    }
}
