/*
 * Describes one member achievement: a title, a list image, a detail image and a completion time
 * kept as text. The completion time becomes a Calendar through FormatHelper's date format for the
 * application context from BaseMyApplication, so callers pass no Context. Null strings are
 * returned as empty strings and null images as new FeatureImage objects.
 */
package com.ixvovo.mmrmmission.model.backend;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.text.DateFormat;
import java.util.Calendar;
import timber.log.Timber;

/**
 * 會員成就
 *
 */
public class MyAchievementBean {

    /**
     * Parsed only on demand by getCompleteDatetimeCalendar; no parsed form is cached.
     */
    private String complete_datetime;

    private FeatureImage detail_image;

    private FeatureImage list_image;

    private String title;

    /**
     * Any exception while parsing complete_datetime, including a parse failure, is caught and
     * passed to Timber.e. The calendar then stays at the current time.
     */
    public Calendar getCompleteDatetimeCalendar() {

        // There is no emptiness check before parsing, unlike MissionInformationBean. An empty
        // value still goes to parse and ends in the catch block.
        Calendar calendar = Calendar.getInstance();

        try {
            DateFormat format = FormatHelper.getDateFormat(BaseMyApplication.getContext());
            calendar.setTime(format.parse(getComplete_datetime()));
        } catch (Exception e) {
            Timber.e(e);
        }

        return calendar;
    }

    public String getComplete_datetime() {
        return complete_datetime == null ? "" : complete_datetime;
    }

    /**
     * With a null field, each call returns a different new FeatureImage, so edits to it are not
     * kept and two calls never return the same object; getList_image behaves the same way.
     */
    public FeatureImage getDetail_image() {
        return detail_image == null ? new FeatureImage() : detail_image;
    }

    public FeatureImage getList_image() {
        return list_image == null ? new FeatureImage() : list_image;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setComplete_datetime(String complete_datetime) {
        this.complete_datetime = complete_datetime;
    }

    public void setDetail_image(FeatureImage detail_image) {
        this.detail_image = detail_image;
    }

    public void setList_image(FeatureImage list_image) {
        this.list_image = list_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
