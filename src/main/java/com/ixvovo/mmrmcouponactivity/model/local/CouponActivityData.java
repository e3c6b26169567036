/*
 * Holds one coupon activity for display and derives its texts and time checks from a few raw
 * fields. It is filled either from a CouponActivityInformationBean in the constructor or field by
 * field through setters, and systemDatetime is set only by its setter. Redeem type picks the
 * footer text, status picks the ribbon text and the image mask, and the start and end datetimes
 * give the duration text. The countdown checks parse the end and start datetimes against
 * systemDatetime with FormatHelper's date format, and isNeedCountdownTimer combines
 * getCountdownTimerSecond with isActivityStart, so the server time must be set before either is
 * called.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import android.content.Context;
import android.text.TextUtils;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmcouponactivity.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Local model for one coupon activity. Getters turn null fields into "" or a new empty list, but
 * getFooterText's point conditions and the date checks read the raw fields, so those fields must
 * be set before calling them.
 */
public class CouponActivityData {
    private String activityContent;
    private List<Integer> activityCouponIdList;
    /**
     * Parsed by FormatHelper's date format for the countdown and turned into display text by
     * Utility.getDisplayDateFromResponse for the duration, so it must match what both expect.
     */
    private String activityEndDatetime;
    private int activityId;
    private String activityImageUrl;
    /**
     * getFooterText reacts only to "free", "redeem_code" and "point"; any other value gives an
     * empty footer.
     */
    private String activityRedeemType;
    private String activityStartDatetime;
    /**
     * getStatusName checks for "unopened" and "closed", and isNeedTicketImageMask checks for
     * "opening".
     */
    private String activityStatus;
    private String activityTitle;
    private List<Integer> activityVoucherIdList;
    private int brandId;
    private String brandImageUrl;
    private String brandTitle;
    private List<KeyValueBean> meta;
    /**
     * Read directly, not through its getter, by the "point" case of getFooterText, together with
     * externalPointCondition.
     */
    private List<PointConditionBean> pointCondition;
    private List<PointConditionBean> externalPointCondition;
    /**
     * Server time used as "now" by every time check in this class, in place of the device clock;
     * the constructor leaves it unset.
     */
    private String systemDatetime;

    public CouponActivityData() {

    }

    /**
     * Copies fields from the backend bean; getFeature_image() is dereferenced, so it must not
     * return null. Content, coupon id list, brand image, brand title and systemDatetime stay unset
     * here and must come from setters.
     */
    public CouponActivityData(int id, CouponActivityInformationBean couponActivityInformationBody) {
        activityId = id;
        brandId = couponActivityInformationBody.getBrand_id();
        activityImageUrl = couponActivityInformationBody.getFeature_image().getUrl();
        activityTitle = couponActivityInformationBody.getTitle();
        activityStatus = couponActivityInformationBody.getStatus();
        activityRedeemType = couponActivityInformationBody.getRedeem_type();
        activityEndDatetime = couponActivityInformationBody.getEnd_datetime();
        activityStartDatetime = couponActivityInformationBody.getStart_datetime();
        meta = couponActivityInformationBody.getMeta();
        pointCondition = couponActivityInformationBody.getPoint_condition();
        externalPointCondition = couponActivityInformationBody.getExternal_point_condition();
        activityVoucherIdList = couponActivityInformationBody.getVoucher_ids();
    }

    public String getActivityContent() {
        return activityContent == null ? "" : activityContent;
    }

    public List<Integer> getActivityCouponIdList() {
        // When the field is set, the stored list itself is returned, so changes to it affect this
        // object. When the field is null, a fresh list is returned and anything added to it is
        // lost; the other list getters work the same way.
        return activityCouponIdList == null ? new ArrayList<>() : activityCouponIdList;
    }

