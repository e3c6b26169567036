/*
 * Holds one reward's details under the backend's snake_case keys, and its string and list getters
 * never return null: a missing string comes back as an empty string and a missing list as a fresh
 * empty list. The two id-list helpers read through those getters, so they still work on a detail
 * whose coupon or point list was absent.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyRewardDetailBean {

  private int my_reward_id;
  private String expired_datetime;
  private String title;
  private String subtitle;
  private String status;
  private String remark;
  private String redeem_datetime;
  private List<ObtainCouponsBean> obtain_coupons;
  private List<ObtainPointsBean> obtain_points;
  private List<KeyValueBean> meta;

  public int getMy_reward_id() {
    return my_reward_id;
  }

  public void setMy_reward_id(int my_reward_id) {
    this.my_reward_id = my_reward_id;
  }

  public String getExpired_datetime() {
    return expired_datetime == null ? "" : expired_datetime;
  }

  public void setExpired_datetime(String expired_datetime) {
    this.expired_datetime = expired_datetime;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSubtitle() {
    return subtitle == null ? "" : subtitle;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public String getStatus() {
    return status == null ? "" : status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getRemark() {
    return remark == null ? "" : remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getRedeem_datetime() {
    return redeem_datetime == null ? "" : redeem_datetime;
  }

  public void setRedeem_datetime(String redeem_datetime) {
    this.redeem_datetime = redeem_datetime;
  }

  /**
   * A fresh list is made on each call while the field is null and is not stored, so items added to
   * the returned list are lost; use setObtain_coupons to keep them.
   */
  public List<ObtainCouponsBean> getObtain_coupons() {
    return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
  }

  public void setObtain_coupons(List<ObtainCouponsBean> obtain_coupons) {
    this.obtain_coupons = obtain_coupons;
  }

  public List<ObtainPointsBean> getObtain_points() {
    return obtain_points == null ? new ArrayList<>() : obtain_points;
  }

  public void setObtain_points(List<ObtainPointsBean> obtain_points) {
    this.obtain_points = obtain_points;
  }

  public List<KeyValueBean> getMeta() {
    return meta == null ? new ArrayList<>() : meta;
  }

  public void setMeta(List<KeyValueBean> meta) {
    this.meta = meta;
  }

  /**
   * Maps each obtained coupon to its id in list order, so two coupons give a two-element list;
   * with no coupons the result is an empty list rather than null.
   */
  public List<Integer> getObtainCouponIdList() {
    return Stream.of(getObtain_coupons())
              .map((Function<ObtainCouponsBean, Integer>) ObtainCouponsBean::getCoupon_id)
              .toList();
  }

  /**
   * Same mapping for the obtained points, giving their point ids in list order.
   */
  public List<Integer> getObtainPointsIdList() {
    return Stream.of(getObtain_points())
              .map((Function<ObtainPointsBean, Integer>) ObtainPointsBean::getPoint_id)
              .toList();
  }
}
