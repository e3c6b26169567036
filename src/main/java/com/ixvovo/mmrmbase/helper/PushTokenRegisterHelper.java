/*
 * Forwards push-token registration, deregistration and channel registration to an implementation
 * named by the push_token_register_reflect string resource, which is created once by reflection
 * inside a lazily built singleton. If that load fails, every method quietly does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

public class PushTokenRegisterHelper {
    private static volatile PushTokenRegisterHelper sInstance;
    private BasePushTokenRegister mBasePushTokenRegister;

    public static PushTokenRegisterHelper getInstance() {
        if (sInstance == null) {
            synchronized (PushTokenRegisterHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushTokenRegisterHelper();
                }
            }
        }
        return sInstance;
    }

    private PushTokenRegisterHelper() {
        try {
            // This needs the application context to be ready and the named class to have a public
            // no-argument constructor. Any exception, including a ClassCastException for a class
            // of the wrong type, is swallowed and leaves the field null.
            mBasePushTokenRegister = (BasePushTokenRegister) Class.forName(BaseMyApplication.getContext().getString(R.string.push_token_register_reflect)).newInstance();
        } catch (Exception ignored) {
        }
    }

    public void registerPushToken(Context context) {
        if (mBasePushTokenRegister != null) {
            mBasePushTokenRegister.registerPushToken(context);
        }
    }

    public void deregisterPushToken(Context context) {
        if (mBasePushTokenRegister != null) {
            mBasePushTokenRegister.deregisterPushToken(context);
        }
    }

    public void registerChannel(Context context) {
        if (mBasePushTokenRegister != null) {
            mBasePushTokenRegister.registerChannel(context);
        }
    }
}
