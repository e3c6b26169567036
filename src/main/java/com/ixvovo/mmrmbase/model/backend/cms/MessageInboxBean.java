package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * Data holder for one inbox message: ids, datetime string, feature image, link block, title and
 * subtitle. Getters replace missing strings with "" and missing objects with new empty instances,
 * and MemberMessageInboxBean builds on these fields.
 */
public class MessageInboxBean {
    /**
     * id and brand_id are primitives, so missing values read as 0 and cannot be told apart from a
     * real 0.
     */
    private int brand_id;
    private String datetime;
    private FeatureImage feature_image;
    private int id;
    private LinkBlockBean link_block;
    private String sub_title;
    private String title;

    public int getBrand_id() {
        return brand_id;
    }

    public String getDatetime() {
        // The datetime stays as the raw string, with no parsing here.
        return datetime == null ? "" : datetime;
    }

    public FeatureImage getFeature_image() {
        // A new FeatureImage is returned each call while none is stored, so changes made to it are
        // not kept.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public int getId() {
        return id;
    }

    public LinkBlockBean getLink_block() {
        // The same fresh-instance rule applies to the link block.
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink_block(LinkBlockBean link_block) {
        this.link_block = link_block;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
