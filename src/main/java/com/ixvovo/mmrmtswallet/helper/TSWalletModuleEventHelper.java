/*
 * A process-wide singleton holding at most one event callback, where each forwarding method calls
 * the matching callback method only when one is registered. A new registration replaces the old
 * one.
 */
package com.ixvovo.mmrmtswallet.helper;

/**
 * Forwards the wallet module's user events to the event callback the app registers; without one
 * they are dropped.
 */
public class TSWalletModuleEventHelper {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private volatile static TSWalletModuleEventHelper sInstance;

    private TSWalletModuleEventCallback mTSWalletModuleEventCallback;

    public static TSWalletModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (TSWalletModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new TSWalletModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passing null turns forwarding off again.
     */
    public void setTSWalletModuleEventCallback(TSWalletModuleEventCallback callback) {
        mTSWalletModuleEventCallback = callback;
    }

    public void walletTSCardClickUnbind() {
        if (mTSWalletModuleEventCallback != null) {
            mTSWalletModuleEventCallback.walletTSCardClickUnbind();
        }
    }

    public void walletTSCardClickAdd() {
        if (mTSWalletModuleEventCallback != null) {
            mTSWalletModuleEventCallback.walletTSCardClickAdd();
        }
    }
}
