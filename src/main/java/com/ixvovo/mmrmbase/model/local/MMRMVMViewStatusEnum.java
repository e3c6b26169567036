/*
 * Defines the page status codes a view model posts, and the IntDef lets lint flag annotated ints
 * that take other values.
 */
package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Page status a view model reports: 0 normal, 1 empty, 2 error.
 */
public class MMRMVMViewStatusEnum {
    public static final int NORMAL = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;

    /**
     * Source retention means nothing checks the value at runtime, so an int outside 0..2 still
     * passes through.
     */
    @IntDef({NORMAL, EMPTY, ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MMRMVMViewStatusEnumDef {
    }
}
