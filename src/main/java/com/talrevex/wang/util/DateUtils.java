package com.talrevex.wang.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date, text and image helpers of the reservation screens. Reservation dates travel as
 * "yyyy-MM-dd" and times as "HH:mm" (the booking backend's d_rvnm / t_rvnm); lists such as
 * part_qty or stor_man1 travel as comma separated text.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String DATETIME_FORMAT = DATE_FORMAT + TIME_FORMAT;
    public static final String SLOT_TIME_FORMAT = TIME_FORMAT;
    public static final String DATE_REQUEST_FORMAT = DATE_FORMAT;
    public static final String PATTERN_REQUEST_DATE = DATE_FORMAT;
    public static final String PATTERN_REQUEST_TIME = TIME_FORMAT;
    public static final String PATTERN_DATE = DATE_FORMAT;
    public static final String DATE_ONLY_FORMAT = DATE_FORMAT;
    public static final String STORE_DATE_FORMAT = DATE_FORMAT;
    public static final String BOOKING_DATE_FORMAT = DATE_FORMAT;
    public static final String DATE_PATTERN = "yyyy/MM/dd";
    public static final String DATE_DISPLAY_FORMAT = "yyyy/MM/dd (E)";
    public static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm";
    public static final String PATTERN_DISPLAY_TIME = TIME_FORMAT;

    private static final String LIST_SEPARATOR = ",";

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Null when the text is empty or does not match the pattern.
     */
    public static Calendar parseCalendar(String text, String pattern) {
        Date date = parse(text, formatter(pattern));
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar parseDate(String text, String pattern) {
        return parseCalendar(text, pattern);
    }

    /**
     * Null when the text is empty or does not match the format.
     */
    public static Date parse(String text, SimpleDateFormat format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "" for a null date.
     */
    public static String format(Date date, SimpleDateFormat format) {
        return date == null ? "" : format.format(date);
    }

    public static String format(Calendar calendar, String pattern) {
        return calendar == null ? "" : formatter(pattern).format(calendar.getTime());
    }

    /**
     * The reservation's date and time side by side, as shown to the member.
     */
    public static String format(Calendar date, Calendar time) {
        return formatDateTime(date, time);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return format(calendar, pattern);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return format(calendar, pattern);
    }

    public static String formatDate(Calendar calendar) {
        return format(calendar, DATE_PATTERN);
    }

    public static String formatDisplayDate(Calendar calendar) {
        return format(calendar, DATE_DISPLAY_FORMAT);
    }

    public static String formatTime(Calendar calendar) {
        return format(calendar, TIME_FORMAT);
    }

    public static String formatDateTime(Calendar date, Calendar time) {
        return String.format("%s %s", formatDate(date), formatTime(time)).trim();
    }

    /**
     * "2,4,6" gives ["2", "4", "6"]; entries are trimmed, empty ones dropped; null gives [].
     */
    public static List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        for (String item : text.split(LIST_SEPARATOR)) {
            if (!TextUtils.isEmpty(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /**
     * Party sizes offered by a store: "1,6" (the range 1 to 6) or a longer list "2,4,6" (each
     * size as given).
     */
    public static List<String> parseQuantityList(String text) {
        List<String> values = splitToList(text);
        if (values.size() == 2 && TextUtils.isDigitsOnly(values.get(0)) && TextUtils.isDigitsOnly(values.get(1))) {
            int min = Integer.parseInt(values.get(0));
            int max = Integer.parseInt(values.get(1));
            if (min < max) {
                List<String> range = new ArrayList<>();
                for (int i = min; i <= max; i++) {
                    range.add(String.valueOf(i));
                }
                return range;
            }
        }
        return values;
    }

    /**
     * Value of the first entry with the key, null when there is none.
     */
    public static String getValue(List<KeyValueBean> meta, String key) {
        if (meta == null) {
            return null;
        }
        for (KeyValueBean bean : meta) {
            if (bean != null && TextUtils.equals(bean.getKey(), key)) {
                return bean.getValue();
            }
        }
        return null;
    }

    public static String getMetaValue(List<KeyValueBean> meta, String key) {
        return getValue(meta, key);
    }

    public static void showSuccessDialog(Context context, String message, View.OnClickListener listener) {
        Utility.showCommonDialog(context, message, listener);
    }

    /**
     * Lays the view out at width x height pixels and draws it.
     */
    public static Bitmap viewToBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Stores the bitmap in the device's pictures; null when it could not be stored.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "rsvn_" + System.currentTimeMillis(), null);
        return url == null ? null : Uri.parse(url);
    }

    public static void shareImage(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
