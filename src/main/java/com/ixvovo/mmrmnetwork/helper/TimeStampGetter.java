package com.ixvovo.mmrmnetwork.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The timestamp every request body carries, and the format to read it back.
 */
public class TimeStampGetter {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final SimpleDateFormat TIMESTAMP_DATE_FORMAT = new SimpleDateFormat(DEFAULT_PATTERN, Locale.US);

    /**
     * An empty pattern keeps the current one.
     */
    public static void setDateTimeFormatPattern(String pattern) {
        if (pattern != null && !pattern.isEmpty()) {
            synchronized (TIMESTAMP_DATE_FORMAT) {
                TIMESTAMP_DATE_FORMAT.applyPattern(pattern);
            }
        }
    }

    public static String getTimestamp() {
        synchronized (TIMESTAMP_DATE_FORMAT) {
            return TIMESTAMP_DATE_FORMAT.format(Calendar.getInstance().getTime());
        }
    }
}
