package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a web view button gets its url: 0 the button's url, 1 the config value of config_key.
 */
public class ButtonsWebViewConfigTypeEnum {
    public static final int URL = 0;
    public static final int CONFIG_KEY = 1;

    @IntDef({URL, CONFIG_KEY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonsWebViewConfigTypeEnumDef {
    }
}
