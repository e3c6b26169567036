/*
 * Supplies this app's fixed values for the settings hooks declared by BaseLocalConfig: home
 * screen, ads, news, stores, menus, coupons, point activities and member forms. Each override
 * returns a constant, or for dates and lists a freshly built object, and keeps no state, so
 * changing a setting means editing its return value here. Several hooks return null, meaning this
 * class supplies no value for them.
 */
package com.talrevex.wang.config;

import com.ixvovo.mmrmbase.config.BaseLocalConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocalConfig extends BaseLocalConfig{


    /**
     * String-valued hooks return style keys such as "light", "Standard" or "card", and the
     * spelling and case differ between hooks, so copy the form a hook already uses when changing
     * one.
     */
    @Override
    public String setHomeStatusBarStyle() {
        return "light";
    }

    @Override
    public String setHomeNavigationBarType() {
        return "default";
    }

    @Override
    public String setHomeADStyle() {
        return "Standard";
    }

    @Override
    public boolean setHomeAdCaptionHidden() {
        return false;
    }

    @Override
    public boolean setHomeAdBrandImageHidden() {
        return false;
    }

    @Override
    public String setHomeAdPageControlStyle() {
        return "default";
    }

    @Override
    public String setFAQStyle() {
        return "Simple";
    }

    @Override
    public boolean setNewsListCategoryBarHidden() {
        return false;
    }

    @Override
    public String setNewsListDefaultViewMode() {
        return "card";
    }

    @Override
    public boolean setSingleBrand() {
        return false;
    }

    @Override
    public Integer setWalkthroughVersion() {
        return 1;
    }

    @Override
    public String setEDMStyle() {
        return "Picture";
    }

    @Override
    public boolean setStoreBrandImageHidden() {
        return false;
    }

    /**
     * Returning null supplies no value for this hook; the same holds for the other null returns
     * below.
     */
    @Override
    public String setMissionProgressType() {
        return null;
    }

    @Override
    public String setMemberForgetPasswordStyle() {
        return "sms";
    }

    @Override
    public Integer setMemberLoginThirdPartyLoginSectionStyle() {
        return null;
    }

    @Override
    public Integer setMemberPortalThirdPartyLoginSectionStyle() {
        return null;
    }

    @Override
    public boolean setMemberCardShakeMotionDisabled() {
        return false;
    }

    @Override
    public String setNewsStyle() {
        return "Standard";
    }

    @Override
    public String setMemberDefaultSecurityQuestion() {
        return null;
    }

    @Override
    public Calendar setBirthdayMaxDate() {
        // Returns a new Calendar set to the current moment on each call, so the latest allowed
        // birthday is the time of the call. The minimum and default birthday dates are left null.
        return Calendar.getInstance();
    }

    @Override
    public Calendar setBirthdayMinDate() {
        return null;
    }

    @Override
    public String setMenuListStyle() {
        return "fusion";
    }

    @Override
    public String setMenuListDefaultViewMode() {
        return "card";
    }

    @Override
    public String setStoreListImageType() {
        return "store";
    }

    @Override
    public String setStoreDetailStyle() {
        return "Standard";
    }

    @Override
    public String setModalADStyle() {
        return "Standard";
    }

    @Override
    public boolean setCouponActivityListPointMarqueeClickDisable() {
        return false;
    }

    @Override
    public String setCouponActivityListDefaultViewMode() {
        return "card";
    }

    /**
     * Same value as the point-activity countdown limit below.
     */
    @Override
    public int setCouponActivityCountdownLimit() {
        return 432000;
    }

    @Override
    public String setVoucherAvailableStoreListDefaultViewMode() {
        return null;
    }

    /**
     * Coupon available-store lists default to list view, while the voucher and
     * subscription-privilege versions return null.
     */
    @Override
    public String setCouponAvailableStoreListDefaultViewMode() {
        return "list";
    }

    @Override
    public String setSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return null;
    }

    @Override
    public String setMyPointDetailBottomBarStyle() {
        return "text";
    }

    @Override
    public String setStoreListDefaultViewMode() {
        return "list";
    }

    /**
     * The brand home hides none of its sections: news, coupon activities, brand content, nearest
     * store, contact and point activities.
     */
    @Override
    public boolean setBrandHomeNewsHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomeCouponActivityHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomeBrandContentHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomeNearestStoreHidden() {
        return false;
    }

    @Override
    public boolean setBrandHomeContactHidden() {
        return false;
    }

    @Override
    public String setBrandHomeSummaryContentMode() {
        return "fit";
    }

    @Override
    public Integer setBrandHomeLinkStyle() {
        return 3;
    }

    @Override
    public boolean setBrandHomePointActivityHidden() {
        return false;
    }

    @Override
    public boolean setPointActivityPointViewImageHidden() {
        return false;
    }

    @Override
    public boolean setAuthRelatedFormValidationDisabledForOldData() {
        return true;
    }

    @Override
    public Calendar setBirthdayDefaultDate() {
        return null;
    }

    @Override
    public int setPointActivityCountdownLimit() {
        return 432000;
    }

    @Override
    public String setPointActivityListDefaultViewMode() {
        return "card";
    }

    /**
     * Copy and paste are disabled on all five member form fields: name, mobile, email, password
     * and security answer.
     */
    @Override
    public boolean setMemberFormNameCopyPasteDisabled() {
        return true;
    }

    @Override
    public boolean setMemberFormMobileCopyPasteDisabled() {
        return true;
    }

    @Override
    public boolean setMemberFormEmailCopyPasteDisabled() {
        return true;
    }

    @Override
    public boolean setMemberFormPasswordCopyPasteDisabled() {
        return true;
    }

    @Override
    public boolean setMemberFormSecurityAnswerCopyPasteDisabled() {
        return true;
    }

    /**
     * The member card and the my-coupon card both default to the "QR code" barcode type.
     */
    @Override
    public String setMemberCardDefaultBarcodeType() {
        return "QR code";
    }

    @Override
    public boolean setPointViewImageHidden() {
        return false;
    }

    @Override
    public String setMyCouponCardDefaultBarcodeType() {
        return "QR code";
    }

    @Override
    public boolean setBrandSlideMenuInfiniteScrollDisable() {
        return true;
    }

    @Override
    public boolean setMyCouponTransferHidden() {
        return false;
    }

    @Override
    public List<String> setCheckReadTermsTypes() {
        // Builds a new one-element list on each call, so a caller that changes it affects no later
        // call.
        return new ArrayList<String>() {{
            add("register");
        }};
    }

    @Override
    public boolean setParallaxImageDetailStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    public boolean setMemberHomeHeaderLevelHidden() {
        return false;
    }

    @Override
    public int setFeatureImageShadowSettings(){
        return 0;
    }

    @Override
    public Integer setHomeStyle() {
        return 0;
    }

    @Override
    public Integer setHomeMainButtonsNumberPerRow() {
        return 1;
    }


    @Override
    public int setPaymentPasswordRetryTimes(){
        return 3;
    }
}
