/*
 * Holds one news entry for display, filled either from a CMS search list item or field by field
 * through setters. Every String getter turns null into an empty string, and getLinkBlockBean turns
 * null into a new LinkBlockBean, so callers such as the list adapter need no null checks.
 */
package com.ixvovo.mmrmnews.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

public class NewsListData {

    /**
     * Never set by the CMS constructor; it stays false unless setHeaderQuarterBrand is called.
     */
    private boolean isHeaderQuarterBrand;

    /**
     * Stays 0 when the object is built with the no-argument constructor and the id is never set.
     */
    private int brandId;

    /**
     * The CMS constructor leaves the brand image and name null, so they must come from setters;
     * until then their getters return empty strings.
     */
    private String brandImageUrl;
    private String brandName;
    private String newsImageUrl;
    private String newsTitle;
    private String newsSubtitle;
    private String releaseStartDatetime;
    private String releaseEndDatetime;

    private LinkBlockBean linkBlockBean;

    public NewsListData() {
    }

    /**
     * Copies the title, subtitle, image URL, brand id, link block and release window;
     * getFeature_image must return a non-null value, or the getUrl call throws.
     */
    public NewsListData(CMSSearchListItemBean CMSSearchListItemBean) {
        newsTitle = CMSSearchListItemBean.getTitle();
        newsSubtitle = CMSSearchListItemBean.getSub_title();
        newsImageUrl = CMSSearchListItemBean.getFeature_image().getUrl();
        brandId = CMSSearchListItemBean.getBrand_id();
        linkBlockBean = CMSSearchListItemBean.getLink_block();
        releaseStartDatetime = CMSSearchListItemBean.getRelease_starts_at();
        releaseEndDatetime = CMSSearchListItemBean.getRelease_ends_at();
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public LinkBlockBean getLinkBlockBean() {
        // A null field yields a fresh LinkBlockBean on each call without storing it, so changes
        // made to that returned object are not kept.
        return linkBlockBean == null ? new LinkBlockBean() : linkBlockBean;
    }

    public String getNewsImageUrl() {
        return newsImageUrl == null ? "" : newsImageUrl;
    }

    public String getNewsSubtitle() {
        return newsSubtitle == null ? "" : newsSubtitle;
    }

    public String getNewsTitle() {
        return newsTitle == null ? "" : newsTitle;
    }

    public String getReleaseEndDatetime() {
        return releaseEndDatetime == null ? "" : releaseEndDatetime;
    }

    public String getReleaseStartDatetime() {
        return releaseStartDatetime == null ? "" : releaseStartDatetime;
    }

    public boolean isHeaderQuarterBrand() {
        return isHeaderQuarterBrand;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setHeaderQuarterBrand(boolean headerQuarterBrand) {
        isHeaderQuarterBrand = headerQuarterBrand;
    }

    public void setLinkBlockBean(LinkBlockBean linkBlockBean) {
        this.linkBlockBean = linkBlockBean;
    }

    public void setNewsImageUrl(String newsImageUrl) {
        this.newsImageUrl = newsImageUrl;
    }

    public void setNewsSubtitle(String newsSubtitle) {
        this.newsSubtitle = newsSubtitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setReleaseEndDatetime(String releaseEndDatetime) {
        this.releaseEndDatetime = releaseEndDatetime;
    }

    public void setReleaseStartDatetime(String releaseStartDatetime) {
        this.releaseStartDatetime = releaseStartDatetime;
    }
}
