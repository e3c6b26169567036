// Stand-in for card.io's io.card.payment.ui.ActivityHelper: part of the small card.io stand-in in
// stubs/java/io/card/payment, with only the members the scanner screen calls.
package io.card.payment.ui;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {
    /** Keeps the app's theme when asked, else card.io's light theme. */
    public static void setActivityTheme(Activity activity, boolean useApplicationTheme) {
        if (!useApplicationTheme) {
            activity.setTheme(android.R.style.Theme_Holo_Light);
        }
    }

    /** The scanner shows a card number: no screenshots. */
    public static void setFlagSecure(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
