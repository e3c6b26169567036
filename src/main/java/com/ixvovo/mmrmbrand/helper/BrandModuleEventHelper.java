/*
 * One lazily created instance holds at most one BrandModuleEventCallback. Each brandClick method
 * checks that callback at call time and passes its arguments on unchanged to the matching
 * interface method. setBrandModuleEventCallback replaces whatever was registered, so events go to
 * the most recent callback, and none are stored while no callback is set.
 */
package com.ixvovo.mmrmbrand.helper;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Forwards the brand module's user events to the event callback the app registers; without one
 * they are dropped.
 */
public class BrandModuleEventHelper {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static BrandModuleEventHelper sInstance;

    /**
     * Kept for as long as the singleton lives, which means the callback stays reachable until it
     * is replaced or set to null.
     */
    private BrandModuleEventCallback mBrandModuleEventCallback;

    /**
     * Created on first use, and the lock is taken only while the field is still null.
     */
    public static BrandModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (BrandModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new BrandModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passing null turns forwarding off, and every event after that is dropped.
     */
    public void setBrandModuleEventCallback(BrandModuleEventCallback brandModuleEventCallback) {
        mBrandModuleEventCallback = brandModuleEventCallback;
    }

    /**
     * Because the null check runs on each call, events raised before a callback is registered are
     * lost, not queued.
     */
    public void brandClickContactUs(BrandInformationBean brandInformationBean) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickContactUs(brandInformationBean);
        }
    }

    /**
     * The address is passed on as given, with no check or formatting.
     */
    public void brandClickContactUsEmail(BrandInformationBean brandInformationBean, String email) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickContactUsEmail(brandInformationBean, email);
        }
    }

    /**
     * The number is passed on as given; what happens next, such as dialing, is up to the callback.
     */
    public void brandClickContactUsTel(BrandInformationBean brandInformationBean, String tel) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickContactUsTel(brandInformationBean, tel);
        }
    }

    /**
     * Both beans go to the callback as received, and either may be null if the caller passes null.
     */
    public void brandClickCouponActivity(BrandInformationBean brandInformationBean,
                                         CouponActivityInformationBean couponActivityInformationBean) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickCouponActivity(brandInformationBean, couponActivityInformationBean);
        }
    }

    /**
     * The clicked button's bean travels with the brand so the callback can tell which bottom
     * button was used.
     */
    public void brandClickMainButton(BrandInformationBean brandInformationBean, ButtonBean buttonBean) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickMainButton(brandInformationBean, buttonBean);
        }
    }

    public void brandClickNearbyStore(BrandInformationBean brandInformationBean, StoreInformationBean storeInformationBean) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickNearbyStore(brandInformationBean, storeInformationBean);
        }
    }

    public void brandClickNews(BrandInformationBean brandInformationBean, CMSSearchListItemBean cmsSearchListItemBean) {
        if (mBrandModuleEventCallback != null) {
            mBrandModuleEventCallback.brandClickNews(brandInformationBean, cmsSearchListItemBean);
        }
    }

    /**
     * Every event carries the brand bean first and then the item or value involved, so one
     * implementation can record all brand events in the same form.
     */
    public interface BrandModuleEventCallback {
        void brandClickContactUs(BrandInformationBean brandInformationBean);

        void brandClickContactUsEmail(BrandInformationBean brandInformationBean, String email);

        void brandClickContactUsTel(BrandInformationBean brandInformationBean, String tel);

        void brandClickCouponActivity(BrandInformationBean brandInformationBean,
                                      CouponActivityInformationBean couponActivityInformationBean);

        void brandClickMainButton(BrandInformationBean brandInformationBean, ButtonBean buttonBean);

        void brandClickNearbyStore(BrandInformationBean brandInformationBean, StoreInformationBean storeInformationBean);

        void brandClickNews(BrandInformationBean brandInformationBean, CMSSearchListItemBean cmsSearchListItemBean);
    }
}
