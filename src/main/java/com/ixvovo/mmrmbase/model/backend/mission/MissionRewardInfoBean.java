/*
 * Holds the coupon and point rewards of a mission or task. A missing list comes back as a new
 * empty list, so a reward without coupons simply has nothing to loop over.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

import java.util.ArrayList;
import java.util.List;

/**
 * What a mission or task rewards: coupons and points.
 */
public class MissionRewardInfoBean {

    private List<MissionObtainCouponBean> obtain_coupons;
    private List<MissionObtainPointBean> obtain_points;

    public List<MissionObtainCouponBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<MissionObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }
}
