package com.ixvovo.mmrmbase.model.backend.mission;

import com.ixvovo.mmrmnetwork.model.point.PointAmountBean;

/**
 * Points a mission or task rewards.
 */
public class MissionObtainPointBean extends PointAmountBean {
}
