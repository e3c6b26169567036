/*
 * Models one redeemed voucher for list display. Most identifying, date and transfer fields come
 * from a MyVoucherBean, while brand, image, store count and the display flags are filled through
 * setters. Status is a free-form string, and getDurationWithTitle, getStatusName, getMeta,
 * isNeedMask and isVoucherExpired each choose their output by comparing it with fixed literals.
 * String getters turn null into an empty string, so these comparisons and the resource formatting
 * never receive null. getMeta combines getDurationWithTitle and getUsageInfo into a list of
 * key-only rows.
 */
package com.ixvovo.mmrmvoucher.model;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 已兌換票券列表 model
 */
public class MyVoucherListData {
    /**
     * 我的票券 id
     */
    private int myVoucherId;
    /**
     * 票券 id
     */
    private int voucherId;
    private int brandId;
    /**
     * 品牌 icon image url
     */
    private String brandImageUrl;

    /**
     * 票券狀態 (available (可使用)、notyet(未開封)、expired(已過期)、redeemed(已使用)、obsolete(已作廢)、transferring(處理中)、transferred(已轉贈)) for statusText value
     */
    private String status;
    /**
     * The obsolete, redeemed and expired timestamps each feed getDurationWithTitle only when
     * status has the matching value.
     */
    private String obsoleteDatetime;
    private String redeemedDatetime;
    private String expiredDatetime;
    /**
     * 可用商店數
     */
    private int availableStore;
    /**
     * 票券標題
     */
    private String voucherName;
    /**
     * 品牌名稱
     */
    private String brandName;
    /**
     * 使用金額
     */
    private String amount;
    /**
     * 使用期限
     */
    private String duration;
    /**
     * 票券轉贈到的帳號
     */
    private String transferAccount;
    /**
     * Read by getDurationWithTitle for the "transferred" title.
     */
    private String transferDatetime;
    /**
     * 票券圖片
     */
    private String voucherImageUrl;
    /**
     * 是否可使用全部商店
     */
    private boolean allBrandAvailable;
    /**
     * 是否顯示可用商店
     */
    private boolean availableStoreVisible;
    /**
     * 是否顯示使用金額
     */
    private boolean usageAmountVisible;
    /**
     * 識別商品是否來自已轉贈清單
     */
    private boolean isFromTransferred;
    /**
     * 可使用date 開始時間
     */
    private String redeemStartDatetime;

    /**
     * 可使用date 結束時間
     */
    private String redeemEndDatetime;

    /**
     * Copies ids, duration, status, amount, transfer data, the four status timestamps, the
     * transferred flag and the redeem window from the bean. Brand id, name and image, voucher name
     * and image, store count and the three boolean flags are not copied and keep their defaults of
     * 0, null or false. As a result, getUsageInfo returns an empty string until the flags are set.
     */
    public MyVoucherListData(MyVoucherBean myVoucherBean) {
        myVoucherId = myVoucherBean.getMy_voucher_id();
        voucherId = myVoucherBean.getVoucher_id();
        duration = myVoucherBean.getDuration();
        status = myVoucherBean.getStatus();

        amount = myVoucherBean.getAmount();

        transferAccount = myVoucherBean.getTransfer_account();
        transferDatetime = myVoucherBean.getTransferred_datetime();
        expiredDatetime = myVoucherBean.getExpired_datetime();
        obsoleteDatetime = myVoucherBean.getObsolete_datetime();
        redeemedDatetime = myVoucherBean.getRedeemed_datetime();
        isFromTransferred = myVoucherBean.isVoucher_transferred();

        redeemStartDatetime = myVoucherBean.getRedeem_start_datetime();
        redeemEndDatetime = myVoucherBean.getRedeem_end_datetime();
    }

