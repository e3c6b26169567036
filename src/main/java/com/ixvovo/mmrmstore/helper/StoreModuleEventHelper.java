/*
 * Singleton relay for the store module's user events. Each method forwards to the app's callback
 * if one is set, and otherwise does nothing. StoreButtonActions reports bottom-button clicks
 * through storeClickMainButton before performing them.
 */
package com.ixvovo.mmrmstore.helper;

import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Forwards the store module's user events to the event callback the app registers; without one
 * they are dropped.
 */
public class StoreModuleEventHelper {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private volatile static StoreModuleEventHelper sInstance;

    private StoreModuleEventCallback mStoreModuleEventCallback;

    public static StoreModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (StoreModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new StoreModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback; passing null stops all forwarding.
     */
    public void setStoreModuleEventCallback(StoreModuleEventCallback storeModuleEventCallback) {
        mStoreModuleEventCallback = storeModuleEventCallback;
    }

    public void openStoreDetail(StoreInformationBean storeInformationBean) {
        if (mStoreModuleEventCallback != null) {
            mStoreModuleEventCallback.openStoreDetail(storeInformationBean);
        }
    }

    public void storeClickSearch() {
        if (mStoreModuleEventCallback != null) {
            mStoreModuleEventCallback.storeClickSearch();
        }
    }

    public void storeListDidSetFilter(SearchStoreBody.Params params) {
        if (mStoreModuleEventCallback != null) {
            mStoreModuleEventCallback.storeListDidSetFilter(params);
        }
    }

    /**
     * Called before a button's action runs, including for sub-buttons chosen from the more popup.
     */
    public void storeClickMainButton(StoreInformationBean storeInformationBean, ButtonBean buttonBean) {
        if (mStoreModuleEventCallback != null) {
            mStoreModuleEventCallback.storeClickMainButton(storeInformationBean, buttonBean);
        }
    }

    public interface StoreModuleEventCallback {
        void openStoreDetail(StoreInformationBean storeInformationBean);

        void storeClickSearch();

        void storeListDidSetFilter(SearchStoreBody.Params params);

        void storeClickMainButton(StoreInformationBean storeInformationBean, ButtonBean buttonBean);
    }
}
