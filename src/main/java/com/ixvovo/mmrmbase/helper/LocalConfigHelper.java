/*
 * Reads app-wide display and behaviour settings from one BaseLocalConfig implementation. Its class
 * name comes from a string resource, and the class is created by reflection the first time the
 * singleton is requested. Callers reach it through getInstance(), and every getter forwards to the
 * loaded config, substituting a fixed fallback when no config could be created. Most fallbacks are
 * false, null, 0 or an empty string; a few string settings also replace an empty configured value
 * with a named default. The birthday getters hand out new Calendar objects built from the
 * configured dates rather than the config's own instances.
 */
package com.ixvovo.mmrmbase.helper;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.config.BaseLocalConfig;
import com.ixvovo.mmrmbase.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 本地配置 Helper
 */

public class LocalConfigHelper {

    /**
     * Volatile so that a thread reading a non-null reference in the unsynchronized check of
     * getInstance() sees a fully constructed helper.
     */
    private static volatile LocalConfigHelper sInstance;
    /**
     * Stays null when the reflective load fails; every getter tests for that and returns its
     * fallback instead of throwing.
     */
    private BaseLocalConfig baseLocalConfig;

    /**
     * Private, so the only instance is the one getInstance() creates; the application context must
     * already be available, since the class name is read from resources.
     */
    private LocalConfigHelper() {
        try {
            // The resource holds a fully qualified class name, and newInstance() needs an
            // accessible no-argument constructor. A missing class, a failing constructor or a
            // class that is not a BaseLocalConfig all end in the catch, which leaves the field
            // null and logs nothing.
            baseLocalConfig = (BaseLocalConfig) Class.forName(BaseMyApplication.getContext().getString(R.string.local_config_reflect)).newInstance();
        } catch (Exception ignored) {
        }
    }

    public static LocalConfigHelper getInstance() {
        // Double-checked locking: the outer test skips the lock once the helper exists, and the
        // inner test inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (sInstance == null) {
            synchronized (LocalConfigHelper.class){
                if (sInstance == null){
                    sInstance = new LocalConfigHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * 生日 date picker 預設顯示的 date
     */
    public Calendar getBirthdayDefaultDate() {
        // The config getter is called twice, once to test for null and once to read the time. The
        // date is copied into a fresh Calendar in the default time zone and locale, so callers can
        // change the result without touching the config's Calendar. Returns null when there is no
        // config or no date, so date pickers must check for it.
        if (baseLocalConfig != null && baseLocalConfig.getBirthdayDefaultDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(baseLocalConfig.getBirthdayDefaultDate().getTime());
            return calendar;
        }
        return null;
    }

    /**
     * 生日可選的最大 date
     */
    public Calendar getBirthdayMaxDate() {
        // Same copy-or-null rule as getBirthdayDefaultDate(), applied to the upper bound.
        if (baseLocalConfig != null && baseLocalConfig.getBirthdayMaxDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(baseLocalConfig.getBirthdayMaxDate().getTime());
            return calendar;
        }
        return null;
    }

    /**
     * 生日可選的最小 date
     */
    public Calendar getBirthdayMinDate() {
        // Same copy-or-null rule, applied to the lower bound; nothing here checks that the minimum
        // falls before the maximum.
        if (baseLocalConfig != null && baseLocalConfig.getBirthdayMinDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(baseLocalConfig.getBirthdayMinDate().getTime());
            return calendar;
        }
        return null;
    }


    /**
     * @see BaseLocalConfig#getBrandHomeBrandContentHidden()
     */
    public boolean getBrandHomeBrandContentHidden() {
        // The && short-circuits, so without a config this getter, and every other boolean getter
        // built the same way, returns false.
        return baseLocalConfig != null && baseLocalConfig.getBrandHomeBrandContentHidden();
    }

    /**
     * @see BaseLocalConfig#getBrandHomeContactHidden()
     */
    public boolean getBrandHomeContactHidden() {
        return baseLocalConfig != null && baseLocalConfig.getBrandHomeContactHidden();
    }

    /**
     * @see BaseLocalConfig#getBrandHomeCouponActivityHidden()
     */
    public boolean getBrandHomeCouponActivityHidden() {
        return baseLocalConfig != null && baseLocalConfig.getBrandHomeCouponActivityHidden();
    }

    /**
     * @see BaseLocalConfig#getBrandHomeLinkStyle()
     */
    public Integer getBrandHomeLinkStyle() {
        // Boxed result: null when there is no config, and a null from the config also passes
        // through, so unboxing it unchecked throws.
        return baseLocalConfig != null ? baseLocalConfig.getBrandHomeLinkStyle() : null;
    }

    /**
     * @see BaseLocalConfig#getBrandHomeNearestStoreHidden()
     */
    public boolean getBrandHomeNearestStoreHidden() {
        return baseLocalConfig != null && baseLocalConfig.getBrandHomeNearestStoreHidden();
    }

    /**
     * @see BaseLocalConfig#getBrandHomeNewsHidden()
     */
    public boolean getBrandHomeNewsHidden() {
        return baseLocalConfig != null && baseLocalConfig.getBrandHomeNewsHidden();
    }

    /**
     * @see BaseLocalConfig#getBrandHomePointActivityHidden()
     */
    public boolean getBrandHomePointActivityHidden() {
        return baseLocalConfig != null && baseLocalConfig.getBrandHomePointActivityHidden();
    }

    /**
     * @see BaseLocalConfig#getBrandHomeSummaryContentMode()
     */
    public String getBrandHomeSummaryContentMode() {
        // TextUtils.isEmpty() treats null and "" alike, so a configured "" yields "fill", just as
        // a missing config does; any non-empty configured value is returned unchanged.
        return baseLocalConfig != null &&
                !TextUtils.isEmpty(baseLocalConfig.getBrandHomeSummaryContentMode()) ?
                baseLocalConfig.getBrandHomeSummaryContentMode() :
                "fill";
    }

    /**
     * @see BaseLocalConfig#getCheckReadTermsTypes()
     */
    public List<String> getCheckReadTermsTypes() {
        // Without a config, each call builds a new empty mutable list; with one, the config's list
        // is returned as it is, with no copy made here.
        return baseLocalConfig != null ? baseLocalConfig.getCheckReadTermsTypes() : new ArrayList<String>();
    }

    /**
     * 優惠活動倒數計時限制
     */
    public int getCouponActivityCountdownLimit() {
        // 0 is the fallback when no config is loaded.
        return baseLocalConfig != null ? baseLocalConfig.getCouponActivityCountdownLimit() : 0;
    }

    /**
     * 優惠活動 List 預設顯示模式
     */
    public String getCouponActivityListDefaultViewMode() {
        // Only a missing config produces "" here; the configured value is returned without an
        // emptiness check, unlike getBrandHomeSummaryContentMode(). The other "" getters below
        // follow the same pattern.
        return baseLocalConfig != null ? baseLocalConfig.getCouponActivityListDefaultViewMode() : "";
    }

    /**
     * 優惠有效門市 List 預設顯示模式
     */
    public String getCouponAvailableStoreListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getCouponAvailableStoreListDefaultViewMode() : "";
    }

    /**
     * 電子 DM style
     */
    public String getEDMStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getEDMStyle() : "";
    }

    /**
     * 常見問答 (FAQ) style
     */
    public String getFAQStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getFAQStyle() : "";
    }

