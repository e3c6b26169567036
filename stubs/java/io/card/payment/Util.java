// Stand-in for card.io's io.card.payment.Util: part of the small card.io stand-in in
// stubs/java/io/card/payment, with only the members the scanner screen calls.
package io.card.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class Util {
    public static boolean deviceSupportsTorch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /** The scanner screen must be in the manifest and handle orientation changes itself: null when it does. */
    public static String manifestHasConfigChange(ResolveInfo resolveInfo, Class activityClass) {
        if (resolveInfo == null) {
            return "Didn't find " + activityClass.getName() + " in the AndroidManifest.xml";
        }
        if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_ORIENTATION) == 0) {
            return activityClass.getName() + " requires attribute android:configChanges=\"orientation\"";
        }
        return null;
    }

    public static boolean hardwareSupported() {
        return true;
    }

    public static void logNativeMemoryStats() {
    }

    /** Puts the shown card image into the result when the caller asked for it. */
    public static void writeCapturedCardImageIfNecessary(Intent origIntent, Intent dataIntent, OverlayView overlay) {
    }
}
