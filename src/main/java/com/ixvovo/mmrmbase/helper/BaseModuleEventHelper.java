package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;

/**
 * Forwards the base module's user events (search drawer use) to the event callback the app
 * registers; without one they are dropped.
 */
public class BaseModuleEventHelper {

    private volatile static BaseModuleEventHelper sInstance;

    private BaseModuleEventCallback mBaseModuleEventCallback;

    public static BaseModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (BaseModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new BaseModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void setBaseModuleEventCallback(BaseModuleEventCallback baseModuleEventCallback) {
        mBaseModuleEventCallback = baseModuleEventCallback;
    }

    public void searchDrawerClickItem(Context context, SearchItemBean searchItemBean) {
        if (mBaseModuleEventCallback != null) {
            mBaseModuleEventCallback.searchDrawerClickItem(context, searchItemBean);
        }
    }

    public void searchDrawerSelectOption(Context context, SearchItemBean searchItemBean, SearchOption searchOption) {
        if (mBaseModuleEventCallback != null) {
            mBaseModuleEventCallback.searchDrawerSelectOption(context, searchItemBean, searchOption);
        }
    }

    public void searchDrawerSelectAllOptions(Context context, SearchItemBean searchItemBean) {
        if (mBaseModuleEventCallback != null) {
            mBaseModuleEventCallback.searchDrawerSelectAllOptions(context, searchItemBean);
        }
    }

    public void searchDrawerDeselectAllOptions(Context context, SearchItemBean searchItemBean) {
        if (mBaseModuleEventCallback != null) {
            mBaseModuleEventCallback.searchDrawerDeselectAllOptions(context, searchItemBean);
        }
    }

    public interface BaseModuleEventCallback {
        void searchDrawerClickItem(Context context, SearchItemBean searchItemBean);

        void searchDrawerSelectOption(Context context, SearchItemBean searchItemBean, SearchOption searchOption);

        void searchDrawerSelectAllOptions(Context context, SearchItemBean searchItemBean);

        void searchDrawerDeselectAllOptions(Context context, SearchItemBean searchItemBean);
    }
}
