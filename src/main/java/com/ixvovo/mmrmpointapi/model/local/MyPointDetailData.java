/*
 * Row model for a point detail list. viewType marks each item as either a section header or a
 * point data row. Each item carries a title, amount, datetime text, id and key-value meta. The
 * string getters and getMeta return empty values instead of null.
 */
package com.ixvovo.mmrmpointapi.model.local;

import android.content.Context;

import com.ixvovo.mmrmpointapi.R;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPointDetailData {

    /**
     * The two view type values, 10 and 12, differ, so a row's kind can be told from viewType
     * alone.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_POINT_DATA = 12;
    public @interface PointDetailListViewTypeDef {}


    private String title;
    private String amount;
    private String datetime;
    private String id;
    private List<KeyValueBean> meta;
    private int viewType;


    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public Calendar getDatetimeCalendar(Context context) {
        // The pattern comes from a string resource, so parsing follows whatever that resource
        // resolves to for the given context.
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.point_datetimeformat));
        Calendar calendar = Calendar.getInstance();
        try {
            // Uses getDatetime, so a null datetime is parsed as an empty string.
            calendar.setTime(dateFormat.parse(getDatetime()));
        } catch (ParseException e) {}
        // If parsing fails, the calendar keeps the current time set by getInstance, so a blank or
        // malformed datetime yields now rather than an error.
        return calendar;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<KeyValueBean> getMeta() {
        return this.meta == null ? new ArrayList<>() : this.meta;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(@PointDetailListViewTypeDef int viewType) {
        this.viewType = viewType;
    }
}
