// Stand-in for card.io's io.card.payment.i18n.LocalizedStrings: part of the small card.io stand-in
// in stubs/java/io/card/payment; English texts only.
package io.card.payment.i18n;

import android.content.Intent;

public final class LocalizedStrings {
    public static String getString(StringKey key) {
        switch (key) {
            case ERROR_NO_DEVICE_SUPPORT:
                return "This device cannot use the camera to read card numbers.";
            case ERROR_CAMERA_CONNECT_FAIL:
                return "Device camera is unavailable.";
            default:
                return "The device encountered an unexpected error opening the camera.";
        }
    }

    public static void setLanguage(Intent intent) {
    }
}
