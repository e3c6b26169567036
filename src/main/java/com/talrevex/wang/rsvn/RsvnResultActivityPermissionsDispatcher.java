package com.talrevex.wang.rsvn;

import android.Manifest;

/**
 * Adding the booking to the calendar from the result screen asks for calendar access first.
 */
final class RsvnResultActivityPermissionsDispatcher {

    private static final int REQUEST_ADDTOCALENDAR = 0;
    private static final String[] PERMISSION_ADDTOCALENDAR = new String[]{Manifest.permission.WRITE_CALENDAR};

    private RsvnResultActivityPermissionsDispatcher() {
    }

    static void addToCalendarWithPermissionCheck(RsvnResultActivity target) {
        if (CalendarHelper.hasSelfPermissions(target, PERMISSION_ADDTOCALENDAR)) {
            target.addToCalendar();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(target, PERMISSION_ADDTOCALENDAR, REQUEST_ADDTOCALENDAR);
        }
    }

    /**
     * A refusal drops the request; other request codes are not this dispatcher's.
     */
    static void onRequestPermissionsResult(RsvnResultActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_ADDTOCALENDAR && CalendarHelper.verifyPermissions(grantResults)) {
            target.addToCalendar();
        }
    }
}
