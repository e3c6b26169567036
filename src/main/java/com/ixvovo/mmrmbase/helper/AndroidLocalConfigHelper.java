/*
 * Gives one process-wide access point to a local configuration object whose concrete class is
 * chosen by name at runtime. Callers use getInstance() and then query flags, which fall back to a
 * default when no configuration could be loaded.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.config.BaseAndroidLocalConfig;

public class AndroidLocalConfigHelper {

    private BaseAndroidLocalConfig baseAndroidLocalConfig;
    /**
     * volatile lets the double-checked locking in getInstance() publish a fully constructed helper
     * to other threads.
     */
    private static volatile AndroidLocalConfigHelper sInstance;

    private AndroidLocalConfigHelper() {
        try {
            // The concrete config class name is read from a string resource
            Class<?> forName = Class.forName(BaseMyApplication.getContext().getString(R.string.android_local_config_reflect));
            // Any failure here (class not found, wrong type, no public no-arg constructor) is
            // swallowed and leaves the config null. The instance is built only once, so the lookup
            // is never retried.
            baseAndroidLocalConfig = (BaseAndroidLocalConfig) forName.newInstance();
        } catch (Exception e) {

        }
    }

    public static AndroidLocalConfigHelper getInstance() {
        if (sInstance == null) {
            synchronized (AndroidLocalConfigHelper.class) {
                if (sInstance == null) sInstance = new AndroidLocalConfigHelper();
            }
        }

        return sInstance;
    }

    public boolean isFixedFontScale() {
        if (baseAndroidLocalConfig != null) {
            return baseAndroidLocalConfig.isFixedFontScale();
        } else {
            return false;
        }
    }



}
