package com.ixvovo.mmrmbase.model.backend.pointactivity;

import com.ixvovo.mmrmnetwork.model.point.PointAmountBean;

/**
 * Points a point activity gives.
 */
public class ObtainPointBean extends PointAmountBean {
}
