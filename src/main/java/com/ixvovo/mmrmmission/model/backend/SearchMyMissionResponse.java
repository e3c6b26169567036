/*
 * Paged result of the member's mission ids, plus the server's system time as a string. That string
 * can be parsed into a Calendar with FormatHelper's date format for the application context. next
 * lives outside results and is reported as -1 when absent. Getters replace null lists and strings
 * with empty ones.
 */
package com.ixvovo.mmrmmission.model.backend;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import timber.log.Timber;

/**
 * 獲得我的任務列表
 *
 */
public class SearchMyMissionResponse extends BaseResponse<SearchMyMissionResponse.Results> {

    private Integer next;

    /**
     * Maps a missing next to -1, so the returned Integer is never null.
     */
    public Integer getNext() {
        return next != null ? next : -1;
    }

    /**
     * Needs a non-null results; a missing id list counts as empty.
     */
    public boolean isEmpty() {
        return getData().getMission_ids().isEmpty();
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {

        private List<Integer> mission_ids;

        private String system_datetime;

        /**
         * The empty list made for a null field is new on each call and not stored.
         */
        public List<Integer> getMission_ids() {
            return mission_ids == null ? new ArrayList<Integer>() : mission_ids;
        }

        /**
         * Parses system_datetime. Any exception, including one from an empty or unparseable value,
         * is passed to Timber.e, and the calendar stays at the current time.
         */
        public Calendar getSystemDateTimeCalendar() {

            // Created before parsing, so the fallback value is the moment of this call, not the
            // server's time.
            Calendar calendar = Calendar.getInstance();

            try {
                DateFormat format = FormatHelper.getDateFormat(BaseMyApplication.getContext());
                calendar.setTime(format.parse(getSystem_datetime()));
            } catch (Exception e) {
                Timber.e(e);
            }

            return calendar;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
