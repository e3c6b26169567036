/*
 * Drives the home screen: a carousel of CMS ads, up to three missions, a bottom button bar, a
 * navigation bar with an optional drawer, and the signed-in member's points, coupons, next
 * reservation and unread-message badge. Ads and modal ads can arrive as JSON in the launch extras.
 * onResume re-requests ads, which onPause clears, and missions while their list is empty; each
 * running request is tracked by tag in pendingRequests, and the ad and mission forms are rebuilt
 * once that list drains. Member, reservation and message data reload on every resume, and flags
 * set before a login let the pending action finish after the user returns signed in. The static
 * openIntercept path turns intercept extras or link hosts into ARouter navigations.
 */
package com.talrevex.wang.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.talrevex.wang.formitem.HomeMission;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.helper.RsvnCodeBundleKey;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryBody;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryResponse;
import com.talrevex.wang.widget.CustomHomeDrawerBuilder;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmhome.buttonid.ButtonIdDeclaration;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmmessage.helper.MessageHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.VoucherSummaryBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@Route(path = "/home/home")
public class CustomHomeActivity extends BaseActivity {

    /**
     * Used only in refreshHomeAd, and only when non-null, to attach brand details to the ad pages.
     */
    BaseBrandInfoProvider brandInfoProvider;

    @BindView(R.id.home_ad_form)
    FormView mHomeADForm;
    @BindView(R.id.home_mission_form)
    FormView mHomeMissionForm;
    @BindView(R.id.bottom_buttons_bar)
    FormView mBottomButtonsContainer;
    @BindView(R.id.home_mypoint)
    TextView mHomeInfoMyPoint;
    @BindView(R.id.home_mypoint_title)
    TextView mHomeInfoMyPointTitle;
    @BindView(R.id.home_mycoupon)
    TextView mHomeInfoMyCoupon;
    @BindView(R.id.home_myreservation)
    TextView mHomeInfoMyReservation;

    private ButtonHelper buttonHelper;
    private LocalConfigHelper localConfigHelper;
    private HomeNavigationButtonManager navigationButtonManager;
    private CustomHomeDrawerBuilder drawerBuilder;
    private BottomButtonsBar bottomButtonsBar;
    private HomeMission homeMission;
    private HomeAd homeAd;
    private FormAdapter homeAdAdapter;
    private FormAdapter bottomButtonsAdapter;
    private FormAdapter missionAdapter;
    /**
     * Filled first from the launch extras, then by the home ad request. onPause clears it, so
     * every resume fetches the ads again.
     */
    private List<CMSSearchListItemBean> homeCmsList = new ArrayList<>();
    /**
     * Comes only from the launch extras; the modal ad is shown once, from setupHomeViews.
     */
    private List<CMSSearchListItemBean> modalAdList = new ArrayList<>();
    /**
     * Replaced as a whole by loadMissionDetails. onPause does not clear it, so missions are
     * fetched only while it is empty.
     */
    private List<MissionListData> missionDataList = new ArrayList<>();
    // Tags of requests still running; the home views are rebuilt once this is empty
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * First current-point entry from the member summary; the point-detail route needs its point
     * id, so tapping points does nothing until it has loaded.
     */
    private CurrentPointSummaryBean currentPoint;
    /**
     * Set when points are tapped while logged out. The member summary callback consumes it and
     * opens the detail page once the user is signed in.
     */
    private boolean openPointDetailAfterLogin;
    /**
     * Set when the member card is requested while logged out. onResume consumes it and resets it
     * whether or not the user signed in.
     */
    boolean showMemberCardAfterLogin;
    /**
     * Link taken from the launch extras. openScheme opens it on the first resume and then empties
     * it so later resumes skip it.
     */
    private String schemeUrl;