    public String getActivityEndDatetime() {
        return activityEndDatetime == null ? "" : activityEndDatetime;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityImageUrl() {
        return activityImageUrl == null ? "" : activityImageUrl;
    }

    public String getActivityRedeemType() {
        return activityRedeemType == null ? "" : activityRedeemType;
    }

    public String getActivityStartDatetime() {
        return activityStartDatetime == null ? "" : activityStartDatetime;
    }

    public String getActivityStatus() {
        return activityStatus == null ? "" : activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle == null ? "" : activityTitle;
    }

    public List<Integer> getActivityVoucherIdList() {
        return activityVoucherIdList == null ? new ArrayList<>() : activityVoucherIdList;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandTitle() {
        return brandTitle == null ? "" : brandTitle;
    }

    /**
     * 倒數計時
     */
    public long getCountdownTimerSecond(Context context) {
        try {
            Calendar dateEnd = Calendar.getInstance();
            Calendar dateSystem = Calendar.getInstance();
            dateEnd.setTime(FormatHelper.getDateFormat(context).parse(activityEndDatetime));
            dateSystem.setTime(FormatHelper.getDateFormat(context).parse(systemDatetime));
            // The result is in milliseconds, despite the method name. For example, an end of
            // 10:00:00 and a system time of 09:58:30 give 90000, and an end already past gives a
            // negative value.
            return dateEnd.getTimeInMillis() - dateSystem.getTimeInMillis();
        } catch (Exception e) {
            // A null or unparsable end or system datetime makes parse throw, so the result is 0,
            // which isNeedCountdownTimer treats as no countdown.
            return 0;
        }
    }

    /**
     * 抵換期間
     */
    public List<KeyValueBean> getDurationKeyValue(Context context) {
        List<KeyValueBean> durationList = new ArrayList<>();
        // One pattern from resources formats both ends of the range, so start and end always
        // display alike.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(context.getString(R.string.couponactivity_datetimeformat));
        String startDatetime = Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), dateTimeFormat);
        String endDatetime = Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), dateTimeFormat);
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(context.getString(R.string.couponactivitylist_redeemdurationkey));
        // The value resource receives the start first and the end second as its format arguments.
        duration.setValue(context.getString(R.string.couponactivitylist_redeemdurationvalue, startDatetime, endDatetime));
        durationList.add(duration);

        return durationList;
    }

    public List<PointConditionBean> getExternalPointCondition() {
        return externalPointCondition == null ? new ArrayList<>() : externalPointCondition;
    }

    public String getFooterText(Context context, Map<Integer, PointInformationResponseBean> pointInfoMap, Map<Integer, PointInformationResponseBean> externalPointInfoMap) {
        String footerText = "";
        // Unknown or missing types give an empty footer.
        switch (getActivityRedeemType()) {
            case "free":
                footerText = context.getString(R.string.couponactivitylist_free);
                break;
            case "redeem_code":
                footerText = context.getString(R.string.couponactivitylist_redeemcode);
                break;
            case "point":
                StringBuilder pointStringBuilder = new StringBuilder();
                // The loop reads pointCondition directly, so for a "point" activity both condition
                // lists must be non-null or this case throws.
                for (int i = 0; i < pointCondition.size(); i++) {
                    // Conditions are matched by point id. An id missing from the map is skipped
                    // entirely, with no separator, so ids 1 and 2 with only 2 in the map give just
                    // the entry for 2 and no leading slash.
                    PointInformationResponseBean pointInfo = pointInfoMap.get(pointCondition.get(i).getPoint_id());
                    if (pointInfo != null) {
                        //  以斜線區隔
                        if (pointStringBuilder.length() > 0)
                            pointStringBuilder.append(" / ");
                        // Each entry is the footer point resource formatted with the point title
                        // and the required amount.
                        pointStringBuilder.append(context.getString(R.string.couponactivitylist_footerpoint,
                                pointInfo.getTitle(),
                                pointCondition.get(i).getAmount()));
                    }
                }
                // The slash added before each later item also joins the internal and external
                // groups, so two of each read as A / B / C / D.
                for (int i = 0; i < externalPointCondition.size(); i++) {
                    // External conditions are looked up in their own map, so an internal and an
                    // external point sharing an id can have different titles.
                    PointInformationResponseBean pointInfo = externalPointInfoMap.get(externalPointCondition.get(i).getPoint_id());
                    if (pointInfo != null) {
                        //  以斜線區隔
                        if (pointStringBuilder.length() > 0)
                            pointStringBuilder.append(" / ");
                        pointStringBuilder.append(context.getString(R.string.couponactivitylist_footerpoint,
                                pointInfo.getTitle(),
                                externalPointCondition.get(i).getAmount()));
                    }
                }
                // If no condition matched either map, the builder is empty and so is the footer.
                footerText = pointStringBuilder.toString();
                break;
        }
        return footerText;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<PointConditionBean> getPointCondition() {
        return pointCondition == null ? new ArrayList<>() : pointCondition;
    }

    /**
     * 取得掛件 Ribbon狀態
     */
    public String getStatusName(Context context) {
        // Any other value, including opening or a missing status, shows no ribbon.
        switch (getActivityStatus()) {
            case "unopened":
                return context.getString(R.string.couponactivitylist_unopened);
            case "closed":
                return context.getString(R.string.couponactivitylist_closed);
            default:
                // -Opening
                return "";
        }
    }

    public String getSystemDatetime() {
        return systemDatetime == null ? "" : systemDatetime;
    }

    /**
     * 抵換是否開始
     */
    public boolean isActivityStart(Context context) {
        // Stays false when either datetime fails to parse, so a bad or missing date counts as not
        // started.
        boolean started = false;
        try {
            Calendar dateStart = Calendar.getInstance();
            Calendar dateSystem = Calendar.getInstance();
            dateStart.setTime(FormatHelper.getDateFormat(context).parse(activityStartDatetime));
            dateSystem.setTime(FormatHelper.getDateFormat(context).parse(systemDatetime));
            // The comparison is strict, so a system time equal to the start counts as not started;
            // a start of 12:00:00 only counts as started once the system time reaches 12:00:01.
            if (dateSystem.getTimeInMillis() > dateStart.getTimeInMillis()) {
                started = true;
            }
        } catch (Exception e) {
        }
        return started;
    }

    /**
     * 倒數計時是否顯示
     */
    public boolean isNeedCountdownTimer(Context context) {
        // All three must hold: time remains, the activity has started, and the remaining whole
        // seconds are under the configured limit. For example, 90500 ms truncates to 90 s, which
        // shows the timer for a limit of 100 but not for a limit of 90.
        if ((getCountdownTimerSecond(context) > 0 && isActivityStart(context) &&
                getCountdownTimerSecond(context) / 1000 < LocalConfigHelper.getInstance().getCouponActivityCountdownLimit())) {
            return true;
        }
        return false;
    }

    /**
     * 抵用卷圖片是否需要Mask
     */
    public boolean isNeedTicketImageMask() {
        // This reads the raw field, so a null status is not equal to "opening" and gets a mask,
        // just like "unopened" or "closed".
        return !TextUtils.equals(activityStatus, "opening");
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityCouponIdList(List<Integer> activityCouponIdList) {
        this.activityCouponIdList = activityCouponIdList;
    }

    public void setActivityEndDatetime(String activityEndDatetime) {
        this.activityEndDatetime = activityEndDatetime;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public void setActivityRedeemType(String activityRedeemType) {
        this.activityRedeemType = activityRedeemType;
    }

    public void setActivityStartDatetime(String activityStartDatetime) {
        this.activityStartDatetime = activityStartDatetime;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityVoucherIdList(List<Integer> activityVoucherIdList) {
        this.activityVoucherIdList = activityVoucherIdList;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public void setExternalPointCondition(List<PointConditionBean> externalPointConditionBeanList) {
        // Stores the given list as is, and the "point" footer then iterates it directly.
        this.externalPointCondition = externalPointConditionBeanList;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setPointCondition(List<PointConditionBean> pointCondition) {
        this.pointCondition = pointCondition;
    }

    public void setSystemDatetime(String systemDatetime) {
        // Must be called before any countdown or start check, since the constructor never fills
        // this field.
        this.systemDatetime = systemDatetime;
    }

}
