/*
 * Holds the display values for one coupon detail view as plain fields filled through setters.
 * String getters turn null into "" and getMeta turns null into an empty list. The booleans default
 * to false.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the coupon detail screen shows, gathered from the coupon, its brand and its usable stores.
 * originalData is the coupon information it was built from.
 */
public class CouponDetailData {

    private String title;
    private String couponContent;
    private String couponImageUrl;
    private String brandName;
    private String brandImageUrl;
    private String duration;
    private boolean canTransfer;
    private String couponTotal;
    private List<KeyValueBean> meta;
    /**
     * The name is spelled this way in the field and in its accessors. Renaming one of them needs
     * the others renamed too.
     */
    private boolean all_brands_avaliable;
    private String usableStoreAmount;
    /**
     * The source CouponInformationBean, kept so callers can get back to the unformatted data.
     */
    private CouponInformationBean originalData;

    public CouponDetailData() {
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getCouponContent() {
        return couponContent == null ? "" : couponContent;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /**
     * A null meta gives a new empty list on each call that is not stored, so items added to it are
     * lost.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    /**
     * Unlike the other getters, this one can return null if setOriginalData was never called.
     */
    public CouponInformationBean getOriginalData() {
        return originalData;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUsableStoreAmount() {
        return usableStoreAmount == null ? "" : usableStoreAmount;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setOriginalData(CouponInformationBean originalData) {
        this.originalData = originalData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }
}
