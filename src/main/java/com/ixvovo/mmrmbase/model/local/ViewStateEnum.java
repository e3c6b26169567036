package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Loading state a view model reports: 1 loading (progress dialog shown), 0 done.
 */
public class ViewStateEnum {
    public static final int DONE = 0;
    public static final int LOADING = 1;

    @IntDef({DONE, LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewStateEnumDef {
    }
}
