package com.ixvovo.mmrmbase.config;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.List;

/**
 * Each get or is method forwards to an abstract set method of the same name that the app subclass
 * implements. Despite the name, a set method takes no argument and only returns the value. Nothing
 * is cached, so the provider runs on every read and may return a different value each time.
 */
public abstract class BaseLocalConfig {

    public boolean isSingleBrand() {
        return setSingleBrand();
    }

    /**
     * <p>Sets single brand.</p>
     *
     * <p> This project is multiple brand project or single brand project.
     *
     * @return the single brand
     */
    public abstract boolean setSingleBrand();

    /**
     * This is a boxed Integer, so a provider may return null, and a caller unboxing it to int
     * would then throw NullPointerException. The same holds for every Integer getter here.
     */
    public Integer getHomeStyle() {
        return setHomeStyle();
    }

    public abstract Integer setHomeStyle();

    public String getHomeNavigationBarType() {
        return setHomeNavigationBarType();
    }

    /**
     * Custom the home page navigationBar style.
     *
     * @return the navigationBar style
     */
    public abstract String setHomeNavigationBarType();

    public String getHomeStatusBarStyle() {
        return setHomeStatusBarStyle();
    }

    public String getModalADStyle() {
        return setModalADStyle();
    }

    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        return setParallaxImageDetailStatusBarPaddingEnabled();
    }

    /**
     * @return the style of ModalAD
     */
    public abstract String setModalADStyle();

    /**
     * Whether the parallax image detail page adds a status bar padding on the top.
     *
     * @return whether the status bar padding is enabled
     */
    public abstract boolean setParallaxImageDetailStatusBarPaddingEnabled();

    /**
     * @return the homeStatusBar style
     */
    public abstract String setHomeStatusBarStyle();

    /**
     * This is a primitive int, so unlike the Integer getters it cannot be null.
     */
    public int getFeatureImageShadowSettings() {
        return setFeatureImageShadowSettings();
    }

    /**
     * @return the style of news
     */
    public String getNewsStyle() {
        return setNewsStyle();
    }

    public abstract String setNewsStyle();

    public String getEDMStyle() {
        return setEDMStyle();
    }

    public abstract String setEDMStyle();

    /**
     * <p>Sets feature image shadow settings.</p>
     *
     * <p> This configuration is for feature image at the top of some pages.
     *
     * @return the feature image shadow settings
     */
    public abstract int setFeatureImageShadowSettings();

    /**
     * <p>Whether the home ad caption is hidden.</p>
     *
     * @return the true home ad caption hidden
     */
    public abstract boolean setHomeAdCaptionHidden();

    public boolean getHomeAdCaptionHidden() {
        return setHomeAdCaptionHidden();
    }

    public String getHomeAdPageControlStyle() {
        return setHomeAdPageControlStyle();
    }

    public abstract String setHomeAdPageControlStyle();

    public boolean getNewsListCategoryBarHidden() {
        return setNewsListCategoryBarHidden();
    }

    /**
     * Whether the category bar of the news list is hidden.
     *
     * @return the news list category bar hidden
     */
    public abstract boolean setNewsListCategoryBarHidden();

    public boolean getBrandHomeNewsHidden() {
        return setBrandHomeNewsHidden();
    }

    /**
     * Brand home news section.
     *
     * @return the brand home news hidden
     */
    public abstract boolean setBrandHomeNewsHidden();

    /**
     * @return whether nearest store section is hidden
     */
    public boolean getBrandHomeNearestStoreHidden() {
        return setBrandHomeNearestStoreHidden();
    }

    /**
     * Brand home nearest store section.
     *
     * @return whether nearest store section is hidden
     */
    public abstract boolean setBrandHomeNearestStoreHidden();

    public boolean getBrandHomeContactHidden() {
        return setBrandHomeContactHidden();
    }

    /**
     * Brand home contact section.
     *
     * @return whether contact section is hidden
     */
    public abstract boolean setBrandHomeContactHidden();

    public boolean getBrandHomeCouponActivityHidden() {
        return setBrandHomeCouponActivityHidden();
    }

    @NonNull
    public String getBrandHomeSummaryContentMode() {
        return setBrandHomeSummaryContentMode();
    }

    @NonNull
    public abstract String setBrandHomeSummaryContentMode();

    public Integer getBrandHomeLinkStyle() {
        return setBrandHomeLinkStyle();
    }

    public abstract Integer setBrandHomeLinkStyle();

    /**
     * Brand home coupon activity section.
     *
     * @return whether coupon activity section is hidden
     */
    public abstract boolean setBrandHomeCouponActivityHidden();

    public boolean getBrandHomePointActivityHidden() {
        return setBrandHomePointActivityHidden();
    }

    /**
     * Brand home point activity section.
     *
     * @return whether point activity section is hidden
     */
    public abstract boolean setBrandHomePointActivityHidden();

    public boolean getBrandHomeBrandContentHidden() {
        return setBrandHomeBrandContentHidden();
    }

    /**
     * Brand home brand content section.
     *
     * @return whether brand content section is hidden
     */
    public abstract boolean setBrandHomeBrandContentHidden();

    @NonNull
    public String getStoreListImageType() {
        return setStoreListImageType();
    }

    /**
     * The image type shown in the store list.
     *
     * @return as in {@link StoreListImageType}
     */
    @NonNull
    public abstract String setStoreListImageType();

    public boolean getStoreBrandImageHidden() {
        return setStoreBrandImageHidden();
    }

    /**
     * Whether the brand image of the store list item is hidden.
     *
     * @return brand image hidden
     */
    public abstract boolean setStoreBrandImageHidden();

    @NonNull
    public String getStoreDetailStyle() {
        return setStoreDetailStyle();
    }

    public abstract String setStoreDetailStyle();

    /**
     * <p>Sets check read term types.</p>
     *
     * <p> The types of terms of use that need to be read.
     *
     * @return the marked types that need to click read term user agreement button
     */
    @NonNull
    public List<String> getCheckReadTermsTypes() {
        // The list is returned as the provider gives it, not copied, so a caller that changes it
        // also changes any list the subclass keeps.
        return setCheckReadTermsTypes();
    }

    @NonNull
    public abstract List<String> setCheckReadTermsTypes();

    public boolean isBrandSlideMenuInfiniteScrollDisable() {
        return setBrandSlideMenuInfiniteScrollDisable();
    }

    /**
     * Brand Slide menu multi-section infinite scroll.
     *
     * @return if infinite scroll is disabled.
     */
    public abstract boolean setBrandSlideMenuInfiniteScrollDisable();

    @NonNull
    @BottomBarStyle
    public String getMyPointDetailBottomBarStyle() {
        return setMyPointDetailBottomBarStyle();
    }

    /**
     * My point detail bottomBar style.
     *
     * @return the chosen my myPointDetail bottomBarLayout style
     */
    @BottomBarStyle
    @NonNull
    public abstract String setMyPointDetailBottomBarStyle();

    /**
     * Menu list style.
     *
     * @return the chosen menuList style
     */
    @MenuListStyle
    @NonNull
    public String getMenuListStyle() {
        return setMenuListStyle();

    }

    @MenuListStyle
    @NonNull
    public abstract String setMenuListStyle();

    public boolean getMyCouponTransferHidden() {
        return setMyCouponTransferHidden();
    }

    /**
     * Whether the transfer button and function of my coupon are hidden.
     *
     * @return whether my coupon transfer is hidden
     */
    public abstract boolean setMyCouponTransferHidden();

    @NonNull
    public String getMyCouponCardDefaultBarcodeType() {
        return setMyCouponCardDefaultBarcodeType();
    }

    @NonNull
    public abstract String setMyCouponCardDefaultBarcodeType();

    public boolean isMemberCardShakeMotionDisabled() {
        return setMemberCardShakeMotionDisabled();
    }

    public abstract boolean setMemberCardShakeMotionDisabled();

    @NonNull
    public String getMemberCardDefaultBarcodeType() {
        return setMemberCardDefaultBarcodeType();
    }

    @NonNull
    public abstract String setMemberCardDefaultBarcodeType();

    /**
     * The Calendar is returned as the provider gives it, so a caller that mutates it alters any
     * instance the subclass shares. Nothing here checks that the min, default and max dates are in
     * order.
     */
    @NonNull
    public Calendar getBirthdayMaxDate() {
        return setBirthdayMaxDate();
    }

    @NonNull
    public abstract Calendar setBirthdayMaxDate();

    @NonNull
    public Calendar getBirthdayMinDate() {
        return setBirthdayMinDate();
    }

    @NonNull
    public abstract Calendar setBirthdayMinDate();

    @NonNull
    public Calendar getBirthdayDefaultDate() {
        return setBirthdayDefaultDate();
    }

    @NonNull
    public abstract Calendar setBirthdayDefaultDate();

    @NonNull
    public String getMemberDefaultSecurityQuestion() {
        return setMemberDefaultSecurityQuestion();
    }

    /**
     * @return the member default security question
     */
    @NonNull
    public abstract String setMemberDefaultSecurityQuestion();

    @NonNull
    public String getHomeADStyle() {
        return setHomeADStyle();
    }

    /**
     * @return the home AD style
     */
    @NonNull
    public abstract String setHomeADStyle();

    public boolean getHomeAdBrandImageHidden() {
        return setHomeAdBrandImageHidden();
    }

    /**
     * Whether the brand image of the home ad is hidden.
     *
     * @return true if the brand image is hidden
     */
    public abstract boolean setHomeAdBrandImageHidden();

    @NonNull
    public String getMemberForgetPasswordStyle() {
        return setMemberForgetPasswordStyle();
    }

    /**
     * Member forgot password style.
     *
     * @return the chosen forgetPwd style
     */
    @NonNull
    public abstract String setMemberForgetPasswordStyle();

    public boolean isAuthRelatedFormValidationDisabledForOldData() {
        return setAuthRelatedFormValidationDisabledForOldData();
    }

    public abstract boolean setAuthRelatedFormValidationDisabledForOldData();

    /**
     * @return whether NameCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public boolean isMemberFormNameCopyPasteDisabled() {
        return setMemberFormNameCopyPasteDisabled();
    }

    /**
     * Disable Name Copy Paste.
     *
     * @return whether NameCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public abstract boolean setMemberFormNameCopyPasteDisabled();

    /**
     * @return whether MobileCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public boolean isMemberFormMobileCopyPasteDisabled() {
        return setMemberFormMobileCopyPasteDisabled();
    }

    /**
     * Disable Mobile Copy Paste.
     *
     * @return whether MobileCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public abstract boolean setMemberFormMobileCopyPasteDisabled();

    /**
     * @return whether EmailCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public boolean isMemberFormEmailCopyPasteDisabled() {
        return setMemberFormEmailCopyPasteDisabled();
    }

    /**
     * Disable Email Copy Paste.
     *
     * @return whether EmailCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public abstract boolean setMemberFormEmailCopyPasteDisabled();

    /**
     * @return whether SecurityAnswerCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public boolean isMemberFormSecurityAnswerCopyPasteDisabled() {
        return setMemberFormSecurityAnswerCopyPasteDisabled();
    }

    /**
     * Disable Security Answer Copy Paste.
     *
     * @return whether SecurityAnswerCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public abstract boolean setMemberFormSecurityAnswerCopyPasteDisabled();

    /**
     * @return whether PasswordCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public boolean isMemberFormPasswordCopyPasteDisabled() {
        return setMemberFormPasswordCopyPasteDisabled();
    }

    /**
     * Disable Password Copy Paste.
     *
     * @return whether PasswordCopyPaste is disabled, true for disabled.
     */
    @Deprecated
    public abstract boolean setMemberFormPasswordCopyPasteDisabled();

    /**
     * Null, zero and negative counts are not rejected here.
     */
    public Integer getHomeMainButtonsNumberPerRow() {
        return setHomeMainButtonsNumberPerRow();
    }

    /**
     * Custom the number of home page main buttons per row.
     *
     * @return the number of main buttons per row
     */
    public abstract Integer setHomeMainButtonsNumberPerRow();

    public boolean getPointViewImageHidden() {
        return setPointViewImageHidden();
    }

    /**
     * Custom PointView Image Hidden.
     *
     * @return the isPointViewImageHidden
     */

    public abstract boolean setPointViewImageHidden();

    /**
     * The expected values are STYLE_1 to STYLE_3, which are 1 to 3. Nothing here rejects null or
     * other numbers.
     */
    public Integer getMemberLoginThirdPartyLoginSectionStyle() {
        return setMemberLoginThirdPartyLoginSectionStyle();
    }


    /**
     * Custom the login page third party login section style.
     *
     * @return the login page third party login section style
     * @see {@link MemberLoginThirdPartyLoginSectionStyle#STYLE_1}
     * @see {@link MemberLoginThirdPartyLoginSectionStyle#STYLE_2}
     * @see {@link MemberLoginThirdPartyLoginSectionStyle#STYLE_3}
     */
    public abstract Integer setMemberLoginThirdPartyLoginSectionStyle();

    /**
     * Same range and null rules as the login page style above.
     */
    public Integer getMemberPortalThirdPartyLoginSectionStyle() {
        return setMemberPortalThirdPartyLoginSectionStyle();
    }


    /**
     * Custom the member portal page third party login section style.
     *
     * @return the member portal page third party login section style
     * @see {@link MemberPortalThirdPartyLoginSectionStyle#STYLE_1}
     * @see {@link MemberPortalThirdPartyLoginSectionStyle#STYLE_2}
     * @see {@link MemberPortalThirdPartyLoginSectionStyle#STYLE_3}
     */
    public abstract Integer setMemberPortalThirdPartyLoginSectionStyle();

    /**
     * Custom the app about FAQ page style.
     * @return the app about FAQ page style.
     */
    public abstract String setFAQStyle();

    public String getFAQStyle() {
        return setFAQStyle();
    }

    /**
     * Custom the member home HomeHeaderLevel Hidden.
     *
     * @return true if member home header level is hidden.
     */
    public abstract boolean setMemberHomeHeaderLevelHidden();

    public boolean getMemberHomeHeaderLevelHidden() {
        return setMemberHomeHeaderLevelHidden();
    }

    /**
     * Custom the point activity PointView Image Hidden.
     *
     * @return the isPointActivityPointViewImageHidden
     */
    public abstract boolean setPointActivityPointViewImageHidden();

    public boolean getPointActivityPointViewImageHidden() {
        return setPointActivityPointViewImageHidden();
    }

    /**
     * @return the menu list item default view mode
     */
    @NonNull
    public String getMenuListDefaultViewMode() {
        return setMenuListDefaultViewMode();
    }

    /**
     * @return the menu list item default view mode
     */
    @NonNull
    public abstract String setMenuListDefaultViewMode();


    /**
     * @return the store menu list item default view mode
     */
    @NonNull
    public String getStoreListDefaultViewMode() {
        return setStoreListDefaultViewMode();
    }

    /**
     * @return the store menu list item default view mode
     */
    @NonNull
    public abstract String setStoreListDefaultViewMode();

    /**
     * @return the news list item default view mode
     */
    @NonNull
    public String getNewsListDefaultViewMode() {
        return setNewsListDefaultViewMode();
    }

    /**
     * @return the news list item default view mode
     */
    @NonNull
    public abstract String setNewsListDefaultViewMode();

    @NonNull
    public String getCouponActivityListDefaultViewMode() {
        return setCouponActivityListDefaultViewMode();
    }

    @NonNull
    public abstract String setCouponActivityListDefaultViewMode();

    @NonNull
    public String getCouponAvailableStoreListDefaultViewMode() {
        return setCouponAvailableStoreListDefaultViewMode();
    }

    @NonNull
    public abstract String setCouponAvailableStoreListDefaultViewMode();

    @VoucherAvailableStoreListDefaultViewMode
    @NonNull
    public String getVoucherAvailableStoreListDefaultViewMode() {
        return setVoucherAvailableStoreListDefaultViewMode();
    }

    @VoucherAvailableStoreListDefaultViewMode
    @NonNull
    public abstract String setVoucherAvailableStoreListDefaultViewMode();

    @SubscriptionPrivilegeAvailableStoreListDefaultViewMode
    @NonNull
    public String getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return setSubscriptionPrivilegeAvailableStoreListDefaultViewMode();
    }

    @SubscriptionPrivilegeAvailableStoreListDefaultViewMode
    @NonNull
    public abstract String setSubscriptionPrivilegeAvailableStoreListDefaultViewMode();

    @NonNull
    public String getPointActivityListDefaultViewMode() {
        return setPointActivityListDefaultViewMode();
    }

    @NonNull
    public abstract String setPointActivityListDefaultViewMode();

    @MissionProgressType
    @NonNull
    public String getMissionProgressType() {
        return setMissionProgressType();

    }

    @MissionProgressType
    @NonNull
    public abstract String setMissionProgressType();

    /**
     * Returned as provided, with no lower or upper bound applied.
     */
    public int getPaymentPasswordRetryTimes() {
        return setPaymentPasswordRetryTimes();
    }

    public abstract int setPaymentPasswordRetryTimes();

    /**
     * Custom the coupon/activity detail end date countdown limit.
     */
    public int getCouponActivityCountdownLimit() {
        return setCouponActivityCountdownLimit();
    }

    /**
     * Custom the coupon/activity detail end date countdown limit.
     *
     * @return The coupon/activity detail end date countdown limit
     */
    public abstract int setCouponActivityCountdownLimit();

    public int getPointActivityCountdownLimit() {
        return setPointActivityCountdownLimit();
    }

    public abstract int setPointActivityCountdownLimit();

    public Integer getWalkthroughVersion() {
        return setWalkthroughVersion();
    }

    public abstract Integer setWalkthroughVersion();

    public boolean isCouponActivityListPointMarqueeClickDisable() {
        return setCouponActivityListPointMarqueeClickDisable();
    }

    public abstract boolean setCouponActivityListPointMarqueeClickDisable();

    /**
     * With SOURCE retention, lint checks literal uses at build time and the annotation is gone at
     * runtime, so a string built at runtime is never checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            MissionProgressType.SUM,
            MissionProgressType.UNIQUE
    })
    public @interface MissionProgressType {
        String SUM = "sum";
        String UNIQUE = "unique";

    }

    public interface MenuListDefaultViewModeType {
        String LIST = "list";
        String CARD = "card";

    }

    public interface StoreListDefaultViewModeType {
        String LIST = "list";
        String MAP = "map";
    }

    public interface NewsListDefaultViewModeType {
        String LIST = "list";
        String CARD = "card";
    }

    public interface CouponActivityListDefaultViewModeType {
        String LIST = "list";
        String CARD = "card";
    }

    public interface CouponAvailableStoreListDefaultViewMode {
        String LIST = "list";
        String MAP = "map";
    }

    /**
     * Same list and map values as the plain store view mode holders, but here lint checks them
     * through the annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            VoucherAvailableStoreListDefaultViewMode.LIST,
            VoucherAvailableStoreListDefaultViewMode.MAP
    })
    public @interface VoucherAvailableStoreListDefaultViewMode {
        String LIST = "list";
        String MAP = "map";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            SubscriptionPrivilegeAvailableStoreListDefaultViewMode.LIST,
            SubscriptionPrivilegeAvailableStoreListDefaultViewMode.MAP
    })
    public @interface SubscriptionPrivilegeAvailableStoreListDefaultViewMode {
        String LIST = "list";
        String MAP = "map";
    }

    public interface PointActivityListDefaultViewModeType {
        String LIST = "list";
        String CARD = "card";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            MenuListStyle.FUSION,
            MenuListStyle.DISCRETE
    })
    public @interface MenuListStyle {
        String FUSION = "fusion";
        String DISCRETE = "discrete";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            BottomBarStyle.TEXT,
            BottomBarStyle.ICON
    })
    public @interface BottomBarStyle {
        String TEXT = "text";
        String ICON = "icon";
    }

    /**
     * Referenced from setStoreListImageType. These are plain constants, so values other than none,
     * store and brand are not rejected.
     */
    public interface StoreListImageType {
        String NONE = "none";
        String STORE = "store";
        String BRAND = "brand";
    }

    /**
     * Despite the Enum name these are plain int constants, so any other int compiles.
     */
    public interface FeatureImageShadowSettingsEnum {
        int VISIBLE = 1;
        int INVISIBLE = 0;
    }

    /**
     * These values are capitalized, unlike the lowercase values elsewhere, and String.equals is
     * case sensitive, so "standard" would not equal STANDARD. CMSStyle uses the same casing.
     */
    public interface StoreDetailStyleType {
        String STANDARD = "Standard";
        String SIMPLE = "Simple";
    }


    public interface BrandHomeSummaryContentMode {
        String FILL = "fill";
        String FIT = "fit";
    }

    /**
     * Both barcode type holders use the same strings, spaces and capitals included, so a value
     * from one equals the matching constant in the other.
     */
    public interface MemberCardDefaultBarcodeType {
        /** QR code*/
        String QR_CODE = "QR code";
        /** Linear**/
        String Linear = "Linear";
    }

    public interface MyCouponCardBarcodeType {
        /** QR code*/
        String QR_CODE = "QR code";
        /** Linear**/
        String LINEAR = "Linear";
    }

    public interface BrandHomeLinkStyle {
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            MemberForgetPasswordStyle.SMS,
            MemberForgetPasswordStyle.SECURITY_QUESTION
    })
    public @interface MemberForgetPasswordStyle {
        // The SECURITY_QUESTION value contains a space, and any string compared against it must
        // include that space.
        String SMS = "sms";
        String SECURITY_QUESTION = "security question";
    }

    /**
     * Uses the same 1 to 3 values as MemberPortalThirdPartyLoginSectionStyle, but the two are
     * separate settings.
     */
    public interface MemberLoginThirdPartyLoginSectionStyle {
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
    }

    public interface MemberPortalThirdPartyLoginSectionStyle {
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
    }

    public interface HomeStatusBarStyle {
        /**
         * white, symbol and character will change to dark color.
         */
        String LIGHT = "light";

        /**
         * dark, symbol and character will change to white color.
         */
        String DARK = "dark";
    }

    public interface HomeNavigationBarType {
        String DEFAULT = "default";
        String TRANSPARENT = "transparent";
    }

    public interface CMSStyle {
        String SIMPLE = "Simple";
        String STANDARD = "Standard";
        String PICTURE = "Picture";
    }

    public interface HomeAdPageControlStyle {
        String DEFAULT = "default";
        String NUMBER = "number";
    }

    /**
     * CUSTOM is 0 and the numbered styles are 1 to 3, so 0 here selects the custom page rather
     * than meaning unset.
     */
    public interface HomeStyle {
        /**
         * For a custom home page.
         */
        int CUSTOM = 0;
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
    }


}