    /**
     * Unlike the other Integer getters, which fall back to null, this one returns 0 without a
     * config, though a null from the config still passes through.
     */
    public Integer getFeatureImageShadowSettings() {
        if (baseLocalConfig != null) {
            return baseLocalConfig.getFeatureImageShadowSettings();
        }
        return 0;
    }

    /**
     * 首頁廣告 style
     */
    public String getHomeADStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getHomeADStyle() : "";
    }

    /**
     * @see BaseLocalConfig#getHomeAdBrandImageHidden()
     */
    public boolean getHomeAdBrandImageHidden() {
        return baseLocalConfig != null && baseLocalConfig.getHomeAdBrandImageHidden();
    }

    /**
     * @see BaseLocalConfig#getHomeAdCaptionHidden()
     */
    public boolean getHomeAdCaptionHidden() {
        return baseLocalConfig != null && baseLocalConfig.getHomeAdCaptionHidden();
    }

    /**
     * 首頁廣告輪播分頁指示 setting
     */
    public String getHomeAdPageControlStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getHomeAdPageControlStyle() : "";
    }

    /**
     * 首頁主要按鈕每列數量
     */
    public Integer getHomeMainButtonsNumberPerRow() {
        // null when no config is loaded; callers must handle that before using the value as a
        // count.
        return baseLocalConfig != null ? baseLocalConfig.getHomeMainButtonsNumberPerRow() : null;
    }

    /**
     * 首頁頁面的 navigation bar 模式
     */
    public String getHomeNavigationBarType() {
        return baseLocalConfig != null ? baseLocalConfig.getHomeNavigationBarType() : "";
    }

    /**
     * 首頁狀態列 style
     */
    public String getHomeStatusBarStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getHomeStatusBarStyle() : "";
    }

    /**
     * 首頁頁面樣式
     */
    public Integer getHomeStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getHomeStyle() : null;
    }

    /**
     * 我的會員證預設條碼
     */
    public String getMemberCardDefaultBarcodeType() {
        return baseLocalConfig != null ? baseLocalConfig.getMemberCardDefaultBarcodeType() : "";
    }

    /**
     * @see BaseLocalConfig#getMemberDefaultSecurityQuestion()
     */
    public String getMemberDefaultSecurityQuestion() {
        return baseLocalConfig != null ? baseLocalConfig.getMemberDefaultSecurityQuestion() : "";
    }

    public String getMemberForgetPasswordStyle() {
        // Falls back to "security question" both when there is no config and when the configured
        // style is null or empty.
        return baseLocalConfig != null &&
                !TextUtils.isEmpty(baseLocalConfig.getMemberForgetPasswordStyle()) ?
                baseLocalConfig.getMemberForgetPasswordStyle() :
                "security question";
    }

    public boolean getMemberHomeHeaderLevelHidden() {
        return baseLocalConfig != null && baseLocalConfig.getMemberHomeHeaderLevelHidden();
    }

    public Integer getMemberLoginThirdPartyLoginSectionStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getMemberLoginThirdPartyLoginSectionStyle() : null;
    }

    public Integer getMemberPortalThirdPartyLoginSectionStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getMemberPortalThirdPartyLoginSectionStyle() : null;
    }

    /**
     * @see BaseLocalConfig#getMenuListDefaultViewMode()
     */
    public String getMenuListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getMenuListDefaultViewMode() : "";
    }

    /**
     * 選單列表頁面 style
     */
    public String getMenuListStyle() {
        // The "fusion" default applies only when no config exists; an empty or null value from a
        // loaded config is returned as is, unlike getMissionProgressType().
        return baseLocalConfig != null ? baseLocalConfig.getMenuListStyle() : "fusion";
    }

    /**
     * Mission progress 計算方式
     */
    public String getMissionProgressType() {
        // Empty, null or missing values become "sum"; any other configured value is returned
        // unchanged.
        return baseLocalConfig != null &&
                !TextUtils.isEmpty(baseLocalConfig.getMissionProgressType()) ?
                baseLocalConfig.getMissionProgressType() :
                "sum";
    }

    /**
     * 彈出廣告 style
     */
    public String getModalADStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getModalADStyle() : "";
    }

    /**
     * 我的優惠券預設條碼
     */
    public String getMyCouponCardDefaultBarcodeType() {
        return baseLocalConfig != null ? baseLocalConfig.getMyCouponCardDefaultBarcodeType() : "";
    }

    public boolean getMyCouponTransferHidden() {
        // Ternary form that gives the same result as the && pattern used by the other boolean
        // getters.
        return baseLocalConfig != null ? baseLocalConfig.getMyCouponTransferHidden() : false;
    }

    /**
     * 我的點數明細頁面 bottom bar style
     */
    public String getMyPointDetailBottomBarStyle() {
        // Falls back to "text" only when no config is loaded; a configured value is not checked
        // for emptiness.
        return baseLocalConfig != null ? baseLocalConfig.getMyPointDetailBottomBarStyle() : "text";
    }

    /**
     * 最新消息列表是否隐藏 Category Bar
     */
    public boolean getNewsListCategoryBarHidden() {
        return baseLocalConfig != null && baseLocalConfig.getNewsListCategoryBarHidden();
    }

    /**
     * 最新消息 List 預設顯示模式
     */
    public String getNewsListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getNewsListDefaultViewMode() : "";
    }

    /**
     * 最新消息 style
     */
    public String getNewsStyle() {
        return baseLocalConfig != null ? baseLocalConfig.getNewsStyle() : "";
    }

    /**
     * 付款密碼輸入失敗次數上限
     */
    public int getPaymentPasswordRetryTimes() {
        // Without a config the retry limit is 3.
        return baseLocalConfig != null ? baseLocalConfig.getPaymentPasswordRetryTimes() : 3;
    }

    public int getPointActivityCountdownLimit() {
        return baseLocalConfig != null ? baseLocalConfig.getPointActivityCountdownLimit() : 0;
    }

    /**
     * 點數活動 List 預設顯示模式
     */
    public String getPointActivityListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getPointActivityListDefaultViewMode() : "";
    }

    /**
     * @see BaseLocalConfig#getPointActivityPointViewImageHidden()
     */
    public boolean getPointActivityPointViewImageHidden() {
        return baseLocalConfig != null && baseLocalConfig.getPointActivityPointViewImageHidden();
    }

    /**
     * @see BaseLocalConfig#getPointViewImageHidden()
     */
    public boolean getPointViewImageHidden() {
        return baseLocalConfig != null && baseLocalConfig.getPointViewImageHidden();
    }

    public boolean getStoreBrandImageHidden() {
        return baseLocalConfig != null && baseLocalConfig.getStoreBrandImageHidden();
    }

    /**
     * 門市詳細頁模式
     */
    public String getStoreDetailType() {
        // Reads the config's getStoreDetailStyle() value, even though this method's name ends in
        // Type.
        return baseLocalConfig != null ? baseLocalConfig.getStoreDetailStyle() : "";
    }

    /**
     * 門市 List 預設顯示模式
     */
    public String getStoreListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getStoreListDefaultViewMode() : "";
    }

    /**
     * 門市列表圖片 style
     */
    public String getStoreListImageType() {
        return baseLocalConfig != null ? baseLocalConfig.getStoreListImageType() : "";
    }

    /**
     * 付費贊助好處有效門市 List 預設顯示模式
     */
    public String getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() : "";
    }


    /**
     * 抵用券有效門市 List 預設顯示模式
     */
    public String getVoucherAvailableStoreListDefaultViewMode() {
        return baseLocalConfig != null ? baseLocalConfig.getVoucherAvailableStoreListDefaultViewMode() : "";
    }

    /**
     * 流程引導版本
     */
    public Integer getWalkthroughVersion() {
        // null when no config is loaded, so callers must check for it before unboxing.
        return baseLocalConfig != null ? baseLocalConfig.getWalkthroughVersion() : null;
    }

    /**
     * @see BaseLocalConfig#isAuthRelatedFormValidationDisabledForOldData()
     */
    public boolean isAuthRelatedFormValidationDisabledForOldData() {
        return baseLocalConfig != null && baseLocalConfig.isAuthRelatedFormValidationDisabledForOldData();
    }

    /**
     * @see BaseLocalConfig#isBrandSlideMenuInfiniteScrollDisable()
     */
    public boolean isBrandSlideMenuInfiniteScrollDisable() {
        return baseLocalConfig != null && baseLocalConfig.isBrandSlideMenuInfiniteScrollDisable();
    }

    public boolean isCouponActivityListPointMarqueeClickDisable() {
        return baseLocalConfig != null && baseLocalConfig.isCouponActivityListPointMarqueeClickDisable();
    }

    /**
     * @see BaseLocalConfig#isMemberCardShakeMotionDisabled()
     */
    public boolean isMemberCardShakeMotionDisabled() {
        return baseLocalConfig != null && baseLocalConfig.isMemberCardShakeMotionDisabled();
    }

    /**
     * @see BaseLocalConfig#isMemberFormEmailCopyPasteDisabled()
     */
    @Deprecated
    public boolean isMemberFormEmailCopyPasteDisabled() {
        // Deprecated, like the other copy-paste getters below, yet it still forwards to the config
        // and returns false without one.
        return baseLocalConfig != null && baseLocalConfig.isMemberFormEmailCopyPasteDisabled();
    }

    /**
     * @see BaseLocalConfig#isMemberFormMobileCopyPasteDisabled()
     */
    @Deprecated
    public boolean isMemberFormMobileCopyPasteDisabled() {
        return baseLocalConfig != null && baseLocalConfig.isMemberFormMobileCopyPasteDisabled();
    }

    /**
     * @see BaseLocalConfig#isMemberFormNameCopyPasteDisabled()
     */
    @Deprecated
    public boolean isMemberFormNameCopyPasteDisabled() {
        return baseLocalConfig != null && baseLocalConfig.isMemberFormNameCopyPasteDisabled();
    }

    /**
     * @see BaseLocalConfig#isMemberFormPasswordCopyPasteDisabled()
     */
    @Deprecated
    public boolean isMemberFormPasswordCopyPasteDisabled() {
        return baseLocalConfig != null && baseLocalConfig.isMemberFormPasswordCopyPasteDisabled();
    }

    /**
     * @see BaseLocalConfig#isMemberFormSecurityAnswerCopyPasteDisabled()
     */
    @Deprecated
    public boolean isMemberFormSecurityAnswerCopyPasteDisabled() {
        return baseLocalConfig != null && baseLocalConfig.isMemberFormSecurityAnswerCopyPasteDisabled();
    }

    /**
     * @see BaseLocalConfig#isParallaxImageDetailStatusBarPaddingEnabled()
     */
    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        return baseLocalConfig != null && baseLocalConfig.isParallaxImageDetailStatusBarPaddingEnabled();
    }

    /**
     * @see BaseLocalConfig#isSingleBrand()
     */
    public boolean isSingleBrand() {
        // Returns false without a config.
        return baseLocalConfig != null && baseLocalConfig.isSingleBrand();
    }
}
