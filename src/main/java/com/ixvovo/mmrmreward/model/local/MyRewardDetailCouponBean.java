package com.ixvovo.mmrmreward.model.local;

import com.ixvovo.mmrmbase.model.local.DetailCouponBean;

/**
 * One coupon a reward gives, as the reward detail shows it (see DetailCouponBean).
 */
public class MyRewardDetailCouponBean extends DetailCouponBean {

  public MyRewardDetailCouponBean(int couponId) {
    super(couponId);
  }
}
