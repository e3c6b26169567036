package com.ixvovo.wmacommonkit.widget;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity the kit's widgets currently work in. BaseActivity calls init in onCreate, so
 * the last created activity is the current one. Held weakly: a destroyed activity is not kept.
 */
public class WidgetUtils {

    private static WeakReference<Activity> sActivity = new WeakReference<>(null);

    public static void init(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }

    /**
     * The activity given to the last init, or null when there is none or it was collected.
     */
    public static Activity getActivity() {
        return sActivity.get();
    }
}
