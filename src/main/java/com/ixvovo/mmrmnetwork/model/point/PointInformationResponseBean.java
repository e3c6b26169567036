/*
 * Carries one point type's data from the server with getters that never return null: missing
 * strings become empty strings, a missing image becomes a new FeatureImage, and a missing meta
 * becomes a new empty list.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Information of one point type (its name, image, circulation period ...).
 */
public class PointInformationResponseBean {

    private int point_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    /**
     * The circulation window is kept as two text datetimes. Either one reads as an empty string
     * when absent, so code that parses them has to handle empty text.
     */
    private String point_circulate_start_datetime;
    private String point_circulate_end_datetime;
    /**
     * hide_duration reads false when the answer omits it.
     */
    private boolean hide_duration;
    private List<KeyValueBean> meta;

    public int getPoint_id() {
        return point_id;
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

    public String getPoint_circulate_start_datetime() {
        return point_circulate_start_datetime == null ? "" : point_circulate_start_datetime;
    }

    public String getPoint_circulate_end_datetime() {
        return point_circulate_end_datetime == null ? "" : point_circulate_end_datetime;
    }

    public boolean isHide_duration() {
        return hide_duration;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
