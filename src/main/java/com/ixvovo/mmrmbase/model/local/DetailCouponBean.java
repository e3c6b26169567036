/*
 * Collects the display values of one coupon for a detail screen. Only the coupon id is fixed by
 * the constructor; everything else is filled in through setters. String getters turn an unset
 * value into "", while brandId stays 0 and the all-brands flag false until set. Totals, durations
 * and store counts are kept as text, so nothing is computed here.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * One coupon as a detail screen lists it (a coupon activity's, a reward's). couponAvailableStore is
 * the number of stores it can be used at, as text.
 */
public class DetailCouponBean {

    /**
     * There is no setter, so the id given to the constructor stays for the object's whole life.
     */
    private int couponId;
    private int brandId;
    private String couponName;
    private String couponImageUrl;
    private String couponTotal;
    private String couponDuration;
    private boolean all_brands_avaliable;
    private String couponAvailableStore;

    public DetailCouponBean(int couponId) {
        this.couponId = couponId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getCouponAvailableStore() {
        return couponAvailableStore == null ? "" : couponAvailableStore;
    }

    public String getCouponDuration() {
        return couponDuration == null ? "" : couponDuration;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponName() {
        return couponName == null ? "" : couponName;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    /**
     * false unless set to true through its setter; nothing here derives it from brandId.
     */
    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCouponAvailableStore(String couponAvailableStore) {
        this.couponAvailableStore = couponAvailableStore;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }
}
