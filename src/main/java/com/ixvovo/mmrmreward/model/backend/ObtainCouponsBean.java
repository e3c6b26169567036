package com.ixvovo.mmrmreward.model.backend;

/**
 * A coupon a reward gives: the coupon id, its title and how many.
 */
public class ObtainCouponsBean {
  private int coupon_id;
  private String title;
  private String amount;

  public int getCoupon_id() {
    return coupon_id;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  public String getAmount() {
    return amount == null ? "" : amount;
  }
}
