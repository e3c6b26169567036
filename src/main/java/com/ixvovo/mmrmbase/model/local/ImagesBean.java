/*
 * Holds one image-settings object per screen of the images config, each reached through its own
 * getter. Every getter returns the stored object, or a fresh empty one when the field is null.
 * Callers can therefore chain into getSize_ratio() and getDimenRatio() without null checks, and
 * they get "" when a screen's ratio is not set.
 */
package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.helper.BrandHomeImagesBean;
import com.ixvovo.mmrmbase.helper.StdCMSPageImagesBean;

/**
 * The images config (assets Images.json.txt), by screen.
 */
public class ImagesBean {

    /**
     * Brand home and standard CMS page settings use types from the helper package, while the other
     * fields use model.local types.
     */
    private BrandHomeImagesBean brand_home;
    private CouponActivityDetailImagesBean coupon_activity_detail;
    private CouponDetailImagesBean coupon_detail;
    private HomeAdImagesBean home_ad;
    private MenuDetailImagesBean menu_detail;
    private MyCouponDetailImagesBean my_coupon_detail;
    /**
     * my_privilege_detail and privilege_detail hold the subscription privilege types, not types
     * named after the field.
     */
    private SubscriptionMyPrivilegeDetailImagesBean my_privilege_detail;
    private PointActivityDetailImagesBean point_activity_detail;
    private SubscriptionPrivilegeDetailImagesBean privilege_detail;
    private StdCMSPageImagesBean std_cms_page;
    private StoreDetailImagesBean store_detail;

    public BrandHomeImagesBean getBrand_home() {
        // The fresh default is not stored back, so each call on a null field returns a new object
        // and any change made to it is lost.
        return brand_home == null ? new BrandHomeImagesBean() : brand_home;
    }

    public CouponActivityDetailImagesBean getCoupon_activity_detail() {
        return coupon_activity_detail == null ? new CouponActivityDetailImagesBean() : coupon_activity_detail;
    }

    public CouponDetailImagesBean getCoupon_detail() {
        return coupon_detail == null ? new CouponDetailImagesBean() : coupon_detail;
    }

    public HomeAdImagesBean getHome_ad() {
        return home_ad == null ? new HomeAdImagesBean() : home_ad;
    }

    public MenuDetailImagesBean getMenu_detail() {
        return menu_detail == null ? new MenuDetailImagesBean() : menu_detail;
    }

    public MyCouponDetailImagesBean getMy_coupon_detail() {
        return my_coupon_detail == null ? new MyCouponDetailImagesBean() : my_coupon_detail;
    }

    public SubscriptionMyPrivilegeDetailImagesBean getMy_privilege_detail() {
        return my_privilege_detail == null ? new SubscriptionMyPrivilegeDetailImagesBean() : my_privilege_detail;
    }

    public PointActivityDetailImagesBean getPoint_activity_detail() {
        return point_activity_detail == null ? new PointActivityDetailImagesBean() : point_activity_detail;
    }

    public SubscriptionPrivilegeDetailImagesBean getPrivilege_detail() {
        return privilege_detail == null ? new SubscriptionPrivilegeDetailImagesBean() : privilege_detail;
    }

    public StdCMSPageImagesBean getStd_cms_page() {
        return std_cms_page == null ? new StdCMSPageImagesBean() : std_cms_page;
    }

    public StoreDetailImagesBean getStore_detail() {
        return store_detail == null ? new StoreDetailImagesBean() : store_detail;
    }
}
