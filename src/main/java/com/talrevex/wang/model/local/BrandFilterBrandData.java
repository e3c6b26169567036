/*
 * Holds one brand's id, title and small feature image as a local model. It is filled either field
 * by field through the setters or in one step from a BrandInformationBean.
 */
package com.talrevex.wang.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

public class BrandFilterBrandData {

    private int brandId;
    private String title;
    private FeatureImage featureImageSmall;

    public BrandFilterBrandData() {
    }

    /**
     * Copies the three values straight from the bean, so a null bean throws NullPointerException.
     */
    public BrandFilterBrandData(BrandInformationBean bean) {
        this.brandId = bean.getBrand_id();
        this.title = bean.getTitle();
        this.featureImageSmall = bean.getFeature_image_small();
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getTitle() {
        // An unset title reads as an empty string, so callers can display it without a null check.
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FeatureImage getFeatureImageSmall() {
        return featureImageSmall;
    }

    public void setFeatureImageSmall(FeatureImage featureImageSmall) {
        this.featureImageSmall = featureImageSmall;
    }
}
