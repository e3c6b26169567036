package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Opens the subscription screens (named by subscription_reflect, used through
 * SubscriptionReflectHelper).
 */
public abstract class BaseSubscriptionReflectHelper {

    public abstract void openSubscriptionPage(Context context);

    /**
     * id: the subscription program to show; "" for the list.
     */
    public abstract void openMySubscriptionPage(Context context, String id);
}
