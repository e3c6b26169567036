/*
 * Carries one mission's details: text fields, images, key/value meta and per-milestone summaries.
 * Null-safe getters turn null into empty strings, new empty lists or a new FeatureImage. Start and
 * end times are kept as strings and parsed into Calendar objects with the date format FormatHelper
 * gives for a Context. A blank or unparseable time leaves the Calendar at the current moment.
 * getMissionTaskAmount adds up task amounts across the milestone summaries.
 */
package com.ixvovo.mmrmmission.model.backend;

import android.content.Context;
import android.text.TextUtils;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 任務資料
 *
 */
public class MissionInformationBean {

    private String content;

    private String description;

    private String end_datetime;

    private FeatureImage feature_image;

    private List<FeatureImage> images;

    private List<KeyValueBean> meta;

    private List<MilestoneSummaryInfoBean> milestone_summary_info;

    private int mission_id;

    private String start_datetime;

    private String status;

    private String title;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * Starts from Calendar.getInstance(), so an empty end_datetime or a ParseException yields the
     * time of this call rather than null. Only ParseException is caught, and it is just printed.
     */
    public Calendar getEndDatetimeCalendar(Context context) {

        Calendar calendar = Calendar.getInstance();

        // Checking for null or empty first means no parse is tried, and no stack trace is printed,
        // when no end time is present.
        if (!TextUtils.isEmpty(getEnd_datetime())) {

            try {
                DateFormat format = FormatHelper.getDateFormat(context);
                calendar.setTime(format.parse(getEnd_datetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return calendar;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /**
     * For a null field, a fresh list is returned and not stored, so adding to it does not change
     * the bean. A non-null list is returned directly, so edits to it do reach the bean; getMeta
     * and getMilestone_summary_info behave the same way.
     */
    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<FeatureImage>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public List<MilestoneSummaryInfoBean> getMilestone_summary_info() {
        return milestone_summary_info == null ? new ArrayList<MilestoneSummaryInfoBean>() : milestone_summary_info;
    }

    /**
     * Adds getTask_amount over every summary. For example, summaries with 3 and 2 tasks give 5,
     * and an absent or empty summary list gives 0.
     */
    public int getMissionTaskAmount() {

        int missionTaskAmount = 0;

        for (MilestoneSummaryInfoBean info : getMilestone_summary_info()) {
            missionTaskAmount += info.getTask_amount();
        }

        return missionTaskAmount;
    }

    public int getMission_id() {
        return mission_id;
    }

    /**
     * Follows the same rule as getEndDatetimeCalendar: an empty or unparseable start_datetime
     * returns the current time, and only ParseException is caught.
     */
    public Calendar getStartDatetimeCalendar(Context context) {

        Calendar calendar = Calendar.getInstance();

        if (!TextUtils.isEmpty(getStart_datetime())) {

            try {
                DateFormat format = FormatHelper.getDateFormat(context);
                calendar.setTime(format.parse(getStart_datetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return calendar;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setMilestone_summary_info(List<MilestoneSummaryInfoBean> milestone_summary_info) {
        this.milestone_summary_info = milestone_summary_info;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
