/*
 * Data holder for one CMS search result item: brand id, feature image, link block, release window
 * strings, title and subtitle. Getters never return null: missing objects come back as new empty
 * instances and missing strings as "".
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

public class CMSSearchListItemBean {
    private int brand_id;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;
    private String release_ends_at;
    private String release_starts_at;
    private String sub_title;
    private String title;

    /**
     * brand_id is a primitive, so an absent value reads as 0.
     */
    public int getBrand_id() {
        return brand_id;
    }

    public FeatureImage getFeature_image() {
        // A fresh FeatureImage is built on each call while the field is null, so changes made to
        // it are lost. Call setFeature_image to keep an instance.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public LinkBlockBean getLink_block() {
        // Like the image getter, this returns a new LinkBlockBean each call when none is stored.
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public String getRelease_ends_at() {
        // Release times are kept as raw strings with no date parsing here, and absent values read
        // as empty.
        return release_ends_at == null ? "" : release_ends_at;
    }

    public String getRelease_starts_at() {
        return release_starts_at == null ? "" : release_starts_at;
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

    /**
     * Storing null is allowed, and the getter then goes back to returning a new empty instance.
     */
    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setLink_block(LinkBlockBean link_block) {
        this.link_block = link_block;
    }

    public void setRelease_ends_at(String release_ends_at) {
        this.release_ends_at = release_ends_at;
    }

    public void setRelease_starts_at(String release_starts_at) {
        this.release_starts_at = release_starts_at;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
