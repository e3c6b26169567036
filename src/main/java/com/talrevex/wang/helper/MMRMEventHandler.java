/*
 * Gathers the user events of ten modules in one object whose methods are all empty, so a subclass
 * reports only the events it needs and inherits no-ops for the rest. Every module helper is a
 * singleton reached through getInstance(), and register() hands each of them this same object.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.BaseModuleEventHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmedm.helper.EdmModuleEventHelper;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmessage.model.local.MessageListData;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnews.helper.NewsModuleEventHelper;
import com.ixvovo.mmrmnews.model.local.NewsListData;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;

/**
 * One receiver for the user events of every module: each method does nothing here, a subclass
 * overrides the events it reports. {@link #register()} hands the handler to each module's event
 * helper.
 */
public class MMRMEventHandler implements
        BaseModuleEventHelper.BaseModuleEventCallback,
        BrandModuleEventHelper.BrandModuleEventCallback,
        CouponActivityModuleEventHelper.CouponActivityModuleEventCallback,
        EdmModuleEventHelper.EdmModuleEventCallback,
        HomeModuleEventHelper.HomeModuleEventCallback,
        MemberModuleEventHelper.MemberModuleEventCallback,
        MissionModuleEventHelper.MissionModuleEventCallback,
        MyCouponModuleEventHelper.MyCouponModuleEventCallback,
        NewsModuleEventHelper.NewsModuleEventCallback,
        StoreModuleEventHelper.StoreModuleEventCallback {

    /**
     * Makes this handler the event receiver of every module.
     */
    public void register() {
        // Passing this hands over the runtime object, so a subclass that calls register() gets its
        // own overrides called. The ten calls read no result from one another.
        BaseModuleEventHelper.getInstance().setBaseModuleEventCallback(this);
        BrandModuleEventHelper.getInstance().setBrandModuleEventCallback(this);
        CouponActivityModuleEventHelper.getInstance().setCouponActivityModuleEventCallback(this);
        EdmModuleEventHelper.getInstance().setEdmModuleEventCallback(this);
        HomeModuleEventHelper.getInstance().setHomeModuleEventCallback(this);
        MemberModuleEventHelper.getInstance().setMemberModuleEventCallback(this);
        MissionModuleEventHelper.getInstance().setMissionModuleEventCallback(this);
        MyCouponModuleEventHelper.getInstance().setMyCouponModuleEventCallback(this);
        NewsModuleEventHelper.getInstance().setNewsModuleEventCallback(this);
        // No message helper is set here, so register() does not hand over openMessageInbox or
        // messageInboxClickMessage.
        StoreModuleEventHelper.getInstance().setStoreModuleEventCallback(this);
    }

    // base: search drawer
    @Override
    public void searchDrawerClickItem(Context context, SearchItemBean searchItemBean) {
    }

    /**
     * The chosen option comes with the search item that owns it, so an override can tell which
     * item it belongs to.
     */
    @Override
    public void searchDrawerSelectOption(Context context, SearchItemBean searchItemBean, SearchOption searchOption) {
    }

    /**
     * Only the item arrives here, with no SearchOption.
     */
    @Override
    public void searchDrawerSelectAllOptions(Context context, SearchItemBean searchItemBean) {
    }

    @Override
    public void searchDrawerDeselectAllOptions(Context context, SearchItemBean searchItemBean) {
    }

    // brand
    @Override
    public void brandClickContactUs(BrandInformationBean brandInformationBean) {
    }

    /**
     * The email and tel events carry the tapped address or number as a String beside the brand, so
     * the brand alone does not say which one was used.
     */
    @Override
    public void brandClickContactUsEmail(BrandInformationBean brandInformationBean, String email) {
    }

    @Override
    public void brandClickContactUsTel(BrandInformationBean brandInformationBean, String tel) {
    }

    /**
     * Every brand event passes the brand first, then the tapped thing: a coupon activity, a
     * button, a nearby store or a news item.
     */
    @Override
    public void brandClickCouponActivity(BrandInformationBean brandInformationBean, CouponActivityInformationBean couponActivityInformationBean) {
    }

    @Override
    public void brandClickMainButton(BrandInformationBean brandInformationBean, ButtonBean buttonBean) {
    }

    @Override
    public void brandClickNearbyStore(BrandInformationBean brandInformationBean, StoreInformationBean storeInformationBean) {
    }

    @Override
    public void brandClickNews(BrandInformationBean brandInformationBean, CMSSearchListItemBean cmsSearchListItemBean) {
    }

    // coupon activity
    @Override
    public void couponActivityListClickMyCoupon() {
    }

    @Override
    public void couponActivityListClickPointMarquee() {
    }

    @Override
    public void couponActivityListClickSearch() {
    }

    /**
     * newViewMode comes as a bare int, and this class gives its values no meaning.
     */
    @Override
    public void couponActivityListSwitchViewMode(int newViewMode) {
    }

    @Override
    public void couponActivityListClickActivity(CouponActivityData couponActivityData) {
    }

    @Override
    public void couponActivityListAddCalendar(CouponActivityData couponActivityData) {
    }

    /**
     * Redeeming gets the same CouponActivityData as a list click, so an override tells the two
     * apart only by which method runs.
     */
    @Override
    public void couponActivityRedeemCouponActivity(CouponActivityData couponActivityData) {
    }

    /**
     * The two coupon events take a CouponInformationBean, while the my coupon events below take
     * MyCouponData.
     */
    @Override
    public void openCouponDetail(CouponInformationBean couponInformationBean) {
    }

    @Override
    public void couponClickAvailableStore(CouponInformationBean couponInformationBean) {
    }

    // edm
    @Override
    public void edmClickEdm(EdmListData edmListData) {
    }

    // home
    @Override
    public void homeClickHomeAd(CMSSearchListItemBean cmsSearchListItemBean) {
    }

    /**
     * Home has three button events (main, nav and side menu), and each passes only the ButtonBean.
     */
    @Override
    public void homeClickMainButton(ButtonBean buttonBean) {
    }

    @Override
    public void homeClickNavButton(ButtonBean buttonBean) {
    }

    @Override
    public void sideMenuClickMainButton(ButtonBean buttonBean) {
    }

    // member
    @Override
    public void memberLoginSuccess() {
    }

    /**
     * Login and register success pass no arguments.
     */
    @Override
    public void memberRegisterSuccess() {
    }

    @Override
    public void openMemberCard() {
    }

    /**
     * The profile event passes the profile bean, while opening the member card passes nothing.
     */
    @Override
    public void openMemberProfile(MemberProfileDataBean memberProfileDataBean) {
    }

    // message
    public void openMessageInbox(int clickTabIndex) {
    }

    public void messageInboxClickMessage(int position, MessageListData messageListData) {
    }

    // mission
    @Override
    public void openMissionList() {
    }

    @Override
    public void openMyMission() {
    }

    @Override
    public void openMyAchievement() {
    }

    /**
     * missionClickMission gets the mission's information bean, while the detail events below get
     * MissionDetailData instead.
     */
    @Override
    public void missionClickMission(MissionInformationBean missionInformationBean) {
    }

    @Override
    public void missionClickDetailInformation(MissionDetailData missionDetailData) {
    }

    /**
     * itemIndex and sectionIndex are passed through as given, and no range is checked here.
     */
    @Override
    public void missionClickProgressReward(MissionDetailData missionDetailData, int itemIndex, int sectionIndex) {
    }

    /**
     * taskType is a bare int code, and no meaning is given to it here.
     */
    @Override
    public void missionClickTask(MissionDetailData missionDetailData, int taskType) {
    }

    // my coupon
    @Override
    public void openMyCouponList(String clickTypeId) {
    }

    /**
     * Detail, available store, redeem and transfer each pass the whole MyCouponData of the tapped
     * coupon.
     */
    @Override
    public void openMyCouponDetail(MyCouponData clickData) {
    }

    @Override
    public void myCouponClickAvailableStore(MyCouponData clickData) {
    }

    /**
     * Only the coupon activity's id arrives, as a String, not its data.
     */
    @Override
    public void myCouponClickCouponActivity(String couponActivityId) {
    }

    @Override
    public void myCouponClickRedeem(MyCouponData myCouponData) {
    }

    @Override
    public void myCouponClickTransfer(MyCouponData myCouponData) {
    }

    // news
    @Override
    public void openNewsList() {
    }

    /**
     * The news click gets the tapped list entry, while opening the list passes nothing.
     */
    @Override
    public void newsClickNews(NewsListData newsListData) {
    }

    // store
    @Override
    public void openStoreDetail(StoreInformationBean storeInformationBean) {
    }

    @Override
    public void storeClickSearch() {
    }

    /**
     * Passes the SearchStoreBody.Params the list set.
     */
    @Override
    public void storeListDidSetFilter(SearchStoreBody.Params params) {
    }

    /**
     * Store buttons come with the store, unlike the home buttons, which pass only the ButtonBean.
     */
    @Override
    public void storeClickMainButton(StoreInformationBean storeInformationBean, ButtonBean buttonBean) {
    }
}
