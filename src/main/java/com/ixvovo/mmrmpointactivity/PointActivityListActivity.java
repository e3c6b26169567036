/*
 * Shows a paged, filterable list of point activities and starts redemption behind a login check. A
 * full reload runs as a chain: loadBriefTypes fetches redeem types, then loadBrandInfo fetches
 * brands, and only when both exist does loadPointActivities ask PointActivityGetter for a page.
 * Each running request keeps a tag in pendingRequestTags. requestByState drops calls while any tag
 * is present. checkRequestsDone waits for the list to empty, then closes the spinners, builds the
 * filter drawer once per reload and moves staged items into the adapter. listState and offset
 * carry the paging position between pages.
 */
package com.ixvovo.mmrmpointactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.helper.PointActivityGetter;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules open the list by route instead of by
 * class.
 */
@Route(path = "/pointactivity/pointactivity")
public class PointActivityListActivity extends BaseActivity {

    // Variables
    private int listState;
    /**
     * Items from a finished page wait here until every pending request ends, so brand title and
     * image can be copied in from brandInfoMap before the adapter sees them.
     */
    private List<PointActivityData> pendingActivities = new ArrayList<>();
    /**
     * Filter and paging body reused by each page request; built from all redeem types on first use
     * and replaced when the drawer's OK is pressed, so later pages keep the chosen filters.
     */
    private SearchPointActivityBody.Params searchParams;
    /**
     * Brand details by brand id, filled by the full brand search and by incremental lookups; read
     * when binding items and when building brand options.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Ids of all brands from the last full brand search; drives the brand options and decides
     * whether a drawer selection covers every brand.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Redeem types from loadBriefTypes; cleared on each full reload and used both as the default
     * filter and for the drawer options.
     */
    private List<BriefPointActivityTypeBean> redeemTypes = new ArrayList<>();
    /**
     * Tags of requests still running; an empty list means idle, which requestByState requires and
     * checkRequestsDone waits for.
     */
    private List<String> pendingRequestTags = new ArrayList<>();
    /**
     * Set by a full reload so the drawer is built once, after brands and redeem types have
     * arrived.
     */
    private boolean filterSetupPending;
    /**
     * True when redemption was deferred to the login page; onResume reads it and then clears it.
     */
    private boolean redeemAfterLogin;
    /**
     * The item whose redeem button was pressed, kept across the login page and cleared once it is
     * redeemed.
     */
    private PointActivityData pendingRedeemData;
    /**
     * Position sent to the server for the next page; reset to 0 on a reload or new search and
     * moved to the reported total after each successful page.
     */
    private int offset;

    // Helpers
    private PointActivityGetter pointActivityGetter;
    private PointActivityRedeemHelper redeemHelper;
    private FloatingButtonHelper floatingButtonHelper;

    // Data
    private SearchPointActivity searchPointActivity;

    // Adapters & Behaviors
    private PointActivityListRecyclerAdapter adapter;
    private EndlessScrollListener scrollListener;
    private SearchDrawer searchDrawer;

