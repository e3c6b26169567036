package com.ixvovo.wmacommonkit.widget;

import android.app.Activity;

/**
 * Entry for fragments: a fragment whose view was created makes its host activity the one the
 * kit's widgets work in (see {@link WidgetUtils}).
 */
public class ActivityWidgetHelper {

    public static void init(Activity activity) {
        WidgetUtils.init(activity);
    }
}
