/*
 * Runs start-up hooks for ten feature areas. Each hook is a class whose fully qualified name is
 * read from a string resource and loaded by reflection. appCreate() calls the notifiers in a fixed
 * order: brand, store, config, term, third-party login, level, point, transaction, coupon, member
 * data. Each notifier builds a fresh instance and calls onAppCreate() on it. Each notifier catches
 * and logs its own exceptions, so a missing or broken hook does not stop the ones after it. No
 * instance is kept, so a second appCreate() call creates and notifies new objects.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import logging.core.Logger;

public class AppCreateObserveManager  {

    /**
     * BaseMyApplication must be able to supply a Context before this runs, because each notifier
     * reads its class name through it. With a null context every lookup throws inside its try and
     * is only logged.
     */
    public static void appCreate() {
        // The calls are sequential on the caller's thread, so each hook's onAppCreate() call
        // returns before the next hook is loaded. For example, the brand hook's call returns
        // before the store class is looked up.
        notifyBrandObserver();
        notifyStoreObserver();
        notifyConfigObserver();
        notifyTermObserver();
        notifyThirdLoginObserver();
        notifyLevelObserver();
        notifyPointObserver();
        notifyTransactionObserver();
        notifyMyCouponObserver();
        notifyMemberDataObserver();

    }

    private static void notifyBrandObserver() {
        try {
            Class<?> forName = Class.forName(BaseMyApplication.getContext().getString(R.string.brand_app_create_observer_reflect));
            // newInstance() needs an accessible no-argument constructor. A name that resolves to a
            // class that is not a BaseAppCreateObserver fails at this cast with
            // ClassCastException, which is caught below.
            BaseAppCreateObserver brandManager = (BaseAppCreateObserver) forName.newInstance();
            brandManager.onAppCreate();
        } catch (Exception e) {
            // Only Exception is caught here, so an Error raised while loading or running a hook
            // propagates out of appCreate() and the remaining hooks are skipped.
            Logger.log(e);
        }
    }

    private static void notifyStoreObserver() {
        try {
            Class<?> storeObserverClass = Class.forName(BaseMyApplication.getContext().getString(R.string.store_app_create_observer_reflect));
            BaseAppCreateObserver storeObserver = (BaseAppCreateObserver) storeObserverClass.newInstance();
            storeObserver.onAppCreate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyConfigObserver() {
        try {
            Class<?> forName = Class.forName(BaseMyApplication.getContext().getString(R.string.config_app_create_observer_reflect));
            BaseAppCreateObserver configManager = (BaseAppCreateObserver) forName.newInstance();
            configManager.onAppCreate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyTermObserver() {
        try {
            Class<?> forName = Class.forName(BaseMyApplication.getContext().getString(R.string.term_app_create_observer_reflect));
            BaseAppCreateObserver termManager = (BaseAppCreateObserver) forName.newInstance();
            termManager.onAppCreate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyThirdLoginObserver() {
        try {
            Class<?> forName = Class.forName(BaseMyApplication.getContext().getString(R.string.third_login_app_create_observer_reflect));
            BaseAppCreateObserver thirdPartyLoginManager = (BaseAppCreateObserver) forName.newInstance();
            thirdPartyLoginManager.onAppCreate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyLevelObserver() {
        try {

            Class<?> receivePersonalLevelEventClass = Class.forName(BaseMyApplication.getContext().getString(R.string.level_app_create_observer_reflect));
            BaseAppCreateObserver receivePersonalLevelEvent = (BaseAppCreateObserver) receivePersonalLevelEventClass.newInstance();
            receivePersonalLevelEvent.onAppCreate();

        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyPointObserver() {
        try {

            Class<?> receivePersonalLevelEventClass = Class.forName(BaseMyApplication.getContext().getString(R.string.point_app_create_observer_reflect));
            BaseAppCreateObserver receivePersonalLevelEvent = (BaseAppCreateObserver) receivePersonalLevelEventClass.newInstance();
            receivePersonalLevelEvent.onAppCreate();

        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyTransactionObserver() {
        try {
            Class<?> receivePersonalLevelEventClass = Class.forName(BaseMyApplication.getContext().getString(R.string.transaction_app_create_observer_reflect));
            BaseAppCreateObserver receivePersonalLevelEvent = (BaseAppCreateObserver) receivePersonalLevelEventClass.newInstance();
            receivePersonalLevelEvent.onAppCreate();

        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyMyCouponObserver() {
        try {
            Class<?> myCouponObserverClass = Class.forName(BaseMyApplication.getContext().getString(R.string.mycoupon_app_create_observer_reflect));
            BaseAppCreateObserver myCouponObserver = (BaseAppCreateObserver) myCouponObserverClass.newInstance();
            myCouponObserver.onAppCreate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private static void notifyMemberDataObserver() {
        try {
            Class<?> memberDataObserverClass = Class.forName(BaseMyApplication.getContext().getString(R.string.member_data_app_create_observer_reflect));
            BaseAppCreateObserver memberDataObserver = (BaseAppCreateObserver) memberDataObserverClass.newInstance();
            memberDataObserver.onAppCreate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }


}
