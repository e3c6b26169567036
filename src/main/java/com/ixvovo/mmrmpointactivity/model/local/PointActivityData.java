/*
 * Holds one point activity in a flat form for display, filled either from a backend information
 * bean or through setters. String and list getters turn null into "" or an empty list. The time
 * helpers compare the activity's start or end against systemDatetime, the server's clock rather
 * than the device's. The bean constructor leaves systemDatetime, brandTitle and brandImageUrl
 * unset, so callers must set systemDatetime before using the countdown or start checks. Otherwise
 * parsing fails and those helpers return 0 or false.
 */
package com.ixvovo.mmrmpointactivity.model.local;

import android.content.Context;
import android.text.TextUtils;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointactivity.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PointActivityData {

    private int activityId;

    private int brandId;

    private String brandTitle;

    private String brandImageUrl;

    private String activityImageUrl;

    private String activityTitle;

    private String activityStatus;

    private String activityRedeemType;

    private String activityStartDatetime;

    private String activityEndDatetime;

    private List<KeyValueBean> meta;

    private String activityContent;

    private List<ObtainPointBean> activityObtainPointList;

    /**
     * Server time used as "now" by the countdown and start checks; not filled by the bean
     * constructor.
     */
    private String systemDatetime;

    public PointActivityData() {}

    /**
     * Copies fields one to one from the bean; the feature image is dereferenced to take its URL.
     * Brand title, brand image and system datetime stay null until set.
     */
    public PointActivityData(PointActivityInformationBean pointActivityInformationBean) {
        this.activityId = pointActivityInformationBean.getPoint_activity_id();
        this.brandId = pointActivityInformationBean.getBrand_id();
        this.activityImageUrl = pointActivityInformationBean.getFeature_image().getUrl();
        this.activityTitle = pointActivityInformationBean.getTitle();
        this.activityStatus = pointActivityInformationBean.getStatus();
        this.activityRedeemType = pointActivityInformationBean.getRedeem_type();
        this.activityEndDatetime = pointActivityInformationBean.getEnd_datetime();
        this.activityStartDatetime = pointActivityInformationBean.getStart_datetime();
        this.meta = pointActivityInformationBean.getMeta();
        this.activityContent = pointActivityInformationBean.getContent();
        this.activityObtainPointList = pointActivityInformationBean.getObtain_points();
    }

    public String getActivityContent() {
        return activityContent == null ? "" : activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getActivityEndDatetime() {
        return activityEndDatetime == null ? "" : activityEndDatetime;
    }

    public void setActivityEndDatetime(String activityEndDatetime) {
        this.activityEndDatetime = activityEndDatetime;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityImageUrl() {
        return activityImageUrl == null ? "" : activityImageUrl;
    }

    public void setActivityImageUrl(String activityImageUrl) {
        this.activityImageUrl = activityImageUrl;
    }

    public List<ObtainPointBean> getActivityObtainPointList() {
        return activityObtainPointList == null ? new ArrayList<ObtainPointBean>() : activityObtainPointList;
    }

    public void setActivityObtainPointList(List<ObtainPointBean> activityObtainPointList) {
        this.activityObtainPointList = activityObtainPointList;
    }

    public String getActivityRedeemType() {
        return activityRedeemType == null ? "" : activityRedeemType;
    }

    public void setActivityRedeemType(String activityRedeemType) {
        this.activityRedeemType = activityRedeemType;
    }

    public String getActivityStartDatetime() {
        return activityStartDatetime == null ? "" : activityStartDatetime;
    }

    public void setActivityStartDatetime(String activityStartDatetime) {
        this.activityStartDatetime = activityStartDatetime;
    }

    public String getActivityStatus() {
        return activityStatus == null ? "" : activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityTitle() {
        return activityTitle == null ? "" : activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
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

    public String getBrandTitle() {
        return brandTitle == null ? "" : brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    // Time left until the activity ends, in milliseconds, measured from the server time
    public long getCountdownTimerSecond(Context context) {
        // Both strings go through the same response date format, so they are read in the same time
        // zone. For example, end 10:00:00 and server time 09:58:30 give 90000. A past end time
        // gives a negative value. Any parse failure, including an unset field, is caught and
        // yields 0.
        try {
            Calendar endCalendar = Calendar.getInstance();
            Calendar nowServerCalendar = Calendar.getInstance();
            endCalendar.setTime(FormatHelper.getResponseDateFormat(context).parse(activityEndDatetime));
            nowServerCalendar.setTime(FormatHelper.getResponseDateFormat(context).parse(systemDatetime));
            return endCalendar.getTimeInMillis() - nowServerCalendar.getTimeInMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    public List<KeyValueBean> getDurationKeyValue(Context context) {

        List<KeyValueBean> result = new ArrayList<>();

        // The input pattern comes from a string resource and is handed to the shared display
        // helper for both dates.
        SimpleDateFormat dtInputFormat = new SimpleDateFormat(context.getString(R.string.pointactivity_datetimeformat));

        // The null-guarded getters are used here, so an unset date reaches the helper as "" rather
        // than null.
        String startDisplayDate = Utility.getDisplayDateFromResponse(context, getActivityStartDatetime(), dtInputFormat);
        String endDisplayDate = Utility.getDisplayDateFromResponse(context, getActivityEndDatetime(), dtInputFormat);

        KeyValueBean duration = new KeyValueBean();
        duration.setKey(context.getString(R.string.pointactivitylist_redeemdurationkey));
        // A single entry is produced whose value template is filled with start then end.
        duration.setValue(context.getString(R.string.pointactivitylist_redeemdurationvalue, startDisplayDate, endDisplayDate));

        result.add(duration);

        return result;
    }

    public String getListItemFooterText(Context context) {

        String result;

        // Switching on the getter instead of the field avoids a NullPointerException, since a Java
        // switch on a null String throws. A null type falls to the empty default.
        switch (getActivityRedeemType()) {

            case "free":
                result = context.getString(R.string.pointactivitylist_free);
                break;

            case "redeem_code":
                result = context.getString(R.string.pointactivitylist_redeemcode);
                break;

            default:
                result = "";
                break;
        }

        return result;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public String getStatusName(Context context) {

        String result;

        // Only "closed" and "unopened" get a label. Any other status, including "opening" or an
        // unset one, yields "". Going through the getter keeps a null status out of the switch.
        switch (getActivityStatus()) {

            case "closed":
                result = context.getString(R.string.pointactivitylist_closed);
                break;

            case "unopened":
                result = context.getString(R.string.pointactivitylist_unopened);
                break;

            default:
                result = "";
                break;
        }

        return result;
    }

    public String getSystemDatetime() {
        return systemDatetime == null ? "" : systemDatetime;
    }

    public void setSystemDatetime(String systemDatetime) {
        this.systemDatetime = systemDatetime;
    }

    public boolean isActivityStart(Context context) {

        boolean result;

        try {

            Calendar startCalendar = Calendar.getInstance();
            Calendar serverCalendar = Calendar.getInstance();

            startCalendar.setTime(FormatHelper.getResponseDateFormat(context).parse(activityStartDatetime));
            serverCalendar.setTime(FormatHelper.getResponseDateFormat(context).parse(systemDatetime));

            // The comparison is strict, so a server time exactly equal to the start counts as not
            // started. Parse failures leave the result false.
            result = serverCalendar.getTimeInMillis() > startCalendar.getTimeInMillis();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean isNeedCountdownTimer(Context context) {

        boolean result;

        long countdownTimerSecond = getCountdownTimerSecond(context);

        // No timer is shown when time has run out, when parsing failed (which gives 0), or when
        // the activity has not begun.
        if (countdownTimerSecond <= 0 || !isActivityStart(context)) {
            result = false;
        } else {
            // Milliseconds are truncated to whole seconds before comparing with the configured
            // limit. For example, 90000 ms gives 90 s, which passes a limit of 3600. 999 ms gives
            // 0 s, but that case is only reached when the value is positive.
            result = countdownTimerSecond / 1000 < LocalConfigHelper.getInstance().getPointActivityCountdownLimit();
        }

        return result;
    }

    public boolean isNeedTicketImageMask() {
        // Reads the raw field, so a null status is not equal to "opening" and the mask is shown.
        // Only the exact status "opening" hides it.
        return !TextUtils.equals(activityStatus, "opening");
    }
}
