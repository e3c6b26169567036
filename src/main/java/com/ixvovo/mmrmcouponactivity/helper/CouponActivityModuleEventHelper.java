/*
 * A single shared instance holds at most one callback. Each forwarding method reads that callback
 * at call time and, if one is set, passes its argument on unchanged to the callback method of the
 * same name. Setting a new callback replaces the previous one. Each call runs the callback on the
 * calling thread.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

/**
 * Forwards the coupon activity module's user events to the event callback the app registers;
 * without one they are dropped.
 */
public class CouponActivityModuleEventHelper {

    /**
     * volatile, so a thread reading the field outside the lock sees a fully built instance.
     */
    private volatile static CouponActivityModuleEventHelper sInstance;

    /**
     * The one registered callback; it is null until set, and a later set replaces it.
     */
    private CouponActivityModuleEventCallback mCouponActivityModuleEventCallback;

    /**
     * The outer null check avoids locking after the first call. The inner check, under the class
     * lock, keeps two racing threads from each building an instance.
     */
    public static CouponActivityModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (CouponActivityModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new CouponActivityModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Accepts null, which turns every forwarding method below into a no-op.
     */
    public void setCouponActivityModuleEventCallback(CouponActivityModuleEventCallback couponActivityModuleEventCallback) {
        mCouponActivityModuleEventCallback = couponActivityModuleEventCallback;
    }

    public void couponActivityListClickMyCoupon() {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityListClickMyCoupon();
        }
    }

    public void couponActivityListClickPointMarquee() {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityListClickPointMarquee();
        }
    }

    public void couponActivityListClickSearch() {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityListClickSearch();
        }
    }

    /**
     * The mode number is passed on as is; the helper does not check it.
     */
    public void couponActivityListSwitchViewMode(int newViewMode) {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityListSwitchViewMode(newViewMode);
        }
    }

    public void couponActivityListClickActivity(CouponActivityData couponActivityData) {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityListClickActivity(couponActivityData);
        }
    }

    public void couponActivityListAddCalendar(CouponActivityData couponActivityData) {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityListAddCalendar(couponActivityData);
        }
    }

    /**
     * Forwarded like the list events; what redeeming does is left to the callback.
     */
    public void couponActivityRedeemCouponActivity(CouponActivityData couponActivityData) {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponActivityRedeemCouponActivity(couponActivityData);
        }
    }

    /**
     * Takes the coupon bean rather than activity data, as couponClickAvailableStore does.
     */
    public void openCouponDetail(CouponInformationBean couponInformationBean) {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.openCouponDetail(couponInformationBean);
        }
    }

    public void couponClickAvailableStore(CouponInformationBean couponInformationBean) {
        if (mCouponActivityModuleEventCallback != null) {
            mCouponActivityModuleEventCallback.couponClickAvailableStore(couponInformationBean);
        }
    }

    /**
     * Implemented by the app. Every method here has a forwarding method of the same name in the
     * helper, so adding an event means adding both.
     */
    public interface CouponActivityModuleEventCallback {
        void couponActivityListClickMyCoupon();

        void couponActivityListClickPointMarquee();

        void couponActivityListClickSearch();

        void couponActivityListSwitchViewMode(int newViewMode);

        void couponActivityListClickActivity(CouponActivityData couponActivityData);

        void couponActivityListAddCalendar(CouponActivityData couponActivityData);

        void couponActivityRedeemCouponActivity(CouponActivityData couponActivityData);

        void openCouponDetail(CouponInformationBean couponInformationBean);

        void couponClickAvailableStore(CouponInformationBean couponInformationBean);
    }
}
