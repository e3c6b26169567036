package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.point.PointAmountBean;

/**
 * Points of one point type that a redemption costs.
 */
public class PointConditionBean extends PointAmountBean {
}
