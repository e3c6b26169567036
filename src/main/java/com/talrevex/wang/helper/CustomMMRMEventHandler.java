/*
 * Turns UI events from the member, coupon, mission, news, store and search modules into analytics
 * calls on FirebaseEventHelper. Most handlers pass the application context from BaseMyApplication
 * instead of a screen context; the search drawer handlers use the context they are given. The EDM,
 * news and store-filter events first resolve brand details through CacheManager and log from its
 * callback. A few overrides are empty, so those events record nothing. memberLoginSuccess sets the
 * analytics user ID, and CustomMemberReflectHandler.logout overwrites it.
 */
package com.talrevex.wang.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import com.talrevex.wang.helper.CacheManager;
import com.talrevex.wang.helper.MMRMEventHandler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrevex.wang.couponactivity.CustomCouponActivityListActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmedm.model.local.EdmListData;
import com.ixvovo.mmrmmessage.model.local.MessageListData;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnews.model.local.NewsListData;

public class CustomMMRMEventHandler extends MMRMEventHandler {
    @Override
    public void brandClickContactUs(BrandInformationBean brandInformationBean) {
        // Only the brand is logged; the same brand-only event shape is used for the email and
        // phone variants below.
        FirebaseEventHelper.brandClickContact(BaseMyApplication.getContext(),
                brandInformationBean);
    }

    @Override
    public void brandClickContactUsEmail(BrandInformationBean brandInformationBean, String email) {
        // The email address argument is not passed on; the event carries only the brand.
        FirebaseEventHelper.brandClickEmail(BaseMyApplication.getContext(),
                brandInformationBean);
    }

    @Override
    public void brandClickContactUsTel(BrandInformationBean brandInformationBean, String tel) {
        // The phone number argument is not passed on; the event carries only the brand.
        FirebaseEventHelper.brandClickCall(BaseMyApplication.getContext(),
                brandInformationBean);
    }

    @Override
    public void brandClickCouponActivity(BrandInformationBean brandInformationBean, CouponActivityInformationBean couponActivityInformationBean) {
        FirebaseEventHelper.brandClickCouponActivity(BaseMyApplication.getContext(),
                brandInformationBean, couponActivityInformationBean);
    }

    @Override
    public void brandClickMainButton(BrandInformationBean brandInformationBean, ButtonBean buttonBean) {
        FirebaseEventHelper.brandMainButton(BaseMyApplication.getContext(), brandInformationBean, buttonBean);
    }

    @Override
    public void brandClickNearbyStore(BrandInformationBean brandInformationBean, StoreInformationBean storeInformationBean) {
        // Neither the brand nor the store is included; the event is logged with the context alone.
        FirebaseEventHelper.brandClickNearestStore(BaseMyApplication.getContext());
    }

    @Override
    public void brandClickNews(BrandInformationBean brandInformationBean, CMSSearchListItemBean cmsSearchListItemBean) {
        FirebaseEventHelper.brandClickNews(BaseMyApplication.getContext(),
                brandInformationBean, cmsSearchListItemBean);
    }

    @Override
    public void couponActivityListAddCalendar(CouponActivityData couponActivityData) {
        FirebaseEventHelper.couponActivityClickCalendar(BaseMyApplication.getContext(),
                couponActivityData);
    }

    @Override
    public void couponActivityListClickActivity(CouponActivityData couponActivityData) {
        FirebaseEventHelper.couponActivityClickActivity(BaseMyApplication.getContext(),
                couponActivityData);
    }

    @Override
    public void couponActivityListClickMyCoupon() {
        FirebaseEventHelper.couponActivityClickMyCoupon(BaseMyApplication.getContext());
    }

    @Override
    public void couponActivityListClickPointMarquee() {
        FirebaseEventHelper.couponActivityClickPointMarquee(BaseMyApplication.getContext());
    }

    @Override
    public void couponActivityListClickSearch() {
        // Opening the search from the coupon activity list is recorded as a filter click.
        FirebaseEventHelper.couponActivityClickFilter(BaseMyApplication.getContext());
    }

    @Override
    public void couponActivityListSwitchViewMode(int newViewMode) {
        // 103 is the card view mode
        if (newViewMode == 103) {
            FirebaseEventHelper.couponActivityViewModeCard(BaseMyApplication.getContext());
        } else {
            // Every mode value other than 103 is recorded as list view, so any new mode would be
            // counted as list.
            FirebaseEventHelper.couponActivityViewModeList(BaseMyApplication.getContext());
        }
    }

    @Override
    public void couponActivityRedeemCouponActivity(CouponActivityData couponActivityData) {
        FirebaseEventHelper.couponActivityRedeem(BaseMyApplication.getContext(),
                couponActivityData);
    }


