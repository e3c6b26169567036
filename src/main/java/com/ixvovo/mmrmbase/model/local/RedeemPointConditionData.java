package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;

/**
 * A point condition of a redemption and which points it is: 0 the app's points, 1 external
 * points.
 */
public class RedeemPointConditionData {

    private final PointConditionBean pointCondition;
    private final int pointType;

    public RedeemPointConditionData(PointConditionBean pointCondition, int pointType) {
        this.pointCondition = pointCondition == null ? new PointConditionBean() : pointCondition;
        this.pointType = pointType;
    }

    public int getPointType() {
        return pointType;
    }

    public int getPointId() {
        return pointCondition.getPoint_id();
    }

    public String getAmount() {
        return pointCondition.getAmount();
    }
}
