package com.ixvovo.mmrmbase.model.local;

import java.util.Calendar;

/**
 * A date of the search config given relative to today: years, months and days to add.
 */
public class DateOption {

    private int year;
    private int month;
    private int day;

    /**
     * Today plus the offsets.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }
}