    // Bindings
    @BindView(R.id.pointactivity_list_toolbar)
    BasicListToolbar mPointActivityListToolbar;
    @BindView(R.id.pointactivity_list)
    RecyclerView mPointActivityList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pointactivity_expired)
    TextView mPointExpired;

    /**
     * Opens the points page when the expired-points text is tapped.
     */
    @OnClick(R.id.pointactivity_expired)
    void expiredClick(){
        PointReflectHelper.getInstance().openMyPointPage(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.pointactivity_activity_point_activity_list;
    }

    /**
     * Back first closes an open filter drawer; only with the drawer closed does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if(searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: requestByState uses the adapter and scroll listener from initViews and the
     * drawer from initSearchDrawer, so the first reload must run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelpers();
        initViews();
        initSearchDrawer();
        requestByState(11);
    }

    /**
     * Stops the adapter's countdown timers so they do not keep running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(adapter != null) {
            adapter.cancelCountdownTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_pointactivities));

        // Refresh list when PointActivityController.POINT_ACTIVITY_LIST_REFRESH set to true
        if(PointActivityController.POINT_ACTIVITY_LIST_REFRESH) {
            PointActivityController.POINT_ACTIVITY_LIST_REFRESH = false;
            requestByState(11);
        }

        // Redeem after login
        if(LoginChecker.isLogin(mContext) && redeemAfterLogin) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemPointActivity(pendingRedeemData);
                    pendingRedeemData = null;
                }

                @Override
                public void onStateNonLogin() {}
            });
        }
        // Cleared on every resume, so a deferred redeem is tried at most once, on the first resume
        // after the login page, whether or not login succeeded.
        redeemAfterLogin = false;
    }

    private void initHelpers() {
        listState = 11;
        searchPointActivity = new SearchHelper(mContext).getPointActivity();
        floatingButtonHelper = new FloatingButtonHelper(mContext);

        // PointActivityGetter
        pointActivityGetter = new PointActivityGetter(mContext);
        pointActivityGetter.setPointActivityGetterCallback(new PointActivityGetter.PointActivityGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // The getter's tag is added here and removed in onFinishLoad, so checkRequestsDone
                // cannot bind items while a page is in flight.
                pendingRequestTags.add(pointActivityGetter.getTag());
            }

            @Override
            public void onRequestSuccess(int total, List<PointActivityData> dataList) {
                setErrorStatus(false);
                // total is compared with the offset the request was sent with. For example, from
                // offset 0 a total of 20 moves offset to 20 and state to 12; a later request at
                // offset 20 that again reports 20 marks the list finished.
                if(total <= offset) {
                    // 13: no more pages to load
                    listState = 13;
                    adapter.setLoadingFinished(true);
                } else {
                    listState = 12;
                    offset = total;
                }
                // An empty page shows the empty view only when the adapter has nothing and no
                // further pages remain.
                if(dataList.isEmpty()) {
                    if(adapter.getDataList().size() == 0 && listState == 13) {
                        setEmptyStatus(true);
                    }
                } else {
                    setEmptyStatus(false);
                    // Staged rather than added, because brand details for these items may still be
                    // loading.
                    pendingActivities.addAll(dataList);

                    // Load brand information incrementally
                    List<Integer> newBrandIds = Stream.of(dataList)
                            .map(PointActivityData::getBrandId)
                            .distinct()
                            .toList();
                    // Any brand id missing from the full brand list triggers a lookup of every id
                    // on this page. Its tag is added before this callback returns, which keeps the
                    // staged items from binding until the lookup ends.
                    if(Stream.of(newBrandIds).anyMatch(brandId -> !brandIds.contains(brandId))) {
                        loadBrandInformation(newBrandIds);
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isServerError, String message) {
                // A failed page shows the failure dialog and switches the screen to its error
                // view.
                Utility.showRequestFailureDialog(mContext, isServerError, message);
                setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                // Removing this tag lets checkRequestsDone bind the staged page once any brand
                // lookup started above has also ended.
                pendingRequestTags.remove(pointActivityGetter.getTag());
                checkRequestsDone();
            }
        });

        // Redeem
        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse response) {
                // The result screen gets the response data serialized to JSON as a string extra
                // under this key.
                String responseJson = (new Gson()).toJson(response.getData());
                Postcard routerRequest = ARouter.getInstance()
                        .build(getString(R.string.pointactivity_router_point_redeem_result));
                routerRequest.withString("point_activity_redeem_result_json", responseJson);
                routerRequest.navigation(mContext);
            }
        });

    }

    private void initViews() {
        // Nav
        setNavTitleText(R.string.pointactivitylist_title);
        addNavRightButton(R.drawable.btn_activity_nav_point_n, view -> PointReflectHelper.getInstance().openMyPointPage(mContext));

        // Empty & error click
        setOnEmptyViewClickListener(v -> requestByState(11));
        setOnErrorViewClickListener(v -> requestByState(11));

        // Toolbar
        mPointActivityListToolbar.setFilterTextButtonVisibility(!searchPointActivity.getItems().isEmpty());
        mPointActivityListToolbar.setFilterTextTitle(R.string.pointactivitylist_b_filter);
        mPointActivityListToolbar.setSwitchButtonGroupType(202);
        mPointActivityListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                // Only modes 103 and 104 are accepted; the adapter and the drawer are both updated
                // so they agree.
                if(viewMode == 104 || viewMode == 103) {
                    adapter.setViewMode(viewMode);
                    searchDrawer.setViewMode(viewMode);
                }
            }
        });

        // Swipe to refresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> requestByState(11));

        // Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        adapter = new PointActivityListRecyclerAdapter(mContext);

        // 103: card view mode, 104: list view mode
        adapter.setViewMode(103);
        // Multi brand uses brand info
        adapter.setBrandVisible(!LocalConfigHelper.getInstance().isSingleBrand());
        adapter.setFooterState(true);
        adapter.setClickListener(new PointActivityListRecyclerAdapter.PointActivityClickListener() {
            @Override
            public void onItemClick(PointActivityData data) {
                Postcard routerRequest = ARouter.getInstance()
                        .build(getString(R.string.router_point_activity_detail));
                routerRequest.withInt("point_activity_detail_activity_id", data.getActivityId());
                routerRequest.navigation(mContext);
            }

            @Override
            public void onRedeemClick(PointActivityData data) {
                // Kept in a field because the redeem may have to wait for the login page and
                // finish in onResume.
                pendingRedeemData = data;
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onStateLogin() {
                        redeemHelper.redeemPointActivity(pendingRedeemData);
                        pendingRedeemData = null;
                    }

                    @Override
                    public void onStateNonLogin() {
                        // Not logged in: the redeem is marked as deferred and the login page
                        // opens; onResume completes it when the user returns logged in.
                        redeemAfterLogin = true;
                        LoginChecker.loginCheck(mContext, "");
                    }
                });
            }
        });

        // Scroll listener
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Paging waits while a swipe refresh runs and stops for good at state 13. State 11
                // here means the last reload never delivered a page, so the full reload is
                // retried; states 12 and 14 fetch the next page.
                if(!mSwipeRefreshLayout.isRefreshing() && listState != 13) {
                    if(listState == 11) {
                        requestByState(11);
                    } else {
                        requestByState(12);
                    }
                }
            }
        };

        // RecyclerView
        mPointActivityList.setAdapter(adapter);
        mPointActivityList.addItemDecoration(dividerItemDecoration);
        mPointActivityList.setLayoutManager(layoutManager);
        mPointActivityList.addOnScrollListener(scrollListener);

        // Set default view mode
        if(TextUtils.equals(LocalConfigHelper.getInstance().getPointActivityListDefaultViewMode(), "card")) {
            mPointActivityListToolbar.setSwitchButtonSelected(103);
            adapter.setViewMode(103);
        }
        if(TextUtils.equals(LocalConfigHelper.getInstance().getPointActivityListDefaultViewMode(), "list")) {
            mPointActivityListToolbar.setSwitchButtonSelected(104);
            adapter.setViewMode(104);
        }
    }

    /**
     * Second step of a full reload: searches all brands, rebuilds brandIds, fills brandInfoMap,
     * then starts the first page only if redeem types also arrived. With no provider, no brands or
     * no redeem types, no page is requested.
     */
    private void loadBrandInfo() {
        if(getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name serves as the tag, so this request and
            // loadBrandInformation use the same tag value; each request adds one entry and removes
            // one.
            final String tag = getBrandInfoProvider().getClass().getName();
            pendingRequestTags.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brands, beaconBrandId) -> {
                if (!brands.isEmpty()) {
                    // brandIds is replaced, not merged, while brandInfoMap keeps entries from
                    // earlier loads.
                    brandIds = Stream.of(brands)
                            .map(brand -> {
                                brandInfoMap.put(brand.getBrand_id(), brand);
                                return brand.getBrand_id();
                            }).distinct().toList();
                    if (!redeemTypes.isEmpty()) {
                        loadPointActivities();
                    }
                }
                pendingRequestTags.remove(tag);
                checkRequestsDone();
            }, (isServerError, code, message) -> {
                // A brand search failure shows the dialog and error view, and no page request
                // follows.
                Utility.showRequestFailureDialog(mContext, isServerError, message);
                setErrorStatus(true);
                pendingRequestTags.remove(tag);
                checkRequestsDone();
            });
        }
    }

    /**
     * Copies brand title and small image URL onto each staged item whose brand is known, hands the
     * whole batch to the adapter and empties the stage. Items with unknown brands are added
     * without brand details.
     */
    private void bindPendingItems() {
        Stream.of(pendingActivities)
                .forEach(data -> {
                    BrandInformationBean brand = brandInfoMap.get(data.getBrandId());
                    if(brand != null) {
                        data.setBrandTitle(brand.getTitle());
                        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                    }
                });
        adapter.addAll(pendingActivities);
        pendingActivities.clear();
    }

    // Setup drawer options
    private void setupFilterDrawer() {
        // Nothing is built when the config has no search items, which matches the hidden filter
        // button. Items of other types are passed to the drawer untouched.
        if(!searchPointActivity.getItems().isEmpty()) {
            // 1: brands, 3: redeem types, 7: view mode
            Stream.of(searchPointActivity.getItems())
                    .filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND
                            || item.getItem_id() == SearchItemBean.SEARCH_ITEM_EXCHANGE
                            || item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE)
                    .forEach(item -> {
                        if(item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
                            setupBrandOptions(item);
                        }
                        if(item.getItem_id() == SearchItemBean.SEARCH_ITEM_EXCHANGE) {
                            setupRedeemTypeOptions(item);
                        }
                        if(item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE) {
                            setupViewModeOption(item);
                        }
                    });
            searchDrawer.setData(searchPointActivity)
                    .build();
        }
    }

    /**
     * Runs as each request ends, but only the last one to finish does the work, so spinner,
     * refresh indicator, drawer setup and binding happen once per batch of requests.
     */
    private void checkRequestsDone() {
        if(pendingRequestTags.isEmpty()) {
            dismissProgressDialog();
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Drawer options are built only after the brand and redeem-type requests have ended,
            // and only once per full reload.
            if(filterSetupPending) {
                filterSetupPending = false;
                setupFilterDrawer();
            }
            // Also runs when nothing is staged, in which case the adapter just receives an empty
            // batch.
            bindPendingItems();
        }
    }

    /**
     * Adds one option of type 1 per brand in brandIds that has details. Every option starts
     * selected, so a drawer left untouched means all brands.
     */
    private void setupBrandOptions(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(brandIds)
                .forEach(brandId -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(brandId);
                    if(brandInfo != null) {
                        SearchOption searchOption = new SearchOption();
                        searchOption.setOption_id(brandId);
                        searchOption.setOption_type(1);
                        searchOption.setOption_title(brandInfo.getTitle());
                        ImageBean image = new ImageBean();
                        image.setNormal(brandInfo.getFeature_image_small().getUrl());
                        searchOption.setImage(image);
                        options.add(searchOption);
                    }
                });
        item.setOptions(options);
        item.setSelected_options(options);
    }

    /**
     * The floating button is hidden while the drawer is open. OK turns the drawer's JSON result
     * into new search params and runs a filtered search from the start.
     */
    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float slideOffset) {}

                    @Override
                    public void onDrawerOpened(View view) {
                        floatingButtonHelper.hide();
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        floatingButtonHelper.show();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {}
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onOkClick(String result) {
                        // Starts from the default of every redeem type and no brand filter, then
                        // narrows it by the drawer's choices.
                        searchParams = buildSearchParams();
                        SearchPointActivityBody.Params params = (new Gson()).fromJson(result, SearchPointActivityBody.Params.class);
                        if(params != null) {
                            // A brand list is sent only as a real subset: with 5 known brands,
                            // picking 2 sends those 2, while picking all 5, or none, leaves brands
                            // unset.
                            if(!params.getBrand_ids().isEmpty() && params.getBrand_ids().size() != brandIds.size()) {
                                searchParams.setBrand_ids(params.getBrand_ids());
                            }
                            // With no redeem type chosen, all types stay in the filter.
                            if(!params.getRedeem_types().isEmpty()) {
                                searchParams.setRedeem_types(params.getRedeem_types());
                            }
                        }
                        // When it runs, state 14 resets offset to 0 before the request, so the
                        // offset copied in by buildSearchParams is overwritten.
                        requestByState(14);
                    }

                    @Override
                    public void onCancelClick() {}

                    @Override
                    public void onItemClick(SearchItemBean item) {}

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // Keeps the adapter and the toolbar switch in step with the view mode
                        // chosen in the drawer.
                        if(viewMode == 103 || viewMode == 104) {
                            adapter.setViewMode(viewMode);
                            mPointActivityListToolbar.setSwitchButtonSelected(viewMode);
                        }
                    }
                });
    }

    /**
     * First step of a full reload. The tag is the callback's class name, and briefTypeCallback
     * removes whatever tag the request reports when done.
     */
    private void loadBriefTypes() {
        BriefPointActivityTypeBody body = new BriefPointActivityTypeBody();
        showProgressDialog();
        pendingRequestTags.add(briefTypeCallback.getClass().getName());
        PointActivityAPI.getInstance().briefPointActivityType(body, new ApiCallbackWrapper<>(mContext, briefTypeCallback));
    }

    /**
     * Default search: the current offset and every loaded redeem type, with no brand filter.
     */
    private SearchPointActivityBody.Params buildSearchParams() {
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setOffset(offset);
        params.setRedeem_types(Stream.of(redeemTypes)
                .map(BriefPointActivityTypeBean::getRedeem_type)
                .toList());
        return params;
    }

    /**
     * Option 103 uses the big-view images and option 104 the list images; images are stored as
     * resource entry names, not URLs. The selected option follows the configured default, and for
     * any other value neither is selected.
     */
    private void setupViewModeOption(SearchItemBean item){
        List<SearchOption> options = new ArrayList<>();
        ImageBean smallImage = new ImageBean();
        smallImage.setNormal(getResources().getResourceEntryName(R.mipmap.btn_filter_view_big_n));
        smallImage.setSelected(getResources().getResourceEntryName(R.mipmap.btn_filter_view_big_h));
        SearchOption smallOption = new SearchOption();
        smallOption.setOption_id(103);
        smallOption.setImage(smallImage);
        options.add(smallOption);
        ImageBean bigImage = new ImageBean();
        bigImage.setNormal(getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_n));
        bigImage.setSelected(getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_h));
        SearchOption bigOption = new SearchOption();
        bigOption.setOption_id(104);
        bigOption.setImage(bigImage);
        options.add(bigOption);
        item.setOptions(options);

        if (TextUtils.equals(LocalConfigHelper.getInstance().getPointActivityListDefaultViewMode(), "card")) {
            item.setSelected_option(smallOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getPointActivityListDefaultViewMode(), "list")) {
            item.setSelected_option(bigOption);
        }
    }

    /**
     * Reuses searchParams, so filters chosen in the drawer stay in force for later pages; only the
     * offset changes between requests.
     */
    private void loadPointActivities() {
        if(searchParams == null) {
            searchParams = buildSearchParams();
        }
        searchParams.setOffset(offset);
        pointActivityGetter.startRequest(searchParams, false);
    }

    /**
     * Success always moves on to the brand search. When no types come back, the empty view is
     * shown and, with redeemTypes empty, loadBrandInfo starts no page.
     */
    private RequestCallback briefTypeCallback = new RequestCallback<BriefPointActivityTypeResponse>() {
        @Override
        public void onRequestSuccess(BriefPointActivityTypeResponse response) {
            if(!response.isEmpty()) {
                redeemTypes.addAll(response.getData());
            } else {
                setEmptyStatus(true);
            }

            // Continue to brand information
            loadBrandInfo();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
            // A failure ends the chain here: no brand search and no page request follow.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            // Removing the reported tag may empty the list, letting checkRequestsDone finish the
            // batch.
            pendingRequestTags.remove(tag);
            checkRequestsDone();
        }
    };

    // Refresh or load more; ignored while requests are pending
    private void requestByState(int state) {
        if(pendingRequestTags.isEmpty()) {
            // listState is set before the request; the page callback later changes it to 12 or 13.
            listState = state;
            switch (state) {
                // 11: reload redeem types, brands and filter options from the start
                case 11:
                    filterSetupPending = true;
                    offset = 0;
                    // Drawer and redeem types are emptied so both are rebuilt from fresh data once
                    // the reload's requests finish.
                    searchDrawer.clearData();
                    redeemTypes.clear();

                    adapter.setLoadingFinished(false);
                    adapter.clear();
                    // Resetting the scroll listener lets endless scrolling fire again for the new,
                    // empty list.
                    scrollListener.resetState();

                    loadBriefTypes();
                    break;
                // 14: search again from the start with the drawer's filters
                case 14:
                    offset = 0;
                    adapter.setLoadingFinished(false);
                    adapter.clear();
                    scrollListener.resetState();

                    loadPointActivities();
                    break;
                // 12: load the next page
                case 12:

                    // The next page uses the stored offset and whatever filters searchParams
                    // currently holds.
                    loadPointActivities();
                    break;
                default:
                    break;
            }
        }
    }

    // Load brand information incrementally
    private void loadBrandInformation(List<Integer> brandIds) {
        // The tag is added before the lookup, so staged items bind only after their brand details
        // are merged into brandInfoMap. brandIds is not extended here, so only the full brand
        // search changes the drawer's brand options.
        showProgressDialog();
        final String tag = getBrandInfoProvider().getClass().getName();
        pendingRequestTags.add(tag);
        getBrandInfoProvider().getBrandInformation(brandIds, brandMap -> {
            brandInfoMap.putAll(brandMap);
            pendingRequestTags.remove(tag);
            checkRequestsDone();
        });
    }

    /**
     * Only free and redeem_code become options, with fixed ids 1024 and 2048 and type 2; any other
     * redeem type is left out of the drawer. All options start selected.
     */
    private void setupRedeemTypeOptions(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(redeemTypes)
                .forEach(type -> {
                    SearchOption searchOption = new SearchOption();
                    searchOption.setOption_type(2);
                    switch (type.getRedeem_type()) {
                        case "free":
                            searchOption.setOption_id(1024);
                            searchOption.setOption_key("free");
                            searchOption.setOption_title(getString(R.string.pointactivitylist_free));
                            options.add(searchOption);
                            break;
                        case "redeem_code":
                            searchOption.setOption_id(2048);
                            searchOption.setOption_key("redeem_code");
                            searchOption.setOption_title(getString(R.string.pointactivitylist_redeemcode));
                            options.add(searchOption);
                            break;
                        default:
                            break;
                    }
                });
        item.setOptions(options);
        item.setSelected_options(options);
    }
}