    /**
     * Must run before setupNavigationBar and setupHomeViews, which use buttonHelper,
     * localConfigHelper and the adapters created here.
     */
    private void initData() {
        localConfigHelper = LocalConfigHelper.getInstance();
        buttonHelper = new ButtonHelper(mContext);
        homeAdAdapter = new FormAdapter();
        bottomButtonsAdapter = new FormAdapter();
        missionAdapter = new FormAdapter();
        // Both checks are needed because getExtras returns null when the launching intent carried
        // no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String homeCMSList = getIntent().getExtras().getString("home_cms_list");
            String homeModalAd = getIntent().getExtras().getString("home_modal_ad");
            schemeUrl = getIntent().getExtras().getString("home_scheme_url");
            // Empty or missing JSON leaves the list empty; refreshHomeAd then skips the carousel
            // and onResume fetches the ads from the server.
            if (!TextUtils.isEmpty(homeCMSList)) {
                homeCmsList.addAll(BrightnessHelper.parseList(homeCMSList, CMSSearchListItemBean.class));
            }
            if (!TextUtils.isEmpty(homeModalAd)) {
                modalAdList.addAll(BrightnessHelper.parseList(homeModalAd, CMSSearchListItemBean.class));
            }
        }

    }

    /**
     * An open drawer takes the back press first; only a second press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerBuilder != null && drawerBuilder.isDrawerOpen()) {
            drawerBuilder.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The event is logged before the login check, so a tap counts even when it leads to the login
     * flow.
     */
    @OnClick(R.id.home_member_card_container)
    void memberCardClick() {
        FirebaseEventHelper.homeClickMemberCard(mContext);
        // When the check fails, the card is shown in onResume after the user comes back logged in.
        if (LoginChecker.loginCheck(mContext, "")) {
            MemberReflectHelper.getInstance().showMemberCard(mContext);
        } else {
            showMemberCardAfterLogin = true;
        }
    }

    /**
     * getLastActivity is passed as the context, unlike the other handlers, which use mContext.
     */
    @OnClick(R.id.home_my_reservation_container)
    void myReservationClick() {
        FirebaseEventHelper.homeClickRSVN(mContext);
        String url = mContext.getString(R.string.router_app_rsvn_history);
        // The route string is handed to loginCheck, which receives the destination to open for the
        // user.
        LoginChecker.loginCheck(BaseMyApplication.getLastActivity(), url);
    }

    @OnClick(R.id.home_my_coupon_container)
    void myCouponClick() {
        FirebaseEventHelper.homeClickMyCoupon(mContext);
        LoginChecker.loginCheck(mContext, getString(R.string.router_app_my_ticket_portal));
    }

    /**
     * Logged in with points not yet loaded: nothing happens. Logged out: the flag is set, the
     * login check runs, and the detail opens from loadMemberSummary after login.
     */
    @OnClick(R.id.home_my_point_container)
    void myPointClick() {
        FirebaseEventHelper.homeClickMyPoints(mContext);
        if (MemberHelper.isLogin(mContext)) {
            if (currentPoint != null) {
                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_point_mypointdetail));
                routerRequest.withInt("my_point_detail_point_id", currentPoint.getPoint_id());
                routerRequest.navigation(mContext);
            }
        } else {
            openPointDetailAfterLogin = true;
            LoginChecker.loginCheck(mContext, "");
        }
    }

    @OnClick(R.id.home_couponactivity_container)
    void couponActivityClick() {
        FirebaseEventHelper.homeClickCouponActivity(mContext);
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_couponactivity_couponactivity));
        routerRequest.navigation(mContext);
    }

    @OnClick(R.id.home_brand_container)
    void brandClick() {
        FirebaseEventHelper.homeClickBrand(mContext);
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_brand_home));
        routerRequest.navigation(mContext);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_home;
    }

    /**
     * initData, the navigation bar and the views are set up in that order. The first refresh calls
     * show only what the extras supplied; server data arrives through onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        setupNavigationBar();
        setupHomeViews();
        refreshHomeAd();
        refreshMissionList();

        // Asks for fine location on every creation; the result is not handled in this class.
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5566);

        // A home opened only to carry an intercept hands it on and leaves the home below it in place.
        if (openIntercept(mContext, getIntent().getExtras()) && !isTaskRoot()) {
            finish();
        }
    }

    /**
     * A running home receives intercepts here too. route_to reads as 0 when absent, so only an
     * explicit 1 opens the reservation history.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            openIntercept(mContext, intent.getExtras());
            int routePage = intent.getExtras().getInt("route_to");

            if (routePage == 1) {
                openReservationHistory();
            }
        }
    }

    /**
     * Scrolling stops and the shown data is dropped while hidden. Clearing homeCmsList makes the
     * next onResume request fresh ads.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (homeAd != null) {
            homeAd.clearData();
            homeAd.pauseAutoScroll();
        }
        if (homeMission != null) {
            homeMission.clearData();
            homeMission.pauseAutoScroll();
        }

        homeCmsList.clear();
    }

    /**
     * Restarts scrolling, fetches missing ad and mission data, then refreshes member-dependent
     * parts, which are reloaded every time regardless of cached values.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.screen_home));

        if (homeAd != null) homeAd.resumeAutoScroll();
        if (homeMission != null) homeMission.resumeAutoScroll();

        // Both requests can run at once. Each adds its tag to pendingRequests, and the views are
        // rebuilt only after every tag is removed.
        if (homeCmsList.isEmpty()) {
            requestHomeAd();
        }
        if (missionDataList.isEmpty()) {
            requestMissions();
        }

        // Finishes a member-card request made while logged out. The flag is then cleared, so the
        // card opens only on the first resume after the tap.
        if (MemberHelper.isLogin(mContext) && showMemberCardAfterLogin) {
            MemberReflectHelper.getInstance().showMemberCard(mContext);
        }
        showMemberCardAfterLogin = false;

        loadMemberSummary();
        refreshReservation();
        loadUnreadMessageCount();

        // Runs last, after the screen's own loads have been started.
        openScheme();
    }

    /**
     * Must run after initData, which creates homeAdAdapter, missionAdapter and
     * bottomButtonsAdapter that these builders are attached to.
     */
    private void setupHomeViews() {
        homeAd = new HomeAd(mContext)
                .setBrandImageHidden(true)
                .setAdDescriptionHidden(true)
                .setBrandImageHidden(true)
                .setBrandLabelHidden(true)
                .setDateHidden(true)
                .setPagerControlType(localConfigHelper.getHomeAdPageControlStyle())
                .setAdImageScale("375:277")
                .setAdClickListener(cmsSearchListItemBean -> {
                    // The click is logged with the ad's link block before the link opens. The
                    // progress dialog covers any loading the link needs.
                    FirebaseEventHelper.homeClickHomeAd(mContext, cmsSearchListItemBean.getLink_block());

                    LinkBlockBean linkBlockBean = cmsSearchListItemBean.getLink_block();
                    LinkBlockHelper.linkBlock(mContext, linkBlockBean, LocalConfigHelper.getInstance().getHomeADStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                        @Override
                        public void onStartLoad() {
                            showProgressDialog();
                        }

                        @Override
                        public void onFinishLoad() {
                            dismissProgressDialog();
                        }
                    });
                });
        // The ad view becomes the adapter's listener. The adapter is set on its FormView only in
        // refreshHomeAd, once data exists.
        homeAdAdapter.setListener(homeAd);

        // Tapping a mission opens its detail by mission id; "more" opens the mission list with tab
        // 0 preselected.
        homeMission = new HomeMission(mContext);
        homeMission.setImageDimenRatio("355:232.5");
        homeMission.setListener(new HomeMission.OnMissionActionListener() {

            @Override
            public void onMissionClick(MissionListData missionListData) {

                FirebaseEventHelper.homeClickMission(mContext, missionListData.getMissionId());

                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.mission_router_activity_mission_detail));
                routerRequest.withInt("mission_detail_mission_id", missionListData.getMissionId());
                routerRequest.navigation(mContext);
            }

            @Override
            public void onMoreClick() {

                FirebaseEventHelper.homeClickMissionList(mContext);

                Postcard routerRequest = ARouter.getInstance().build(mContext.getString(R.string.router_mission_list));
                routerRequest.withInt("mission_tab_preselect", 0);
                routerRequest.navigation(mContext);
            }
        });
        missionAdapter.setListener(homeMission);

        // Buttons come from the home config's main buttons. FAQ and point-detail actions are
        // routed back into showFaq and myPointClick.
        bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                .setDataList(buttonHelper.getHome().getMain_button())
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.project_main))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                .setClickListener(buttonBean -> HomeButtonIdManager.bottomButtonsItemClick(mContext, buttonBean, new ButtonIdDeclaration.ButtonIDCallback() {
                    @Override
                    public void openFAQ() {
                        showFaq();
                    }

                    @Override
                    public void onPointDetailClick() {
                        myPointClick();
                    }
                }))
                .build();
        bottomButtonsAdapter.setListener(bottomButtonsBar);
        mBottomButtonsContainer.setAdapter(bottomButtonsAdapter);

        // Shown immediately with whatever the extras supplied; an empty modalAdList is passed as
        // is.
        ModalAd.newInstance(mContext)
                .setAdClickListener(cmsSearchListItemBean -> LinkBlockHelper.linkBlock(mContext, cmsSearchListItemBean.getLink_block(), new LinkBlockHelper.LinkBlockLoadListener() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinishLoad() {
                        dismissProgressDialog();
                    }
                }))
                .showModalAd(modalAdList);
    }

    /**
     * The drawer is created only when the navigation bar config asks for it. Otherwise
     * drawerBuilder stays null, which onBackPressed checks.
     */
    private void setupNavigationBar() {
        setNavBarBackgroundColor(ContextCompat.getColor(mContext, R.color.home_navigation_bar_background));
        BrightnessHelper.init(mContext);
        buttonHelper.getHome().getNavigation_bar();
        // The drawer button toggles the drawer. The member-card button goes through
        // showMemberCard, so it follows the same login-then-show flow.
        navigationButtonManager = new HomeNavigationButtonManager(mContext, buttonHelper.getHome().getNavigation_bar(), new HomeButtonIdManager.NavBarItemClickListener() {
            @Override
            public void onDrawerClick() {
                if (!drawerBuilder.isDrawerOpen()) {
                    drawerBuilder.openDrawer();
                } else {
                    drawerBuilder.closeDrawer();
                }
            }

            @Override
            public void onMemberCardClick() {
                showMemberCard();
            }
        });

        if (navigationButtonManager.isHomeDrawerNeed()) {
            drawerBuilder = new CustomHomeDrawerBuilder(mContext, buttonHelper.getSideMenu().getMain_button());
            drawerBuilder.setListener(buttonBean -> {
                // The drawer closes before the item's action runs, so a new screen does not open
                // over an open drawer.
                drawerBuilder.closeDrawer();

                HomeButtonIdManager.homeDrawerItemClick(mContext, buttonBean, new ButtonIdDeclaration.ButtonIDCallback() {
                    @Override
                    public void openFAQ() {
                        showFaq();
                    }

                    @Override
                    public void onMemberCardClick() {
                        showMemberCard();
                    }

                    @Override
                    public void onPointDetailClick() {
                        myPointClick();
                    }

                    @Override
                    public void onConfigFeatureClick(int featureId) {
                        ConfigHandler.handleConfig(mContext, featureId, null);
                    }
                });
            });
            drawerBuilder.attachToActivity();
        }
    }

    /**
     * Shared by every home ad request. Successful data is appended to homeCmsList, and the rebuild
     * happens in onRequestDone through checkAllRequestsDone.
     */
    private RequestCallback homeAdCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestDone(String tag) {
            // Removing the tag reported here releases the rebuild. It has to match the class name
            // that requestHomeAd added, or pendingRequests never empties.
            pendingRequests.remove(tag);
            checkAllRequestsDone();
        }

        // Appends rather than replaces; homeCmsList is cleared only in onPause, so two overlapping
        // requests would both add their items.
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse cmsSearchListItemResponse) {
            homeCmsList.addAll(cmsSearchListItemResponse.getData());
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Timber.d(message);
        }
    };

    /**
     * Asks the CMS for items of type "home_ad". The tag is registered before the call so that a
     * quick completion finds it in the list.
     */
    private void requestHomeAd() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("home_ad");
        CMSSearchListItemBody cmsSearchListItemBody = new CMSSearchListItemBody(params);
        pendingRequests.add(homeAdCallback.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(cmsSearchListItemBody, new ApiCallbackWrapper<>(mContext, homeAdCallback));
    }

    /**
     * Fetches the CMS "faq" item and opens the first link of the first item's link block with the
     * FAQ style. If the response or the link list is empty, only the progress dialog shows
     * briefly.
     */
    final void showFaq() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");
        CMSSearchListItemBody cmsSearchListItemBody = new CMSSearchListItemBody(params);
        showProgressDialog();
        CMSAPI.getInstance().searchCMSListItem(cmsSearchListItemBody, new ApiCallbackWrapper<>(mContext, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestDone(String tag) {
                dismissProgressDialog();
            }

            @Override
            public void onRequestSuccess(CMSSearchListItemResponse cmsSearchListItemResponse) {
                if (!cmsSearchListItemResponse.isEmpty()) {
                    CMSSearchListItemBean cmsSearchListItemBean = cmsSearchListItemResponse.getData().get(0);
                    LinkBlockBean linkBlockBean = cmsSearchListItemBean.getLink_block();
                    List<LinkBean> linkBeans = linkBlockBean.getLinks();
                    if (!linkBeans.isEmpty()) {
                        LinkBlockHelper.linkBlock(mContext, linkBeans.get(0), LocalConfigHelper.getInstance().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                            }

                            @Override
                            public void onFinishLoad() {
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                Utility.showRequestFailureDialog(mContext, isServerError, message);
            }
        }));
    }

    /**
     * Drives the reservation line. Failures leave the current text unchanged, and its
     * onRequestDone does no bookkeeping, so the reservation request never holds up the home
     * rebuild.
     */
    private RequestCallback reservationCallback = new RequestCallback<RsvnNumberQryResponse>() {
        @Override
        public void onRequestDone(String tag) {

        }

        @Override
        public void onRequestSuccess(RsvnNumberQryResponse rsvnNumberQryResponse) {
            // Any of these leads to the "no reservation" text: no payload, isdone other than "T",
            // or no approaching reservation.
            if (rsvnNumberQryResponse.isPayloadEmpty() || !rsvnNumberQryResponse.getPayload().getIsdone().equals("T") || rsvnNumberQryResponse.getPayload().getData().getApproachingReservation() == null) {
                showNoReservation();
                return;
            }

            RsvnNumber rsvnNumber = rsvnNumberQryResponse.getPayload().getData().getApproachingReservation();
            // The text is set only after the brand lookup returns. A brand id missing from the map
            // gives an empty title, e.g. "<reservation text>\n".
            BrandInfoHelper.getInstance().getAllBrandInformation(mContext, brandInfoMap -> {
                BrandInformationBean brandInfo = brandInfoMap.get(rsvnNumber.getBrnd_id());
                String brand_title = brandInfo != null ? brandInfo.getTitle() : "";
                mHomeInfoMyReservation.setText(String.format("%s\n%s", rsvnNumber.getRecentReservationText(), brand_title));
                mHomeInfoMyReservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.s));
            });
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }
    };

    /**
     * Second pending request. Success only picks ids and starts loadMissionDetails, which
     * registers its own tag, so the forms are rebuilt after the details arrive.
     */
    private RequestCallback<SearchMissionResponse> searchMissionCallback = new RequestCallback<SearchMissionResponse>() {

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            checkAllRequestsDone();
        }

        @Override
        public void onRequestSuccess(SearchMissionResponse searchMissionResponse) {
            // Uses the raw List type, so the ids are treated as Integers without a compile-time
            // check. An empty or null list loads nothing and leaves the previous missions in
            // place.
            List missionList = searchMissionResponse.getData().getMission_ids();

            if (!CollectionUtils.isEmpty(missionList)) {
                // Only the first three missions are shown on the home page
                List<Integer> mission_ids = Stream.of(missionList).filterIndexed((index, value) -> index < 3).toList();
                loadMissionDetails(mission_ids);
            }

        }

        // Shows the failure dialog and marks the screen as errored. onRequestDone still removes
        // the tag, so the rebuild is not blocked.
        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            setErrorStatus(true);
        }
    };

    /**
     * Progress is shown here and dismissed by checkAllRequestsDone once every pending tag is gone.
     */
    private void requestMissions() {
        showProgressDialog();
        pendingRequests.add(searchMissionCallback.getClass().getName());
        SearchMissionBody.Params params = new SearchMissionBody.Params(0);
        MissionAPI.getInstance().searchMission(new SearchMissionBody(params), new ApiCallbackWrapper<>(mContext, searchMissionCallback));
    }

    /**
     * Logged out: the coupon and point text is cleared. Logged in: the summary updates both, and
     * it also finishes a point-detail tap made before login.
     */
    private void loadMemberSummary() {
        if (MemberHelper.isLogin(mContext)) {
            MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                    updateCouponSummary(memberSummaryResponse.getData());

                    // Only the first current-point entry is used, for both the displayed amount
                    // and the detail route.
                    List<CurrentPointSummaryBean> currentPointSummaryList = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
                    if (!CollectionUtils.isEmpty(currentPointSummaryList)) {
                        currentPoint = currentPointSummaryList.get(0);
                        mHomeInfoMyPoint.setText(formatPointText(currentPointSummaryList.get(0).getAmount()));
                        // The flag is cleared before navigating, so a later summary load does not
                        // open the detail again.
                        if (openPointDetailAfterLogin) {
                            openPointDetailAfterLogin = false;
                            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_point_mypointdetail));
                            routerRequest.withInt("my_point_detail_point_id", currentPoint.getPoint_id());
                            routerRequest.navigation(mContext);
                        }
                    }
                }

                @Override
                public void onFailure(boolean showPopup, String message, String errorCode) {

                }

                @Override
                public void onRequestDone() {

                }
            });
        } else {
            mHomeInfoMyCoupon.setText("");
            mHomeInfoMyPoint.setText("");
        }
    }

    /**
     * Swaps the inbox icon to its "new" variant when the unread count is above 0. Nothing changes
     * if the nav button returned is not an ImageView.
     */
    private void loadUnreadMessageCount() {
        MessageHelper.getInstance().getMessageUnreadTotalCount(mContext, new MessageHelper.OnMessageUnreadTotalCountListener() {

            @Override
            public void onStartLoad() {

            }

            @Override
            public void onUnreadCount(int i) {
                View nav = navigationButtonManager.getNavRightButton(9);
                if (nav instanceof ImageView) {
                    ((ImageView) nav).setImageResource(i > 0 ?
                            R.mipmap.btn_memberhome_messageinbox_n_new : R.mipmap.btn_memberhome_messageinbox_n_n);
                }
            }

            @Override
            public void onFinishLoad() {

            }
        });
    }

    /**
     * Each of the three states uses its own text size: l for logged out with empty text, m for no
     * reservation, s for a found reservation.
     */
    private void refreshReservation() {
        if (MemberHelper.isLogin(mContext)) {
            requestReservation();
        } else {
            mHomeInfoMyReservation.setText("");
            mHomeInfoMyReservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.l));
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing history screen in the task instead of stacking
     * a second one.
     */
    private void openReservationHistory() {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_app_rsvn_history));
        routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        routerRequest.navigation(mContext);
    }

    /**
     * Does nothing with no ads, so the form keeps any earlier adapter. Scrolling is paused before
     * new data is set and built.
     */
    private void refreshHomeAd() {
        if (!homeCmsList.isEmpty()) {
            if (!homeAd.isPause()) {
                homeAd.pauseAutoScroll();
            }
            homeAd.setCMSData(homeCmsList);
            homeAd.build();

            // One lookup per distinct brand, e.g. brand ids [3, 5, 3] give [3, 5]. Each returned
            // entry is matched to its ad pages by brand id.
            List<Integer> brandIds = Stream.of(homeCmsList).map(CMSSearchListItemBean::getBrand_id).distinct().toList();
            if (brandInfoProvider != null) {
                brandInfoProvider.getBrandInformation(brandIds, brandInfoMap -> Stream.of(brandInfoMap).forEach(entry -> {
                    homeAd.setBrandInfo(entry.getValue().getBrand_id(), entry.getValue());
                }));
            }

            // The adapter is attached here, after build, instead of in setupHomeViews, so the form
            // first renders with data.
            mHomeADForm.setAdapter(homeAdAdapter);
        }
    }

    /**
     * An empty list hides the mission form completely rather than showing an empty carousel.
     */
    private void refreshMissionList() {
        if (!missionDataList.isEmpty()) {
            if (!homeMission.isPause()) {
                homeMission.pauseAutoScroll();
            }
            // addMissionData is called on each rebuild. onPause's clearData is what keeps a later
            // rebuild from stacking on earlier missions.
            homeMission.addMissionData(missionDataList);
            homeMission.build();

            mHomeMissionForm.setAdapter(missionAdapter);

            mHomeMissionForm.setVisibility(View.VISIBLE);
        } else {
            mHomeMissionForm.setVisibility(View.GONE);
        }
    }

    /**
     * The request body carries no fields of its own; the reservationCallback handles the whole
     * result.
     */
    private void requestReservation() {
        RsvnNumberQryBody request = new RsvnNumberQryBody(new RsvnNumberQryBody.RequestBody());

        ApiClient.getInstance().rsvnNumberQry(request, new ApiCallbackWrapper(mContext, reservationCallback));
    }

    /**
     * Same flow as memberCardClick but without the analytics event. It is used by the navigation
     * bar and the drawer.
     */
    final void showMemberCard() {
        if (LoginChecker.loginCheck(mContext, "")) {
            MemberReflectHelper.getInstance().showMemberCard(mContext);
        } else {
            showMemberCardAfterLogin = true;
        }
    }

    private void showNoReservation() {
        mHomeInfoMyReservation.setText(R.string.home_noreservation);
        mHomeInfoMyReservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.m));
    }

    /**
     * Runs after each request finishes. Only the last one to finish dismisses the progress dialog
     * and rebuilds the ads and missions, both from the lists as they stand.
     */
    private void checkAllRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            refreshHomeAd();
            refreshMissionList();
        }
    }

    private void openScheme() {
        if (!TextUtils.isEmpty(schemeUrl)) {
            SchemeHelper.openScheme(mContext, schemeUrl, new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });

            // Cleared after use so the link opens once, not on every later resume.
            schemeUrl = "";
        }
    }

    /**
     * The total is the valid coupon count plus the valid voucher counts of all voucher summaries,
     * e.g. 2 coupons and vouchers 1 and 4 give "7".
     */
    private void updateCouponSummary(MemberSummaryResponse.Results payload) {
        int coupon = payload.getCoupon_summary().getValid_coupon_amount();
        // An empty voucher summary list sums to 0.
        int voucher = Stream.of(payload.getVoucher_summary()).mapToInt(value -> value.getValid_voucher_amount()).sum();
        int totalCoupon = coupon + voucher;
        mHomeInfoMyCoupon.setText(formatCouponText(String.valueOf(totalCoupon)));
    }

    /**
     * Builds "<amount> <unit>" and lets createAmountSpan size the amount part with the info-button
     * amount size.
     */
    private SpannableString formatPointText(String amount) {
        String amountStr = String.format("%s %s", amount, getString(R.string.home_mypointunit));
        int size = getResources().getDimensionPixelSize(R.dimen.home_info_button_amount_text_size);
        return BrightnessHelper.createAmountSpan(size, amount, amountStr);
    }

    private SpannableString formatCouponText(String amount) {
        String amountStr = String.format("%s %s", amount, getString(R.string.home_mycouponunit));
        SpannableString spanStr = new SpannableString(amountStr);

        // The amount leads the string, so indexOf finds it at 0. For "7 <unit>", start is 0 and
        // end is 1, and only the "7" gets the larger size.
        int start = amountStr.indexOf(amount);
        int end = start + amount.length();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.home_info_button_amount_text_size));
        spanStr.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

    /**
     * Loads details for the given ids, in their order, under its own pending tag. Both the success
     * and the failure path remove that tag, so the rebuild can still happen.
     */
    private void loadMissionDetails(List<Integer> missionIds) {
        // The helper's class name is the tag, so two overlapping loads share one tag and the first
        // to finish removes it.
        String tag = MissionInformationHelper.getInstance().getClass().getSimpleName();
        showProgressDialog();
        pendingRequests.add(tag);
        MissionInformationHelper.getInstance().getCacheInformation(mContext, missionIds, false,
                infoMap -> {
                    // Ids without info are dropped and order is kept. For ids [7, 9, 4] with no
                    // info for 9, the list becomes the missions for 7 and 4.
                    missionDataList = Stream.of(missionIds)
                            .filter(integer -> infoMap.get(integer) != null)
                            .map(integer -> new MissionListData(mContext, infoMap.get(integer)))
                            .toList();
                    setErrorStatus(false);
                    pendingRequests.remove(tag);
                    checkAllRequestsDone();
                },
                (isRetry, error, message) -> {
                    // The helper's first argument is passed where the failure dialog expects its
                    // server-error flag.
                    Utility.showRequestFailureDialog(mContext, isRetry, message);
                    setErrorStatus(true);
                    pendingRequests.remove(tag);
                    checkAllRequestsDone();
                });
    }

    /**
     * The modules hand the app's own button ids to home (brand buttons to brand home) with is_intercept and a route
     * code: 1 main button, 2 side menu, 3 navigation bar, 14 information bar, 6 brand page (with the brand as JSON),
     * 7 store page (with the store as JSON); SchemeHelper hands on the links of hosts it doesn't know. Opens the
     * app's screen for each id FirebaseEventHelper names; EC and shop (200, 180) have no screen here. Returns whether
     * the extras were an intercept.
     */
    public static boolean openIntercept(Context context, Bundle extras) {
        // Extras without is_intercept, or null extras, are not an intercept, and the caller
        // continues normally.
        if (extras == null || !extras.getBoolean("is_intercept")) {
            return false;
        }
        // A non-empty scheme URL takes precedence; the route code is then ignored.
        String schemeUrl = extras.getString("intercept_scheme_url");
        if (!TextUtils.isEmpty(schemeUrl)) {
            openInterceptScheme(context, Uri.parse(schemeUrl));
            return true;
        }
        // A missing route code reads as 0, which matches no case. A missing button id reads as 0,
        // which openAppButton ignores. Either way the extras still count as handled.
        switch (extras.getInt("intercept_route_code")) {
            case 1:
                openAppButton(context, extras.getInt("home_interceptor_main_button_button_id"), null, null);
                break;
            case 2:
                openAppButton(context, extras.getInt("home_interceptor_main_drawer_button_id"), null, null);
                break;
            case 3:
                openAppButton(context, extras.getInt("home_interceptor_main_navigation_button_id"), null, null);
                break;
            case 14:
                openAppButton(context, extras.getInt("information_bar_button_id"), null, null);
                break;
            case 6:
                String brand = extras.getString("brand_home_brand_information");
                // The brand is passed only when its JSON is non-empty; otherwise openRsvn and the
                // e-DM case run without a brand.
                openAppButton(context, extras.getInt("brand_home_button_id"),
                        TextUtils.isEmpty(brand) ? null : new Gson().fromJson(brand, BrandInformationBean.class), null);
                break;
            case 7:
                String store = extras.getString("store_detail_store_information");
                openAppButton(context, extras.getInt("store_detail_button_id"), null,
                        TextUtils.isEmpty(store) ? null : new Gson().fromJson(store, StoreInformationBean.class));
                break;
            // Unknown route codes open nothing but still return true, so onCreate can still finish
            // a non-root home.
            default:
                break;
        }
        return true;
    }

    /**
     * Maps a button id to a screen or config action. Routes that need a member go through
     * loginCheck, which takes the destination. Unknown ids, 0 included, are ignored.
     */
    private static void openAppButton(Context context, int buttonId, BrandInformationBean brand, StoreInformationBean store) {
        switch (buttonId) {
            case 150: // member
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_home));
                break;
            case 100: // reservation (store page)
            case 102: // reservation
                openRsvn(context, brand, store);
                break;
            case 101: // reservation history
                LoginChecker.loginCheck(context, context.getString(R.string.router_app_rsvn_history));
                break;
            case 210: // add receipt
                LoginChecker.loginCheck(context, context.getString(R.string.router_app_add_receipt));
                break;
            case 220: // ticket wallet
                LoginChecker.loginCheck(context, context.getString(R.string.router_app_my_ticket_portal));
                break;
            case 170: // brand list
                ARouter.getInstance().build(context.getString(R.string.router_brand_home)).navigation(context);
                break;
            case 120: // questionnaire
                LoginChecker.loginCheck(context, context.getString(R.string.router_app_questionnaire));
                break;
            case 160: // menu / e-DM, of the brand or store the button came from
                Postcard edm = ARouter.getInstance().build(context.getString(R.string.router_edm_edmlist));
                // The brand takes precedence. A store is used only when it carries a brand id,
                // since that Integer is unboxed for withInt.
                if (brand != null || (store != null && store.getBrand_id() != null)) {
                    edm.withInt("edm_brand_id", brand != null ? brand.getBrand_id() : store.getBrand_id());
                }
                edm.navigation(context);
                break;
            case 300: // customer service
                ConfigHandler.handleConfig(context, ConfigHandler.CONFIG_FEEDBACK, null);
                break;
            case 18: // rate the app
                ConfigHandler.handleConfig(context, ConfigHandler.CONFIG_RATE_APP, null);
                break;
            default:
                break;
        }
    }

    /** The reservation form, on the brand (by code) and store (by code) the button came from. */
    private static void openRsvn(Context context, BrandInformationBean brand, StoreInformationBean store) {
        // The route is built first and extras are added as they become known. Without a store it
        // navigates at once, with only the brand code.
        Postcard rsvn = ARouter.getInstance().build(context.getString(R.string.router_app_rsvn));
        if (brand != null) {
            rsvn.withString(RsvnCodeBundleKey.RSVN_BRAND_DATA, brand.getBrand_code());
        }
        if (store == null) {
            rsvn.navigation(context);
            return;
        }
        // Navigation waits for the brand lookup below, so the form opens only after that callback
        // runs.
        rsvn.withString(RsvnCodeBundleKey.RSVN_STORE_DATA, store.getCode());
        List<Integer> brandIds = new ArrayList<>();
        brandIds.add(store.getBrand_id());
        // the map is keyed by brand code
        BrandInfoHelper.getInstance().getAllBrandInformation(context, brandIds, brandInfoMap -> {
            // Each brand in the map overwrites the brand code key, so with one requested brand the
            // store's brand replaces any code from the button's brand.
            for (BrandInformationBean storeBrand : brandInfoMap.values()) {
                rsvn.withString(RsvnCodeBundleKey.RSVN_BRAND_DATA, storeBrand.getBrand_code());
            }
            rsvn.navigation(context);
        });
    }

    /** The app's own link hosts (as FirebaseEventHelper names them). */
    private static void openInterceptScheme(Context context, Uri uri) {
        // A null host becomes "" because switching on a null String throws; unknown hosts fall
        // through to default.
        String host = uri.getHost() == null ? "" : uri.getHost();
        switch (host) {
            case "wowprime.inline_booking_table_home":
                ARouter.getInstance().build(context.getString(R.string.router_app_rsvn_inline)).navigation(context);
                break;
            case "wowprime.booking_table_history":
                LoginChecker.loginCheck(context, context.getString(R.string.router_app_rsvn_history));
                break;
            case "wowprime.edm":
                ARouter.getInstance().build(context.getString(R.string.router_edm_edmlist)).navigation(context);
                break;
            case "wowprime.wallet_card_list":
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            // Hosts not listed here open nothing, though openIntercept still reports the extras as
            // handled.
            default:
                break;
        }
    }
}
