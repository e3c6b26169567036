/*
 * Declares three hooks, each given a Context: registering a channel, and registering or
 * deregistering the push token.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

public abstract class BasePushTokenRegister {

    public abstract void registerChannel(Context context);

    public abstract void registerPushToken(Context context);

    public abstract void deregisterPushToken(Context context);

}