    @Override
    public void couponClickAvailableStore(CouponInformationBean couponInformationBean) {
        FirebaseEventHelper.openCouponAvailableStore(BaseMyApplication.getContext(),
                couponInformationBean);
    }

    @Override
    public void edmClickEdm(EdmListData edmListData) {
        // The brand is looked up by the EDM's brand id, and the event is logged inside the
        // callback with the link block and the resolved brand. Logging therefore happens when
        // CacheManager calls back, not directly in this method.
        CacheManager.getInstance().getCacheInformation(BaseMyApplication.getContext(), edmListData.getBrandId(),
                brandInformationBean -> FirebaseEventHelper.edmClickEdm(BaseMyApplication.getContext(), edmListData.getLinkBlockBean(), brandInformationBean));
    }

    /**
     * No event is recorded for home ad clicks.
     */
    @Override
    public void homeClickHomeAd(CMSSearchListItemBean cmsSearchListItemBean) {

    }

    @Override
    public void homeClickMainButton(ButtonBean buttonBean) {
        FirebaseEventHelper.homeMainButton(BaseMyApplication.getContext(), buttonBean);
    }

    @Override
    public void homeClickNavButton(ButtonBean buttonBean) {
        FirebaseEventHelper.homeNavButton(BaseMyApplication.getContext(), buttonBean);
    }

    @Override
    public void memberLoginSuccess() {
        // The user ID is the MD5 hash of the member access token, so the token itself is not set
        // as the ID. Each login resets the ID from the current token.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BaseMyApplication.getContext());
        firebaseAnalytics.setUserId(Utility.getMD5String(
                MemberHelper.getMemberAccessToken(BaseMyApplication.getContext())));
    }

    /**
     * No event is recorded for a successful registration.
     */
    @Override
    public void memberRegisterSuccess() {

    }

    @Override
    public void messageInboxClickMessage(int position, MessageListData messageListData) {
        FirebaseEventHelper.messageInboxClickMessage(BaseMyApplication.getContext(),
                position, messageListData);
    }

    @Override
    public void missionClickDetailInformation(MissionDetailData missionDetailData) {
        // This path and missionClickMission log the same event. This one takes the mission id from
        // the detail data, the other from the information bean.
        FirebaseEventHelper.missionClickMission(BaseMyApplication.getContext(),
                missionDetailData.getMissionId());
    }

    @Override
    public void missionClickMission(MissionInformationBean missionInformationBean) {
        FirebaseEventHelper.missionClickMission(BaseMyApplication.getContext(),
                missionInformationBean.getMission_id());
    }

    @Override
    public void missionClickProgressReward(MissionDetailData missionDetailData, int itemIndex, int sectionIndex) {
        // Only the section index is logged; the item index and the mission data are not passed on.
        FirebaseEventHelper.missionDetailClickProgressReward(BaseMyApplication.getContext(),
                sectionIndex);
    }

    @Override
    public void missionClickTask(MissionDetailData missionDetailData, int taskType) {
        // Only the task type is logged; which mission it belongs to is not included.
        FirebaseEventHelper.missionDetailClickTaskInformation(BaseMyApplication.getContext(),
                taskType);
    }

    @Override
    public void myCouponClickAvailableStore(MyCouponData clickData) {
        FirebaseEventHelper.myCouponDetailClickAvailableStore(BaseMyApplication.getContext(),
                clickData);
    }

    @Override
    public void myCouponClickCouponActivity(String couponActivityId) {
        FirebaseEventHelper.myCouponClickCouponActivity(BaseMyApplication.getContext(),
                couponActivityId);
    }

    @Override
    public void myCouponClickRedeem(MyCouponData myCouponData) {
        FirebaseEventHelper.myCouponDetailClickRedeem(BaseMyApplication.getContext(),
                myCouponData);
    }

    @Override
    public void myCouponClickTransfer(MyCouponData myCouponData) {
        FirebaseEventHelper.myCouponTransfer(BaseMyApplication.getContext(),
                myCouponData);
    }

    @Override
    public void newsClickNews(NewsListData newsListData) {
        // This uses the same cache lookup pattern as edmClickEdm. Here the brand comes before the
        // link block in the event call.
        CacheManager.getInstance().getCacheInformation(BaseMyApplication.getContext(), newsListData.getBrandId(),
                brandInformationBean -> FirebaseEventHelper.newsClickNews(BaseMyApplication.getContext(), brandInformationBean, newsListData.getLinkBlockBean()));
    }

    @Override
    public void openCouponDetail(CouponInformationBean clickData) {
        FirebaseEventHelper.openCouponDetail(BaseMyApplication.getContext(), clickData);
    }

