/*
 * Holds one point activity as read from a backend response, with field names matching its JSON
 * keys. Getters turn missing strings into "", missing lists into a new empty list and a missing
 * image into a new FeatureImage. Ids read 0 when absent. redeemTypeName is not part of the
 * response and gets its value only through its setter.
 */
package com.ixvovo.mmrmbase.model.backend.pointactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Information of one point activity: the points it gives, its period and status.
 */
public class PointActivityInformationBean {

    private int point_activity_id;
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private String status;
    private String redeem_type;
    /**
     * One ObtainPointBean per point type the activity gives.
     */
    private List<ObtainPointBean> obtain_points;
    private String start_datetime;
    private String end_datetime;
    private List<KeyValueBean> meta;

    public int getPoint_activity_id() {
        return point_activity_id;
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
     * The empty list for a missing value is new on each call and not stored, so changes to it are
     * lost.
     */
    public List<ObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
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
