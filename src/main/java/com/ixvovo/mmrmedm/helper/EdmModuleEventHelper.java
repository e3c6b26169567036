/*
 * Keeps one lazily created instance that holds at most one callback. Each event method reads the
 * callback at the moment it is called.
 */
package com.ixvovo.mmrmedm.helper;

import com.ixvovo.mmrmedm.model.local.EdmListData;

/**
 * Forwards the EDM module's user events to the event callback the app registers; without one they
 * are dropped.
 */
public class EdmModuleEventHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static EdmModuleEventHelper sInstance;

    private EdmModuleEventCallback mEdmModuleEventCallback;

    public static EdmModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (EdmModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new EdmModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback. Passing null makes edmClickEdm a no-op.
     */
    public void setEdmModuleEventCallback(EdmModuleEventCallback edmModuleEventCallback) {
        mEdmModuleEventCallback = edmModuleEventCallback;
    }

    public void edmClickEdm(EdmListData edmListData) {
        if (mEdmModuleEventCallback != null) {
            mEdmModuleEventCallback.edmClickEdm(edmListData);
        }
    }

    public interface EdmModuleEventCallback {
        void edmClickEdm(EdmListData edmListData);
    }
}
