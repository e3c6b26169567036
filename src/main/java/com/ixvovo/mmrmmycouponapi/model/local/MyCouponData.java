/*
 * Holds one coupon as the app shows it: display strings, two int ids, transfer and brand flags,
 * key/value external metadata, and the MyCouponListBean it was built from. String getters turn
 * null into an empty string, the metadata getter into a new empty list and getOriginalData into a
 * new bean, so readers never see null from them. getCouponExternalMetaValue reads one metadata
 * value by key.
 */
package com.ixvovo.mmrmmycouponapi.model.local;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponData {
    private String brandImageUrl;
    private String brandName;
    private String couponAmount;
    private String couponCode;
    private String couponContent;
    /**
     * Searched in list order by getCouponExternalMetaValue, so when a key repeats only its first
     * entry counts.
     */
    private List<KeyValueBean> couponExternalMeta;
    private String couponImageUrl;
    private String couponNo;
    private String couponStatus;
    private String couponTotal;
    private String duration;
    private String title;
    /**
     * Unset int ids stay 0 and unset flags stay false; the getters pass them through unchanged.
     */
    private int couponId;
    private int myCouponId;
    private String transferAccount;
    private String usableStoreAmount;
    private boolean canTransfer;
    private boolean all_brands_avaliable;
    private boolean isCouponFromTransferred;
    /**
     * May be null, in which case getOriginalData substitutes a new bean.
     */
    private MyCouponListBean originalData;

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getCouponAmount() {
        return couponAmount == null ? "" : couponAmount;
    }

    /**
     * Like every string getter here, a stored null and a stored empty string both read as "", so
     * callers cannot tell the two apart.
     */
    public String getCouponCode() {
        return couponCode == null ? "" : couponCode;
    }

    public String getCouponContent() {
        return couponContent == null ? "" : couponContent;
    }

    public List<KeyValueBean> getCouponExternalMeta() {
        // The empty list is new on each call and is not stored, so adding to it does not change
        // this object.
        return couponExternalMeta == null ? new ArrayList<>() : couponExternalMeta;
    }

    /**
     * For meta [(a,1),(b,2),(a,3)], key a gives 1 and key c gives the value of a new KeyValueBean.
     * TextUtils.equals treats two nulls as equal, so a null key matches the first entry whose key
     * is null.
     */
    public String getCouponExternalMetaValue(String key) {
        return Stream.of(getCouponExternalMeta())
                .filter(bean -> TextUtils.equals(bean.getKey(), key))
                .findFirst()
                .orElse(new KeyValueBean())
                .getValue();
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponNo() {
        return couponNo == null ? "" : couponNo;
    }

    public String getCouponStatus() {
        return couponStatus == null ? "" : couponStatus;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public int getMyCouponId() {
        return myCouponId;
    }

    public MyCouponListBean getOriginalData() {
        // As with the metadata list, a substituted bean is not stored back into the field.
        return originalData == null ? new MyCouponListBean() : originalData;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTransferAccount() {
        return transferAccount == null ? "" : transferAccount;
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

    public boolean isCouponFromTransferred() {
        return isCouponFromTransferred;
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

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setCouponExternalMeta(List<KeyValueBean> couponExternalMeta) {
        this.couponExternalMeta = couponExternalMeta;
    }

    public void setCouponFromTransferred(boolean couponFromTransferred) {
        isCouponFromTransferred = couponFromTransferred;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMyCouponId(int myCouponId) {
        this.myCouponId = myCouponId;
    }

    public void setOriginalData(MyCouponListBean originalData) {
        this.originalData = originalData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransferAccount(String transferAccount) {
        this.transferAccount = transferAccount;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }
}
