package com.talrevex.wang.rsvn;

import android.Manifest;

/**
 * Adding the booking to the calendar from the result screen asks for calendar access first.
 */
final class RsvnResultActivityPermissionsDispatcher {

    private static final int REQUEST_ADDTOCALENDAR3 = 0;
    private static final String[] PERMISSION_ADDTOCALENDAR3 = new String[]{Manifest.permission.WRITE_CALENDAR};

    private RsvnResultActivityPermissionsDispatcher() {
    }

    static void addToCalendar3WithPermissionCheck(RsvnResultActivity target) {
        if (CalendarHelper.hasSelfPermissions(target, PERMISSION_ADDTOCALENDAR3)) {
            target.addToCalendar3();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(target, PERMISSION_ADDTOCALENDAR3, REQUEST_ADDTOCALENDAR3);
        }
    }

    /**
     * A refusal drops the request; other request codes are not this dispatcher's.
     */
    static void onRequestPermissionsResult(RsvnResultActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_ADDTOCALENDAR3 && CalendarHelper.verifyPermissions(grantResults)) {
            target.addToCalendar3();
        }
    }
}
