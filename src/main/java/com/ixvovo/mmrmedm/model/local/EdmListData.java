/*
 * Holds one EDM list entry for display: brand name, logo URL and id, EDM title, subtitle, image
 * URL and a link block. It is filled either through the setters or from a CMS search item. The
 * getters that return objects never return null: a missing string comes back as "" and a missing
 * link block as a new LinkBlockBean, so callers can bind values straight to views without null
 * checks.
 */
package com.ixvovo.mmrmedm.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

public class EdmListData {

    private String brandName;

    private String brandImageUrl;

    /**
     * Stays 0 when neither a setter nor the CMS constructor assigns it.
     */
    private int brandId;

    private String edmTitle;

    private String edmSubtitle;

    private String edmImageUrl;

    private LinkBlockBean linkBlockBean;

    public EdmListData() {
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEdmImageUrl() {
        return edmImageUrl == null ? "" : edmImageUrl;
    }

    public void setEdmImageUrl(String edmImageUrl) {
        this.edmImageUrl = edmImageUrl;
    }

    public String getEdmSubtitle() {
        return edmSubtitle == null ? "" : edmSubtitle;
    }

    public void setEdmSubtitle(String edmSubtitle) {
        this.edmSubtitle = edmSubtitle;
    }

    public String getEdmTitle() {
        return edmTitle == null ? "" : edmTitle;
    }

    public void setEdmTitle(String edmTitle) {
        this.edmTitle = edmTitle;
    }

    public LinkBlockBean getLinkBlockBean() {
        // A fresh LinkBlockBean is built on each call while the field is null, so changes made to
        // the returned object are not kept; call setLinkBlockBean to store one.
        return linkBlockBean == null ? new LinkBlockBean() : linkBlockBean;
    }

    public void setLinkBlockBean(LinkBlockBean linkBlockBean) {
        this.linkBlockBean = linkBlockBean;
    }

    /**
     * Only title, subtitle, feature image URL, brand id and link block are copied. Brand name and
     * brand image URL stay null, so their getters return "" until they are set. The item and its
     * feature image must be non-null, because the feature image URL is read from it directly.
     */
    public EdmListData(CMSSearchListItemBean cmsSearchListItemBean) {
        this.edmTitle = cmsSearchListItemBean.getTitle();
        this.edmSubtitle = cmsSearchListItemBean.getSub_title();
        this.edmImageUrl = cmsSearchListItemBean.getFeature_image().getUrl();
        this.brandId = cmsSearchListItemBean.getBrand_id();
        this.linkBlockBean = cmsSearchListItemBean.getLink_block();

    }


}
