/*
 * Carries one coupon's data as sent by the server, with getters that never return null: missing
 * strings become empty strings, a missing image becomes a new FeatureImage, and missing lists
 * become new empty lists. These fallbacks are new objects on each call. Changes made to them are
 * therefore not kept in the bean.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Information of one coupon.
 */
public class CouponInformationBean {

    private int coupon_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private String duration;
    /**
     * total is text, like duration, so an absent value reads as an empty string rather than zero.
     */
    private String total;
    private List<Integer> brand_ids;
    private String third_party_promotion_code;
    private boolean can_transfer;
    /**
     * meta and external_meta are separate key-value lists, and each falls back to its own empty
     * list.
     */
    private List<KeyValueBean> meta;
    private List<KeyValueBean> external_meta;

    public int getCoupon_id() {
        return coupon_id;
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

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public List<Integer> getBrand_ids() {
        return brand_ids == null ? new ArrayList<>() : brand_ids;
    }

    public String getThird_party_promotion_code() {
        return third_party_promotion_code == null ? "" : third_party_promotion_code;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<KeyValueBean> getExternal_meta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }
}
