/*
 * Holds the display fields of one voucher in a coupon activity's detail view. The id is fixed at
 * construction and every other field is filled in through setters.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One voucher a coupon activity gives, as its detail screen shows it.
 */
public class CouponActivityDetailVoucherBean {

    private int voucherId;
    private int brandId;
    private String voucherName;
    private String voucherImageUrl;
    /**
     * Total and duration are kept as ready-made text, not numbers.
     */
    private String voucherTotal;
    private String voucherDuration;

    /**
     * Only voucherId is set here. brandId stays 0 and the String fields stay null, which their
     * getters turn into "", until the setters are called.
     */
    public CouponActivityDetailVoucherBean(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getVoucherDuration() {
        return voucherDuration == null ? "" : voucherDuration;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public String getVoucherImageUrl() {
        return voucherImageUrl == null ? "" : voucherImageUrl;
    }

    public String getVoucherName() {
        return voucherName == null ? "" : voucherName;
    }

    public String getVoucherTotal() {
        return voucherTotal == null ? "" : voucherTotal;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setVoucherDuration(String voucherDuration) {
        this.voucherDuration = voucherDuration;
    }

    public void setVoucherImageUrl(String voucherImageUrl) {
        this.voucherImageUrl = voucherImageUrl;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public void setVoucherTotal(String voucherTotal) {
        this.voucherTotal = voucherTotal;
    }
}
