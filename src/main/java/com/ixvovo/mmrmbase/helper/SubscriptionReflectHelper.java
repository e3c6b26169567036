/*
 * Opens subscription pages through an implementation whose class name comes from the
 * subscription_reflect string resource; it is created once by reflection inside a lazily built,
 * double-checked singleton. If loading fails, the exception is logged with Timber and the field
 * stays null, so every open call does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import timber.log.Timber;

public class SubscriptionReflectHelper {
    private BaseSubscriptionReflectHelper mBaseSubscriptionReflectHelper;

    private SubscriptionReflectHelper() {
        try {
            mBaseSubscriptionReflectHelper = (BaseSubscriptionReflectHelper) Class.forName(BaseMyApplication.getContext().getString(R.string.subscription_reflect)).newInstance();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static SubscriptionReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (SubscriptionReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new SubscriptionReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SubscriptionReflectHelper sInstance;

    public void openSubscriptionPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openSubscriptionPage(context);
        }
    }

    /**
     * Passes an empty id, whereas the two-argument overload may pass null from a missing query
     * parameter.
     */
    public void openMySubscriptionPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(context, "");
        }
    }

    public void openMySubscriptionPage(Context context, String id) {
        if (mBaseSubscriptionReflectHelper != null) {
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(context, id);
        }
    }
}
