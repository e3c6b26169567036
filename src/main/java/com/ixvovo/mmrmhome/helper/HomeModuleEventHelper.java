/*
 * Keeps one lazily created instance holding at most one HomeModuleEventCallback. Each of the four
 * event methods passes its argument, unchanged, to the method of the same name on that callback.
 */
package com.ixvovo.mmrmhome.helper;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

/**
 * Forwards the home module's user events to the event callback the app registers; without one
 * they are dropped.
 */
public class HomeModuleEventHelper {

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread never sees a
     * partly built instance.
     */
    private volatile static HomeModuleEventHelper sInstance;

    private HomeModuleEventCallback mHomeModuleEventCallback;

    public static HomeModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (HomeModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new HomeModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier one. null turns off
     * forwarding for all four events.
     */
    public void setHomeModuleEventCallback(HomeModuleEventCallback homeModuleEventCallback) {
        mHomeModuleEventCallback = homeModuleEventCallback;
    }

    public void homeClickHomeAd(CMSSearchListItemBean cmsSearchListItemBean) {
        if (mHomeModuleEventCallback != null) {
            mHomeModuleEventCallback.homeClickHomeAd(cmsSearchListItemBean);
        }
    }

    public void homeClickMainButton(ButtonBean buttonBean) {
        if (mHomeModuleEventCallback != null) {
            mHomeModuleEventCallback.homeClickMainButton(buttonBean);
        }
    }

    public void homeClickNavButton(ButtonBean buttonBean) {
        if (mHomeModuleEventCallback != null) {
            mHomeModuleEventCallback.homeClickNavButton(buttonBean);
        }
    }

    public void sideMenuClickMainButton(ButtonBean buttonBean) {
        if (mHomeModuleEventCallback != null) {
            mHomeModuleEventCallback.sideMenuClickMainButton(buttonBean);
        }
    }

    /**
     * Ad clicks pass the CMS list item, and main button, navigation button and side menu clicks
     * pass the tapped ButtonBean.
     */
    public interface HomeModuleEventCallback {
        void homeClickHomeAd(CMSSearchListItemBean cmsSearchListItemBean);

        void homeClickMainButton(ButtonBean buttonBean);

        void homeClickNavButton(ButtonBean buttonBean);

        void sideMenuClickMainButton(ButtonBean buttonBean);
    }
}
