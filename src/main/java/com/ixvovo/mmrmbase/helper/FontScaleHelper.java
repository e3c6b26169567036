package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps an activity's text at the standard size (font scale 1) whatever the system font size is.
 */
public class FontScaleHelper {

    private static final float FIXED_FONT_SCALE = 1.0f;

    /**
     * A context whose configuration has the fixed font scale; the same context when it has it
     * already.
     */
    public static Context changeActivityFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.fontScale == FIXED_FONT_SCALE) {
            return context;
        }
        Configuration fixed = new Configuration(configuration);
        fixed.fontScale = FIXED_FONT_SCALE;
        return context.createConfigurationContext(fixed);
    }

    /**
     * Sets the fixed font scale on the resources' configuration, updating them only when it
     * differs.
     */
    @SuppressWarnings("deprecation")
    public static Resources changeActivityFontScale(Context context, Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != FIXED_FONT_SCALE) {
            configuration.fontScale = FIXED_FONT_SCALE;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
