/*
 * Builds and runs the home screen. onCreate reads ads, modal ads and a scheme URL from the
 * launching intent, then creates the information bar, the home ad carousel, the main buttons and
 * an optional drawer, and places them according to the configured home style. Home-ad CMS items
 * live in cmsItems: they are cleared on pause and reloaded on resume. pendingRequests holds one
 * key per in-flight CMS request, so the carousel is rebuilt only once that list is empty. Member
 * card and point detail requests made while logged out set a pending flag, which the next onResume
 * consumes after login.
 */
package com.ixvovo.mmrmhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import logging.core.Logger;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;
import com.ixvovo.mmrmhome.widget.AdScaleHelper;
import com.ixvovo.mmrmhome.widget.HomeDrawerBuilder;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity{

    @BindView(R.id.bottom_buttons_bar)
                FormView mBottomButtonsContainer;
    @BindView(R.id.main_frame)
                FrameLayout mMainFrameLayout;

    /**
     * contentAdapter feeds the main content FormView and bottomAdapter feeds the bound bottom bar.
     * Which views go into which adapter depends on the home style chosen in setupHomeLayout.
     */
    private FormAdapter                             contentAdapter = new FormAdapter(),
                                                    bottomAdapter = new FormAdapter();
    private HomeDrawerBuilder                       drawerBuilder;

    private HomeNavigationButtonManager             navigationButtonManager;
    private ButtonHelper                            buttonHelper;
    private LocalConfigHelper localConfigHelper;
    private InformationHelper                       informationHelper;

    private InformationBar                          informationBar;
    private HomeAd                                  homeAd;

    private MainButtons                             mainButtons;

    /**
     * cmsItems holds the home-ad entries for the carousel, filled from the intent extra or by
     * loadHomeAd. modalAdItems is filled only from the intent and is shown once, in createViews.
     */
    private List<CMSSearchListItemBean>             cmsItems = new ArrayList<>(),
                                                    modalAdItems = new ArrayList<>();

    /**
     * Deep link taken from the intent. It is opened on the next onResume and then reset to an
     * empty string, so it opens only once.
     */
    private String                                  schemeUrl;
    /**
     * Keys of CMS requests still running. loadHomeAd and loadFaq both add the home-ad listener's
     * class name, and List.remove drops only one occurrence, so two overlapping loads need two
     * completions before the list is empty.
     */
    private List<String>                            pendingRequests = new ArrayList<>();

    /**
     * Set when the user asks for the member card or point detail while logged out. onResume
     * performs the action if login has since succeeded, and clears both flags on every resume
     * either way.
     */
    private boolean                                 pendingMemberCard,
                                                    pendingPointDetail;

    /**
     * Shared callback for home-ad loads. Each success appends its data to cmsItems, and completion
     * removes the key the wrapper reports, then binds if nothing else is pending. Failures are
     * only logged here.
     */
    private RequestCallback<CMSSearchListItemResponse>
            homeAdRequestListener = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            cmsItems.addAll(response.getData());
        }

        @Override
        public void onRequestDone(String key) {
            pendingRequests.remove(key);
            applyCmsDataWhenIdle();
        }

        @Override
        public void onRequestFailure(boolean retryFlag, String requestKey, String message) {
            Logger.log(message);
        }
    };

    /**
     * Guard so the carousel is rebuilt only after every tracked request has finished, not once per
     * response.
     */
    private void applyCmsDataWhenIdle() {
        if (pendingRequests.isEmpty()) bindCmsData();
    }

    @Override
    protected int getContentView() {
        return R.layout.home_activity_main;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. drawerBuilder stays null when the navigation bar needs
        // no drawer.
        if (drawerBuilder != null && drawerBuilder.isDrawerOpen()){
            drawerBuilder.closeDrawer();
        }else {
            super.onBackPressed();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. readIntentExtras creates localConfigHelper, informationHelper and
        // buttonHelper, which the navigation bar and the views read, and createViews must run
        // before setupHomeLayout places those views.
        readIntentExtras();
        setupNavigationBar();
        createViews();
        setupHomeLayout();
        // Shows ads passed in the intent right away. Without that extra, cmsItems is empty and
        // this does nothing until onResume loads them.
        bindCmsData();
        if (BuildConfigManager.isDebug()){
            showDebugInfoDialog();
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dismissProgressDialog();
        // When the activity is reused while logged out, information titles that come from a title
        // source go back to the placeholder text.
        if (!LoginChecker.isLogin(mContext)) {
            applyTitlePlaceholders();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the carousel and empties cmsItems, which makes the next onResume fetch fresh home
        // ads.
        if (homeAd != null) {
            homeAd.clearData();
            homeAd.pauseAutoScroll();
        }
        cmsItems.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_home));
        if (homeAd != null) {
            homeAd.resumeAutoScroll();
        }
        // Skipped on the first resume when the intent already supplied ads, because cmsItems is
        // still full then, and while an earlier home-ad load is still in flight.
        if (cmsItems.isEmpty() && !pendingRequests.contains(homeAdRequestListener.getClass().getName())) {
            loadHomeAd();
        }

        // Pending actions are replayed only on a resume where the user is logged in. Here a
        // progress dialog wraps each login check, unlike the first attempt in openMemberCard.
        if (LoginChecker.isLogin(mContext)){
            if (pendingMemberCard){
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateLogin() {
                        MemberReflectHelper.getInstance().showMemberCard(mContext);
                    }

                    @Override
                    public void onStateNonLogin() {

                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
            if (pendingPointDetail){
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateLogin() {
                        openMyPointDetail();
                    }

                    @Override
                    public void onStateNonLogin() {

                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
            // A logged-in user gets titles loaded and the left information column shown. A
            // logged-out user sees the login cover on the bar instead.
            informationBar.setLoginCoverVisibility(false);
            homeAd.setLeftInformationBarVisibility(true);
            loadInformationTitles();
        } else {
            informationBar.setLoginCoverVisibility(true);
            homeAd.setLeftInformationBarVisibility(false);
        }
        // The scheme opens after the login-dependent work. Both pending flags reset on every
        // resume, so a pending action left over from a login that did not complete is dropped.
        openSchemeUrl();
        pendingMemberCard = false;
        pendingPointDetail = false;
    }

    private void openSchemeUrl(){
        // The URL is cleared right after the call, so a later resume will not reopen it.
        if (!TextUtils.isEmpty(schemeUrl)){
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
            schemeUrl = "";
        }
    }

    /**
     * Hook for home style 0. Here it does nothing, so with style 0 no content view is attached to
     * the main frame and the bottom bar stays empty unless a subclass builds them from the views
     * passed in.
     */
    protected void buildCustomLayout(InformationBar informationBar, HomeAd homeAd,
                                     MainButtons mainButtons,
                                     FrameLayout mainContainer) {

    }

    /**
     * Style 1 shows the ad with its description and a computed image scale, and puts the main
     * buttons in a single row in the bottom bar.
     */
    private void buildLayoutStyle1(){

        homeAd.setAdDescriptionHidden(false);
        homeAd.setAdImageScale(AdScaleHelper.getScale(this));
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
                   .setTitleColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text))
                   .setIsMultiRow(false)
                   .build();

        contentAdapter.addItem(homeAd);
        bottomAdapter.addItem(mainButtons);

        FormView content = new FormView(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setAdapter(contentAdapter);
        mMainFrameLayout.addView(content);
    }

    /**
     * Style 2 matches style 1 but hides the brand image and the description, and sets no image
     * scale.
     */
    private void buildLayoutStyle2() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);

        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
                   .setTitleColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text))
                   .setIsMultiRow(false)
                   .build();

        contentAdapter.addItem(homeAd);
        bottomAdapter.addItem(mainButtons);

        FormView content = new FormView(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setAdapter(contentAdapter);
        mMainFrameLayout.addView(content);
    }

    /**
     * Style 3 puts the main buttons below the ad inside a scrolling content area, in several rows,
     * with the per-row count taken from the local config. The bottom bar gets nothing.
     */
    private void buildLayoutStyle3(){

        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        homeAd.setAdImageScale(AdScaleHelper.getScale(this));

        mMainFrameLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.foreground_main));

        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_bottom_main_background))
                   .setTitleColor(ContextCompat.getColor(mContext, R.color.common_btn_background_bottom_main_text))
                   .setIsMultiRow(true)
                   .setItemNumberPerRow(localConfigHelper.getHomeMainButtonsNumberPerRow())
                   .build();

        contentAdapter.addItem(homeAd);
        contentAdapter.addItem(mainButtons);

        FormView content = new FormView(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setAdapter(contentAdapter);

        // The ScrollView wraps the content so that rows of buttons can extend past the screen
        // height, and its scroll bar is hidden.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(content);

        mMainFrameLayout.addView(scrollView);

    }

    private void setupHomeLayout(){
        // The information bar goes in first so it sits above whatever the style adds. It is
        // skipped when no top information items are configured.
        if (!informationHelper.getHome().getTop().isEmpty()) {
            contentAdapter.addItem(informationBar);
        }
        //switch layout builder
        switch (LocalConfigHelper.getInstance().getHomeStyle()) {
            case 0:
                buildCustomLayout(informationBar, homeAd, mainButtons, mMainFrameLayout);
                break;
            case 1:
                buildLayoutStyle1();
                break;
            case 2:
                buildLayoutStyle2();
                break;
            case 3:
                buildLayoutStyle3();
                break;
            // An unknown style value builds nothing, and the bottom bar still gets its empty
            // adapter.
            default:
        }
        // Set after the switch so the bottom adapter already holds the main buttons for styles 1
        // and 2.
        mBottomButtonsContainer.setAdapter(bottomAdapter);
    }


    /**
     * Creates the helpers that every later setup step reads, then copies the cms list, the modal
     * ad list and the scheme URL out of the intent extras. Empty or absent list strings are
     * skipped rather than parsed.
     */
    @SuppressWarnings("unchecked")
    private void readIntentExtras() {

        // Done before the extras check because these helpers are needed even when the activity
        // starts with no extras.
        localConfigHelper = LocalConfigHelper.getInstance();
        informationHelper = new InformationHelper(mContext);
        buttonHelper = new ButtonHelper(mContext);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String cmsListStr = getIntent().getExtras().getString("home_cms_list"),
                   modalAdListStr = getIntent().getExtras().getString("home_modal_ad");
            schemeUrl = getIntent().getExtras().getString("home_scheme_url");
            if (!TextUtils.isEmpty(cmsListStr))
                            cmsItems.addAll(BrightnessHelper.parseList(cmsListStr, CMSSearchListItemBean.class));
            if (!TextUtils.isEmpty(modalAdListStr))
            modalAdItems.addAll(BrightnessHelper.parseList(modalAdListStr, CMSSearchListItemBean.class));
        }
    }

    /**
     * Configures the three home views and shows the modal ad. The views go into adapters only
     * later, in setupHomeLayout.
     */
    private void createViews() {
        informationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.home_top_information_background))
                .setItemClickListener(this::handleInformationClick)
                .setItemTopTitleColor(ContextCompat.getColor(mContext, R.color.home_top_information_top_title_text))
                .setItemTopPrefixColor(ContextCompat.getColor(mContext, R.color.home_top_information_top_title_text))
                .setItemTopSuffixColor(ContextCompat.getColor(mContext, R.color.home_top_information_top_title_text))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, R.color.home_top_information_bottom_title_text))
                .setItemBottomPrefixColor(ContextCompat.getColor(mContext, R.color.home_top_information_bottom_title_text))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, R.color.home_top_information_bottom_suffix_text))
                .setNeedLoginTextColor(ContextCompat.getColor(mContext, R.color.foreground_text_main))
                .setData(informationHelper.getHome().getTop())
                .setLoginCoverClickListener(() -> LoginChecker.loginCheck(mContext, ""));
        informationBar.build();

        // A click on an ad is reported to the event helper first, then opened through its link
        // block using the configured ad style.
        homeAd = new HomeAd(mContext)
                               .setLeftInformationData(informationHelper.getHome().getLeft())
                               .setLeftInformationItemListener(this::handleInformationClick)
                               .setBrandImageHidden(localConfigHelper.getHomeAdBrandImageHidden())
                               .setDateHidden(localConfigHelper.getHomeAdCaptionHidden())
                               .setPagerControlType(localConfigHelper.getHomeAdPageControlStyle())
                               .setAdClickListener(bean -> {
                                   HomeModuleEventHelper.getInstance().homeClickHomeAd(bean);
                                   LinkBlockBean link_block = bean.getLink_block();
                                   LinkBlockHelper.linkBlock(mContext, link_block,
                                           LocalConfigHelper.getInstance().getHomeADStyle(),
                                           new HomeAdLinkListener(this));
                               });

        // Keeps only the main buttons whose button_id is in HomeBottomButtonIdEnum's list. For
        // example, a configured button with an id outside that list is dropped and never shown.
        List<ButtonBean> mainButtonsData = Stream.of(buttonHelper.getHome().getMain_button())
                .filter(bean -> HomeBottomButtonIdEnum.getButtonIdList().contains(bean.getButton_id()))
                .toList();
        mainButtons = new MainButtons(mContext, mainButtonsData)
                .setClickListener( bean ->
                        HomeButtonIdManager.bottomButtonsItemClick(
                                mContext, bean, new BottomButtonClickListener(MainActivity.this)
                        ));

        // The modal ad is shown at creation with the items from the intent. Clicking it opens the
        // ad's link block.
        ModalAd.newInstance(mContext).setAdClickListener(bean ->
                LinkBlockHelper.linkBlock(mContext, bean.getLink_block(),
                        new ModalAdLinkListener(MainActivity.this)
                )).showModalAd(modalAdItems);
    }

    /**
     * Top items come first and left items after them in one list. Every key/value pair the getter
     * reports goes to both the bar, which holds the top items, and the ad, which holds the left
     * ones.
     */
    private void loadInformationTitles() {
        List<InformationModel> infoList = new ArrayList<InformationModel>() {
            {
                addAll(informationHelper.getHome().getTop());
                addAll(informationHelper.getHome().getLeft());
            }
        };
        InformationDataGetter.getInstance()
                             .getInformationDataFormTitleSource(mContext, infoList, (titleSourceKey1, titleSourceValue) -> {
                                 informationBar.setTitleSourceData(titleSourceKey1, titleSourceValue);
                                 homeAd.setTitleSourceData(titleSourceKey1, titleSourceValue);
                             });
    }

    private void setupNavigationBar(){
        setNavTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white));
        // Anchor id 0 removes the BELOW rule from the frame's RelativeLayout params. The
        // navigation bar is then made transparent.
        if (TextUtils.equals(localConfigHelper.getHomeNavigationBarType(), "transparent")){
            ((RelativeLayout.LayoutParams) mMainFrameLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);  //extend main frame to navigation bar
            setNavTransparent();
        }else {
            setNavBarBackgroundColor(ContextCompat.getColor(mContext, R.color.home_navigation_bar_background));
        }

        // Only the values "light" and "dark" change the status bar. Any other value leaves it
        // unchanged.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getHomeStatusBarStyle(),"light")) {
            BrightnessHelper.setLightStatusBar(mContext);
        }

        if (TextUtils.equals(LocalConfigHelper.getInstance().getHomeStatusBarStyle(), "dark")) {
            BrightnessHelper.setDarkStatusBar(mContext);
        }

        // The drawer button toggles the drawer. The member-card button goes through
        // openMemberCard's login check.
        navigationButtonManager = new HomeNavigationButtonManager(mContext, buttonHelper.getHome().getNavigation_bar(), new HomeButtonIdManager.NavBarItemClickListener() {

            @Override
            public void onDrawerClick() {
                if (!drawerBuilder.isDrawerOpen()){
                    drawerBuilder.openDrawer();
                }else {
                    drawerBuilder.closeDrawer();
                }
            }

            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }

        });

        // The drawer is built only when the navigation buttons call for one. Otherwise
        // drawerBuilder stays null, which onBackPressed checks.
        if (navigationButtonManager.isHomeDrawerNeed()) {
            drawerBuilder = new HomeDrawerBuilder((Activity) mContext, buttonHelper.getSideMenu().getMain_button());
            drawerBuilder.setItemClickListener(buttonBean -> {
                // The drawer closes before the item is dispatched, so it is not left open behind
                // whatever the item opens.
                drawerBuilder.closeDrawer();
                HomeButtonIdManager.homeDrawerItemClick(mContext, buttonBean, new DrawerItemClickListener(MainActivity.this));
            });
            drawerBuilder.attachDrawerToContent();
        }
    }

    /**
     * Routing is done by InformationButtonIdManager. Only point detail and coupon clicks call back
     * into this activity.
     */
    private void handleInformationClick(InformationModel informationModel) {
        InformationButtonIdManager.informationItemClick(mContext, informationModel,
                new InformationButtonIdManager.InformationClickListener() {
                    @Override
                    public void onPointDetailClick() {
                        openPointDetail();
                    }

                    @Override
                    public void onMyCouponClick() {
                        openMyCoupon();
                    }

                });
    }

    /**
     * Shows the card at once when logged in. Otherwise it sets pendingMemberCard and starts login
     * with an empty target, so onResume shows the card after login succeeds. No progress dialog is
     * shown on this path.
     */
    final void openMemberCard(){
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().showMemberCard(mContext);
            }

            @Override
            public void onStateNonLogin() {
                pendingMemberCard = true;
                LoginChecker.loginCheck(mContext, "");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same pattern as openMemberCard, but with a progress dialog around the check. A logged-out
     * user gets pendingPointDetail, which onResume consumes.
     */
    final void openPointDetail(){
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                openMyPointDetail();
            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(mContext, "");
                pendingPointDetail = true;
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Passes the coupon route itself to the login check instead of using a pending flag.
     */
    private void openMyCoupon(){
        LoginChecker.loginCheck(mContext, getString(R.string.router_mycoupon_mycoupon));
    }

    /**
     * Fetches FAQ CMS items and opens the first link of the first item with the configured FAQ
     * style. The request is tracked under the home-ad key, so while it runs onResume starts no
     * home-ad load and bindCmsData waits for it.
     */
    final void loadFaq(){
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);
        pendingRequests.add(homeAdRequestListener.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new ApiCallbackWrapper<>(mContext, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse response) {
                // An empty response, or a first item with no links, opens nothing.
                if (!response.isEmpty()){
                    List<LinkBean> links = response.getData().get(0).getLink_block().getLinks();
                    if (!links.isEmpty()){
                        LinkBlockHelper.linkBlock(mContext, links.get(0),
                                LocalConfigHelper.getInstance().getFAQStyle(),
                                new LinkBlockHelper.LinkBlockLoadListener() {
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
            public void onRequestDone(String key) {
                // The shared key is removed here so a waiting carousel bind can go ahead.
                dismissProgressDialog();
                pendingRequests.remove(homeAdRequestListener.getClass().getName());
                applyCmsDataWhenIdle();
            }

            @Override
            public void onRequestFailure(boolean retryFlag, String requestKey, String message) {
                Utility.showRequestFailureDialog(mContext, retryFlag, message);
            }
        }));
    }

    /**
     * Navigates to the point detail route with the id of the first current point. When the member
     * has no current points, nothing opens.
     */
    private void openMyPointDetail(){
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onSuccess(MemberSummaryResponse response) {
                if (!response.getData().getPoint_summary().getCurrent_point().isEmpty()){
                    Postcard riderRequest = ARouter.getInstance()
                            .build(getString(R.string.router_point_mypointdetail));
                    riderRequest.withInt("my_point_detail_point_id", response.getData().getPoint_summary().getCurrent_point().get(0).getPoint_id());
                    riderRequest.navigation(mContext);
                }
            }

            @Override
            public void onFailure(boolean retryFlag, String requestKey, String message) {
                Logger.log(message);
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        });
    }

    /**
     * Puts the placeholder text on each half of an item whose model has a non-empty title_source,
     * replacing any value set earlier through setTitleSourceData. Index i assumes the bar's items
     * and the ad's left items are in the same order as the config lists.
     */
    private void applyTitlePlaceholders() {
        List<InformationModel> top = informationHelper.getHome().getTop(),
                               left = informationHelper.getHome().getLeft();

        for (int i = 0; i < top.size(); i++) {
            InformationModel model = top.get(i);
            InformationItem item = informationBar.getInformationItem(i);
            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(R.string.g_info_titleplaceholder);
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(R.string.g_info_titleplaceholder);
            }
        }

        for(int i = 0; i < left.size(); i ++) {
            InformationModel model = left.get(i);
            InformationItem item = homeAd.getLeftInformationItemList().get(i);
            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(R.string.g_info_titleplaceholder);
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(R.string.g_info_titleplaceholder);
            }
        }
    }

    /**
     * The key is added before the request is sent, so an onResume during the request sees it and
     * does not start a second load.
     */
    protected void loadHomeAd() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("home_ad");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);
        pendingRequests.add(homeAdRequestListener.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new ApiCallbackWrapper<>(mContext, homeAdRequestListener));
    }

    /**
     * Does nothing when cmsItems is empty. Otherwise auto-scroll is paused before the data is
     * swapped, and build redraws the carousel; onResume restarts scrolling.
     */
    private void bindCmsData() {
        if (!cmsItems.isEmpty()) {
            if (!homeAd.isPause()) homeAd.pauseAutoScroll();
            homeAd.setCMSData(cmsItems);
            // In single-brand builds the brand image and label are hidden, overriding the style's
            // setting.
            if (LocalConfigHelper.getInstance().isSingleBrand()) {
                homeAd.setBrandImageHidden(true);
                homeAd.setBrandLabelHidden(true);
            }
            homeAd.build();

            // One brand lookup per distinct id. For example, items with brand ids 3, 3 and 7 ask
            // for [3, 7].
            final List<Integer> brandIds = Stream
                    .of(cmsItems)
                    .map(CMSSearchListItemBean::getBrand_id)
                    .distinct()
                    .toList();
            // Without a provider, brand info is not filled in. Each returned entry is applied to
            // the ad by its own brand_id.
            if (getBrandInfoProvider() != null) {
                getBrandInfoProvider().getBrandInformation(brandIds, response ->
                        Stream.of(response).forEach(entry ->
                                homeAd.setBrandInfo(entry.getValue().getBrand_id(), entry.getValue())));
            }
        }
    }

}