    /**
     * Leaves every field at its default, so each string getter returns an empty string and the
     * status switches take their fallback paths.
     */
    public MyVoucherListData() {
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getAvailableStore() {
        return availableStore;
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

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    /***
     * 取得使用期限Title
     *
     * @param context context
     * @return 使用期限Title
     */
    public String getDurationWithTitle(Context context) {
        String str = "";
        // Reads the date pattern from a string resource on each call and passes it, with the
        // timestamp that matches the status, to Utility.getDisplayDateFromResponse. The result
        // fills the title template.
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.g_myvoucherlist_datetimeformat));
        // getStatus never yields null, which matters because a switch on a null String throws
        // NullPointerException.
        switch (getStatus()) {
            case "available":
                str = context.getString(R.string.g_myvoucherlist_usableduration, getDuration());
                break;
            case "expired":
                str = context.getString(R.string.g_myvoucherlist_expiredtime, Utility.getDisplayDateFromResponse(context, getExpiredDatetime(), dateFormat));
                break;
            case "obsolete":
                str = context.getString(R.string.g_myvoucherlist_invalidtime, Utility.getDisplayDateFromResponse(context, getObsoleteDatetime(), dateFormat));
                break;
            case "transferred":
                str = context.getString(R.string.g_myvoucherlist_transferredtime, Utility.getDisplayDateFromResponse(context, getTransferDatetime(), dateFormat));
                break;
            case "redeemed":
                str = context.getString(R.string.g_myvoucherlist_usedtime, Utility.getDisplayDateFromResponse(context, getRedeemedDatetime(), dateFormat));
                break;
            // Besides "notyet", any other value, including "transferring" and the empty string of
            // an unset status, shows the usable-duration title as "available" does.
            case "notyet":
            default:
                str = context.getString(R.string.g_myvoucherlist_usableduration, getDuration());
                break;
        }
        return str;
    }

    public String getExpiredDatetime() {
        return expiredDatetime == null ? "" : expiredDatetime;
    }

    /**
     * Always returns exactly two rows, with only keys set. For status "transferred" the rows are
     * the transferred-account line and the transfer-time title. For any other status, such as
     * "available", they are the usable-duration title and the usage-info line, which may be an
     * empty string.
     */
    public List<KeyValueBean> getMeta(Context context) {
        List<KeyValueBean> list = new ArrayList<>();
        if (TextUtils.equals(getStatus(), "transferred")) {
            KeyValueBean transferred = new KeyValueBean();
            // The transfer account fills the template; an unset account becomes an empty string.
            transferred.setKey(context.getString(R.string.g_myvoucherlist_transferredaccount, getTransferAccount()));
            list.add(transferred);
        }
        // The date row is present for every status and sits between the optional transferred row
        // and the optional usage row.
        KeyValueBean dateInfo = new KeyValueBean();
        dateInfo.setKey(getDurationWithTitle(context));
        list.add(dateInfo);
        if (!TextUtils.equals(getStatus(), "transferred")) {
            KeyValueBean usageInfo = new KeyValueBean();
            usageInfo.setKey(getUsageInfo(context));
            list.add(usageInfo);
        }
        return list;
    }

    public int getMyVoucherId() {
        return myVoucherId;
    }

    public String getObsoleteDatetime() {
        return obsoleteDatetime == null ? "" : obsoleteDatetime;
    }

    public String getRedeemEndDatetime() {
        return redeemEndDatetime == null ? "" : redeemEndDatetime;
    }

    public String getRedeemStartDatetime() {
        return redeemStartDatetime == null ? "" : redeemStartDatetime;
    }

