package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How the links of a link block are offered: 1 alert, 2 popup, 3 modal.
 */
public class LinkBlockLinkStyleEnum {
    public static final int ALERT = 1;
    public static final int POPUP = 2;
    public static final int MODAL = 3;

    @IntDef({ALERT, POPUP, MODAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LinkBlockLinkStyleEnumDef {
    }
}
