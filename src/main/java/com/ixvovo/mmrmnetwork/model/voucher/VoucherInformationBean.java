/*
 * Carries one voucher's data from the server with getters that never return null. Missing strings
 * become empty strings, a missing image becomes a new FeatureImage and missing lists become new
 * empty lists, while missing numbers and flags read 0 and false.
 */
package com.ixvovo.mmrmnetwork.model.voucher;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Information of one voucher.
 */
public class VoucherInformationBean {

    private int voucher_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private String duration;
    /**
     * total is text, like duration, so an absent value reads as an empty string rather than zero.
     */
    private String total;
    private List<Integer> brand_ids;
    private boolean can_transfer;
    private String voucher_box;
    private List<KeyValueBean> meta;

    public int getVoucher_id() {
        return voucher_id;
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

    /**
     * "exchange" or "distribute".
     */
    public String getVoucher_box() {
        // An absent box reads as an empty string, which matches neither named box.
        return voucher_box == null ? "" : voucher_box;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