    public String getRedeemedDatetime() {
        return redeemedDatetime == null ? "" : redeemedDatetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * Maps status literals to list labels; "available" and unrecognised values return an empty
     * string.
     */
    public String getStatusName(Context context) {
        String statusName = "";
        switch (getStatus()) {
            case "expired":
                statusName = context.getString(R.string.g_myvoucherlist_expired);
                break;
            case "notyet":
                statusName = context.getString(R.string.g_myvoucherlist_unopened);
                break;
            case "obsolete":
                statusName = context.getString(R.string.g_myvoucherlist_invalid);
                break;
            case "redeemed":
                statusName = context.getString(R.string.g_myvoucherlist_used);
                break;
            case "transferring":
                statusName = context.getString(R.string.g_myvoucherlist_transfering);
                break;
            case "transferred":
                statusName = context.getString(R.string.g_myvoucherlist_transferred);
                break;
        }
        return statusName;
    }

    public String getTransferAccount() {
        return transferAccount == null ? "" : transferAccount;
    }

    public String getTransferDatetime() {
        return transferDatetime == null ? "" : transferDatetime;
    }

    /***
     * 取得票券使用資訊
     *
     * @return 票券使用資訊
     */
    public String getUsageInfo(Context context) {
        // Collects up to two parts and joins them with the separator resource. Example: with store
        // visibility on, all-brand off, availableStore 3, amount visibility on and amount "100",
        // the result is the available-store text with 3, the separator, then the usage-amount text
        // with 100. With both flags off the list is empty and TextUtils.join returns an empty
        // string.
        List<String> usageInfo = new ArrayList<>();
        if (isAvailableStoreVisible()) {
            // When all brands apply, the store count is ignored.
            if (isAllBrandAvailable()) {
                usageInfo.add(context.getString(R.string.g_myvoucherlist_allstore));
            } else {
                usageInfo.add(context.getString(R.string.g_myvoucherlist_availablestore, String.valueOf(getAvailableStore())));
            }
        }
        if (isUsageAmountVisible()) {
            usageInfo.add(context.getString(R.string.g_myvoucherlist_usageamount, getAmount()));
        }
        return TextUtils.join(context.getString(R.string.g_myvoucherlist_seperator), usageInfo);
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

    public boolean isAllBrandAvailable() {
        return allBrandAvailable;
    }

    public boolean isAvailableStoreVisible() {
        return availableStoreVisible;
    }

    /**
     * Copied from the bean's transferred flag; nothing here ties it to the status value.
     */
    public boolean isFromTransferred() {
        return isFromTransferred;
    }

    /***
     * 此票券在圖片是否需要Mask
     * @return true : 在圖片上加Mask
     */
    public boolean isNeedMask() {
        // True for every status except "available" and "expired", so "notyet", "redeemed",
        // "obsolete", "transferring", "transferred" and an unset status all get the mask.
        return !(
                TextUtils.equals(getStatus(), "available")
                        || TextUtils.equals(getStatus(), "expired")
        );
    }

    public boolean isUsageAmountVisible() {
        return usageAmountVisible;
    }

    /***
     * 此票券是否是過期的
     * @return true: 過期
     */
    public boolean isVoucherExpired() {
        // Compares the null-safe status with the literal, so an unset status counts as not
        // expired.
        return TextUtils.equals(getStatus(), "expired");
    }

    public void setAllBrandAvailable(boolean allBrandAvailable) {
        this.allBrandAvailable = allBrandAvailable;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableStore(int availableStore) {
        this.availableStore = availableStore;
    }

    public void setAvailableStoreVisible(boolean availableStoreVisible) {
        this.availableStoreVisible = availableStoreVisible;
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

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpiredDatetime(String expiredDatetime) {
        this.expiredDatetime = expiredDatetime;
    }

    /**
     * The parameter name drops the is prefix of the field, so the assignment needs no this
     * qualifier.
     */
    public void setFromTransferred(boolean fromTransferred) {
        isFromTransferred = fromTransferred;
    }

    public void setMyVoucherId(int myVoucherId) {
        this.myVoucherId = myVoucherId;
    }

    public void setObsoleteDatetime(String obsoleteDatetime) {
        this.obsoleteDatetime = obsoleteDatetime;
    }

    public void setRedeemEndDatetime(String redeemEndDatetime) {
        this.redeemEndDatetime = redeemEndDatetime;
    }

    public void setRedeemStartDatetime(String redeemStartDatetime) {
        this.redeemStartDatetime = redeemStartDatetime;
    }

    public void setRedeemedDatetime(String redeemedDatetime) {
        this.redeemedDatetime = redeemedDatetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransferAccount(String transferAccount) {
        this.transferAccount = transferAccount;
    }

    public void setTransferDatetime(String transferDatetime) {
        this.transferDatetime = transferDatetime;
    }

    public void setUsageAmountVisible(boolean usageAmountVisible) {
        this.usageAmountVisible = usageAmountVisible;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public void setVoucherImageUrl(String voucherImageUrl) {
        this.voucherImageUrl = voucherImageUrl;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

}
