package com.talrevex.wang.rsvn;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Adding a booking record to the calendar asks for calendar access first; once granted (now or
 * in the permission answer) the record screen adds it.
 */
final class CalendarHelper {

    private static final int REQUEST_ADD_TO_CALENDAR = 0;
    private static final String[] PERMISSION_CALENDAR = new String[]{Manifest.permission.WRITE_CALENDAR};

    private CalendarHelper() {
    }

    static void requestAddToCalendar(RsvnRecordActivity target) {
        if (hasSelfPermissions(target, PERMISSION_CALENDAR)) {
            target.addToCalendar();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALENDAR, REQUEST_ADD_TO_CALENDAR);
        }
    }

    /**
     * A refusal drops the request; other request codes are not this helper's.
     */
    static void onRequestPermissionsResult(RsvnRecordActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_ADD_TO_CALENDAR && verifyPermissions(grantResults)) {
            target.addToCalendar();
        }
    }

    static boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty result (the request was interrupted) counts as refused.
     */
    static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
