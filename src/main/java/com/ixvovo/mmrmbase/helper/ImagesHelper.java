/*
 * Loads the app's custom image configuration once, from the bundled asset Images.json.txt parsed
 * into an ImagesBean, and exposes each screen's section through a getter. The constructor is the
 * only place the asset is read, and every getter returns a section of that one parsed object. When
 * parsing yields null, the helper keeps an empty ImagesBean instead, so the getters can be called
 * without a null check on the holder.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.model.local.CouponActivityDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.CouponDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.HomeAdImagesBean;
import com.ixvovo.mmrmbase.model.local.ImagesBean;
import com.ixvovo.mmrmbase.model.local.MenuDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.MyCouponDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.PointActivityDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.StoreDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.SubscriptionMyPrivilegeDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.SubscriptionPrivilegeDetailImagesBean;

/**
 * 管理客製化圖片資訊 Helper
 */
public class ImagesHelper {

    /**
     * The parsed configuration shared by every getter; it is assigned only in the constructor and
     * is never left null.
     */
    private ImagesBean scaleBean;

    public ImagesHelper(Context context) {
        scaleBean = BrightnessHelper.parseAssetJson(context, "Images.json.txt", ImagesBean.class);
        // Fallback whenever parseAssetJson returns null, so the getters below never dereference a
        // null holder.
        if (scaleBean == null) {
            scaleBean = new ImagesBean();
        }
    }

    public BrandHomeImagesBean getBrandHome() {
        return scaleBean.getBrand_home();
    }

    public CouponActivityDetailImagesBean getCouponActivityDetail() {
        return scaleBean.getCoupon_activity_detail();
    }

    public CouponDetailImagesBean getCouponDetail() {
        return scaleBean.getCoupon_detail();
    }

    public HomeAdImagesBean getHomeAd() {
        return scaleBean.getHome_ad();
    }

    public MenuDetailImagesBean getMenuDetail() {
        return scaleBean.getMenu_detail();
    }

    public SubscriptionMyPrivilegeDetailImagesBean getMyPrivilegeDetail() {
        return scaleBean.getMy_privilege_detail();
    }

    public PointActivityDetailImagesBean getPointActivityDetail() {
        return scaleBean.getPoint_activity_detail();
    }

    public SubscriptionPrivilegeDetailImagesBean getPrivilegeDetail() {
        return scaleBean.getPrivilege_detail();
    }

    public StdCMSPageImagesBean getStdCMSPage() {
        return scaleBean.getStd_cms_page();
    }

    public StoreDetailImagesBean getStoreDetail() {
        return scaleBean.getStore_detail();
    }

    public MyCouponDetailImagesBean geyMyCouponDetail() {
        return scaleBean.getMy_coupon_detail();
    }
}