    /**
     * No event is recorded for opening the member card.
     */
    @Override
    public void openMemberCard() {

    }

    /**
     * No event is recorded for opening the member profile.
     */
    @Override
    public void openMemberProfile(MemberProfileDataBean clickData) {

    }

    @Override
    public void openMessageInbox(int clickTabIndex) {
        // The tab index is logged as a segment click on the message inbox.
        FirebaseEventHelper.messageInboxClickSegment(BaseMyApplication.getContext(),
                clickTabIndex);
    }

    @Override
    public void openMissionList() {
        FirebaseEventHelper.openMission(BaseMyApplication.getContext());
    }

    @Override
    public void openMyAchievement() {
        FirebaseEventHelper.openMyAchievement(BaseMyApplication.getContext());
    }

    @Override
    public void openMyCouponDetail(MyCouponData clickData) {
        // Opening a coupon's detail is recorded as a my-coupon click, not as a separate open
        // event.
        FirebaseEventHelper.myCouponClickMyCoupon(BaseMyApplication.getContext(), clickData);
    }

    @Override
    public void openMyCouponList(String clickTypeId) {
        // The clicked type id is logged as the chosen segment of the coupon list.
        FirebaseEventHelper.myCouponSegment(BaseMyApplication.getContext(), clickTypeId);
    }

    @Override
    public void openMyMission() {
        FirebaseEventHelper.openMyMission(BaseMyApplication.getContext());
    }


    @Override
    public void openNewsList() {
        FirebaseEventHelper.openNews(BaseMyApplication.getContext());
    }

    @Override
    public void openStoreDetail(StoreInformationBean clickData) {
        // Opening a store's detail is recorded as a store list click.
        FirebaseEventHelper.storeListClickDetail(BaseMyApplication.getContext(), clickData);
    }

    @Override
    public void searchDrawerClickItem(Context context, SearchItemBean searchItemBean) {
        // An event is logged only when the drawer belongs to CustomCouponActivityListActivity and
        // the clicked item has id 1. Drawers on other screens, or other items, record nothing. The
        // three handlers below apply the same two checks.
        if (context instanceof CustomCouponActivityListActivity) {
            if (searchItemBean.getItem_id() == 1) {
                FirebaseEventHelper.couponActivityFilterClickBrandOption(context);
            }
        }
    }

    @Override
    public void searchDrawerDeselectAllOptions(Context context, SearchItemBean searchItemBean) {
        if (context instanceof CustomCouponActivityListActivity) {
            if (searchItemBean.getItem_id() == 1) {
                FirebaseEventHelper.couponActivityFilterBrandOptionClickDeselectAll(context);
            }
        }
    }

    @Override
    public void searchDrawerSelectAllOptions(Context context, SearchItemBean searchItemBean) {
        if (context instanceof CustomCouponActivityListActivity) {
            if (searchItemBean.getItem_id() == 1) {
                FirebaseEventHelper.couponActivityFilterBrandOptionClickSelectAll(context);
            }
        }
    }

    @Override
    public void searchDrawerSelectOption(Context context, SearchItemBean searchItemBean, SearchOption searchOption) {
        if (context instanceof CustomCouponActivityListActivity) {
            if (searchItemBean.getItem_id() == 1) {
                // The chosen option is passed along so the event can carry the selected brand.
                FirebaseEventHelper.setCouponActivityFilterBrandOptionClickBrand(context, searchOption);
            }
        }
    }

    @Override
    public void sideMenuClickMainButton(ButtonBean buttonBean) {
        FirebaseEventHelper.sideMenuClick(BaseMyApplication.getContext(), buttonBean);
    }

    @Override
    public void storeClickMainButton(StoreInformationBean storeInformationBean, ButtonBean buttonBean) {
        FirebaseEventHelper.storeMainButton(BaseMyApplication.getContext(), storeInformationBean, buttonBean);
    }

    @Override
    public void storeClickSearch() {
        // Opening store search is recorded as a filter click, matching the coupon list's mapping.
        FirebaseEventHelper.storeListClickFilter(BaseMyApplication.getContext());
    }

    @Override
    public void storeListDidSetFilter(SearchStoreBody.Params params) {
        // The brand ids from the applied filter are resolved through CacheManager, and one
        // nav-brand event is logged for each entry of the returned map. An empty map logs nothing.
        CacheManager.getInstance().getCacheInformation(BaseMyApplication.getContext(), params.getBrand_ids(), false,
                brandsMap -> Stream.of(brandsMap).forEach(
                        brandInformationBeanEntry -> FirebaseEventHelper.storeListClickNavBrand(BaseMyApplication.getContext(),
                                brandInformationBeanEntry.getValue()))
        );
    }
}
