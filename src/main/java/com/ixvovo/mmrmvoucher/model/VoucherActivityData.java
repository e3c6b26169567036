/*
 * Wraps a voucher activity from the API for display. The constructor copies the ids, feature image
 * URL, texts, status, start and end times, meta and programs. Brand title, brand image and system
 * time are left for their setters. Getters never return null. getStatusName and
 * isNeedTicketImageMask combine the status code with isSoldOut, which scans the programs, and
 * getDurationMeta formats the sale period as a key-value row.
 */
package com.ixvovo.mmrmvoucher.model;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmvoucher.R;
import com.annimon.stream.Stream;
import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityProgramBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VoucherActivityData {
    private int activityId;
    private String activityTitle;
    private String activityDescription;
    private String activityImageUrl;
    private int brandId;
    private String brandImageUrl;
    private String brandTitle;
    private String activityStatus;
    private String activityEndDatetime;
    private String activityStartDatetime;
    private String activityContent;
    private String systemDatetime;
    private List<KeyValueBean> meta;
    private List<VoucherActivityProgramBean> programs;

    public VoucherActivityData() {
    }

    /**
     * Expects a non-null feature image on the bean; a null one throws NullPointerException here.
     */
    public VoucherActivityData(VoucherActivityInformationBean voucherActivityInformationBean) {
        this.activityId = voucherActivityInformationBean.getVoucher_activity_id();
        this.brandId = voucherActivityInformationBean.getBrand_id();
        this.activityImageUrl = voucherActivityInformationBean.getFeature_image().getUrl();
        this.activityTitle = voucherActivityInformationBean.getTitle();
        this.activityDescription = voucherActivityInformationBean.getDescription();
        this.activityStatus = voucherActivityInformationBean.getStatus();
        this.activityEndDatetime = voucherActivityInformationBean.getEnd_datetime();
        this.activityStartDatetime = voucherActivityInformationBean.getStart_datetime();
        this.activityContent = voucherActivityInformationBean.getContent();
        this.meta = voucherActivityInformationBean.getMeta();
        this.programs = voucherActivityInformationBean.getProgram();
    }

    public String getActivityTitle() {
        return TextUtils.isEmpty(activityTitle) ? "" : activityTitle;
    }

    public String getActivityDescription() {
        return TextUtils.isEmpty(activityDescription) ? "" : activityDescription;
    }

    public String getActivityEndDatetime() {
        return TextUtils.isEmpty(activityEndDatetime) ? "" : activityEndDatetime;
    }

    public String getActivityStatus() {
        return TextUtils.isEmpty(activityStatus) ? "" : activityStatus;
    }

    public String getActivityStartDatetime() {
        return TextUtils.isEmpty(activityStartDatetime) ? "" : activityStartDatetime;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandTitle() {
        return TextUtils.isEmpty(brandTitle) ? "" : brandTitle;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityContent() {
        return TextUtils.isEmpty(activityContent) ? "" : activityContent;
    }

    public String getSystemDatetime() {
        return TextUtils.isEmpty(systemDatetime) ? "" : systemDatetime;
    }

    /**
     * Null lists come back as fresh empty lists that are not stored, so edits to them are lost.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<VoucherActivityProgramBean> getPrograms() {
        return programs == null ? new ArrayList<>() : programs;
    }

    public String getBrandImageUrl() {
        return TextUtils.isEmpty(brandImageUrl) ? "" : brandImageUrl;
    }

    public String getActivityImageUrl() {
        return TextUtils.isEmpty(activityImageUrl) ? "" : activityImageUrl;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityEndDatetime(String activityEndDatetime) {
        this.activityEndDatetime = activityEndDatetime;
    }

    public void setActivityStartDatetime(String activityStartDatetime) {
        this.activityStartDatetime = activityStartDatetime;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setPrograms(List<VoucherActivityProgramBean> programs) {
        this.programs = programs;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setSystemDatetime(String systemDatetime) {
        this.systemDatetime = systemDatetime;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    /**
     * The explicit "unopened" and "closed" codes take precedence. Any other status, including
     * "opening" or empty, shows the sold-out label only when isSoldOut is true, and "" otherwise.
     */
    public String getStatusName(Context context) {
        String statusName = "";
        switch (getActivityStatus()) {
            case "unopened":
                statusName = context.getString(R.string.voucheractivitylist_unopened);
                break;
            case "closed":
                statusName = context.getString(R.string.voucheractivitylist_closed);
                break;
            default:
                if (isSoldOut()) {
                    statusName = context.getString(R.string.voucheractivitylist_soldout);
                }
                break;
        }
        return statusName;
    }

    /**
     * Returns at most one entry, keyed by saleTag, whose value is the formatted sale period. When
     * either date is empty the list is empty, so a half range is never shown.
     */
    public List<KeyValueBean> getDurationMeta(Context context, String saleTag) {
        List<KeyValueBean> durationMeta = new ArrayList<>();
        if (!TextUtils.isEmpty(getActivityStartDatetime()) && !TextUtils.isEmpty(getActivityEndDatetime())) {
            // Both dates are rendered with the same pattern, read from a string resource and
            // passed to Utility.getDisplayDateFromResponse.
            SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.voucheractivity_datetimeformat));
            String startDate = Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), format);
            String endDate = Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), format);
            String saleDuration = context.getString(R.string.voucheractivitydetail_saledurationvalue, startDate, endDate);

            KeyValueBean durationBean = new KeyValueBean();
            durationBean.setKey(saleTag);
            durationBean.setValue(saleDuration);
            durationMeta.add(durationBean);
        }
        return durationMeta;
    }

    /**
     * True when any program has a non-empty amount that converts to 0. Empty amounts are skipped,
     * and an activity with no programs is never sold out. Example: amounts "5" and "0" give true,
     * while "5" and "" give false.
     */
    public boolean isSoldOut() {
        return Stream.of(getPrograms()).anyMatch(bean -> !TextUtils.isEmpty(bean.getAmount()) && FormatHelper.toInt(bean.getAmount()) == 0);
    }

    /**
     * The mask is off only for an "opening" activity with no sold-out program; every other status,
     * including empty, gets the mask.
     */
    public boolean isNeedTicketImageMask() {
        return !TextUtils.equals(getActivityStatus(), "opening") || isSoldOut();
    }

}
