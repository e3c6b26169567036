/*
 * Holds one coupon activity as read from a backend response, with field names matching its JSON
 * keys. Every getter replaces a missing value: strings become "", lists a new empty list, and the
 * image a new FeatureImage, so callers read without null checks. Ids read 0 when absent.
 * redeemTypeName is not part of the response and gets its value only through its setter.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Information of one coupon activity: what redeeming it costs (points, external points), the coupons and vouchers it gives, its period and status ("opened", "unopened", "closed" ...).
 */
public class CouponActivityInformationBean {

    private int coupon_activity_id;
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private String status;
    /**
     * Kept as the raw code. Its display text is held separately in redeemTypeName.
     */
    private String redeem_type;
    /**
     * The costs in internal and external point types, one PointConditionBean per point type.
     */
    private List<PointConditionBean> point_condition;
    private List<PointConditionBean> external_point_condition;
    private List<Integer> coupon_ids;
    private List<Integer> voucher_ids;
    /**
     * The start and end datetimes stay as received strings; nothing here parses or compares them,
     * and a missing one reads as "".
     */
    private String start_datetime;
    private String end_datetime;
    private List<KeyValueBean> meta;

    public int getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    /**
     * The empty list returned for a missing value is new on each call and not stored, so changes
     * to it are lost. The same holds for every list getter below.
     */
    public List<PointConditionBean> getPoint_condition() {
        return point_condition == null ? new ArrayList<>() : point_condition;
    }

    public List<PointConditionBean> getExternal_point_condition() {
        return external_point_condition == null ? new ArrayList<>() : external_point_condition;
    }

    public List<Integer> getCoupon_ids() {
        return coupon_ids == null ? new ArrayList<>() : coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<>() : voucher_ids;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    /**
     * Marked transient, so serialization leaves it out. It reads as "" until setRedeemTypeName is
     * called.
     */
    private transient String redeemTypeName;

    public String getRedeemTypeName() {
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
