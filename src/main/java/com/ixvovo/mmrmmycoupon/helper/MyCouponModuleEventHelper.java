/*
 * Keeps one app-wide callback in a lazily created singleton. Each public method checks that a
 * callback is set, then passes its argument straight to the method of the same name. Nothing is
 * returned to the caller.
 */
package com.ixvovo.mmrmmycoupon.helper;

import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;

/**
 * Forwards the my-coupon module's user events to the event callback the app registers; without
 * one they are dropped.
 */
public class MyCouponModuleEventHelper {

    /**
     * volatile for the double-checked creation in getInstance.
     */
    private volatile static MyCouponModuleEventHelper sInstance;

    /**
     * Only the last value set is kept; setting null makes every event a no-op.
     */
    private MyCouponModuleEventCallback mMyCouponModuleEventCallback;

    public static MyCouponModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (MyCouponModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MyCouponModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback; there is one slot, not a list.
     */
    public void setMyCouponModuleEventCallback(MyCouponModuleEventCallback myCouponModuleEventCallback) {
        mMyCouponModuleEventCallback = myCouponModuleEventCallback;
    }

    /**
     * clickTypeId, and the ids in the methods below, are passed on unchanged, nulls included.
     */
    public void openMyCouponList(String clickTypeId) {
        if (mMyCouponModuleEventCallback != null) {
            mMyCouponModuleEventCallback.openMyCouponList(clickTypeId);
        }
    }

    public void myCouponClickCouponActivity(String couponActivityId) {
        if (mMyCouponModuleEventCallback != null) {
            mMyCouponModuleEventCallback.myCouponClickCouponActivity(couponActivityId);
        }
    }

    /**
     * The coupon object itself is handed over, not a copy and not just an id.
     */
    public void openMyCouponDetail(MyCouponData myCouponData) {
        if (mMyCouponModuleEventCallback != null) {
            mMyCouponModuleEventCallback.openMyCouponDetail(myCouponData);
        }
    }

    public void myCouponClickTransfer(MyCouponData myCouponData) {
        if (mMyCouponModuleEventCallback != null) {
            mMyCouponModuleEventCallback.myCouponClickTransfer(myCouponData);
        }
    }

    public void myCouponClickRedeem(MyCouponData myCouponData) {
        if (mMyCouponModuleEventCallback != null) {
            mMyCouponModuleEventCallback.myCouponClickRedeem(myCouponData);
        }
    }

    public void myCouponClickAvailableStore(MyCouponData myCouponData) {
        if (mMyCouponModuleEventCallback != null) {
            mMyCouponModuleEventCallback.myCouponClickAvailableStore(myCouponData);
        }
    }

    /**
     * Implemented by the app; its six methods match the six forwarders above one for one.
     */
    public interface MyCouponModuleEventCallback {
        void openMyCouponList(String clickTypeId);

        void myCouponClickCouponActivity(String couponActivityId);

        void openMyCouponDetail(MyCouponData myCouponData);

        void myCouponClickTransfer(MyCouponData myCouponData);

        void myCouponClickRedeem(MyCouponData myCouponData);

        void myCouponClickAvailableStore(MyCouponData myCouponData);
    }
}
