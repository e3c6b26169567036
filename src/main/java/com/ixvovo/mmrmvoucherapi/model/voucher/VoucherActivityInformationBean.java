/*
 * Holds one voucher activity as read from VoucherActivityInformationResponse. Each getter turns an
 * absent value into a default: "" for text, an empty list for lists, or a new FeatureImage. The
 * two ids stay 0 when absent.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One voucher activity (vouchers for sale). content, meta and program come with full information.
 */
public class VoucherActivityInformationBean {

    private int voucher_activity_id;
    private int brand_id;
    private FeatureImage feature_image;
    private String title;
    private String description;
    private String status;
    /**
     * Start and end are kept as the strings received; nothing here parses or compares them.
     */
    private String start_datetime;
    private String end_datetime;
    private String content;
    private List<KeyValueBean> meta;
    private List<VoucherActivityProgramBean> program;

    public int getVoucher_activity_id() {
        return voucher_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    /**
     * Returns a new FeatureImage on each call while the field is absent, so edits to it are not
     * kept.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * Status is passed on as text; no fixed set of values is checked here.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<VoucherActivityProgramBean> getProgram() {
        return program == null ? new ArrayList<>() : program;
    }
}
