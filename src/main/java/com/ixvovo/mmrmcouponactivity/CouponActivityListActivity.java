/*
 * Shows a paged, filterable list of coupon activities and lets the user open one, redeem it, or
 * add a not-yet-open one to the calendar. A full load runs as a chain: redeem types first, then
 * point details and the brand list, then a search for one page of activity ids, then that page's
 * activity details and any missing point or brand details. Every outstanding request registers a
 * tag in loadingTags. Only when that list is empty does checkLoadingFinished rebuild the search
 * drawer options (after a full load) and append the queued activities to the adapter. loadData
 * does nothing while any tag is outstanding, so reloads, filter changes and next-page loads never
 * overlap, and a redeem tap that needs a login is parked and retried in onResume.
 */
package com.ixvovo.mmrmcouponactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.function.Function;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityListPointSwitcherContentHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmcouponactivity.widget.CouponListToolbar;
import com.ixvovo.mmrmcouponactivity.widget.CurrentPointDialog;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import common.util.helper.format.FormatHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import timber.log.Timber;

/**
 * Relies on the base activity for the progress dialog, the empty and error views and the brand and
 * point info providers. Either provider may be null, so each use checks it first; with no brand
 * provider no search is ever started.
 */
public class CouponActivityListActivity extends BaseActivity {

    /**
     * Modes passed to loadData and kept in loadMode; only their identity matters. LOADING_INIT
     * restarts everything, LOADING_NEXT fetches the following page, and LOADING_FILTER restarts
     * paging with the current searchParams. LOADING_EMPTY is never passed to loadData; the search
     * callback sets it once the server reports no further page, and this stops endless scrolling.
     */
    private static final int LOADING_INIT = 11;
    private static final int LOADING_NEXT = 12;
    private static final int LOADING_EMPTY = 13;
    private static final int LOADING_FILTER = 14;

    /**
     * Set by loadData and then by each search response to LOADING_NEXT or LOADING_EMPTY. It stays
     * LOADING_INIT until the first search response arrives, and the scroll listener reads it to
     * choose between a full reload, a next page or nothing.
     */
    private int loadMode;
    /**
     * Point details by point id, merged across every lookup and passed whole to the adapter and
     * redeem helper after each merge. External point details are kept apart in the next map and go
     * through the provider's external lookup.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    private Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Brand details by brand id, filled by the brand search and by per-page brand lookups; read to
     * build brand filter options and to stamp brand title and image on each row.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Activity details by coupon activity id, filled by informationCallback and read by
     * appendCouponActivities. Nothing here clears it, so a later load reuses the entry for an id
     * seen before until new details overwrite it.
     */
    private SparseArrayCompat<CouponActivityInformationBean> couponActivityInfoCache = new SparseArrayCompat<>();
    /**
     * Distinct ids of every brand from the brand search, in response order. It sets the order of
     * the brand filter options, and onOkClick compares its size with the user's choice to spot an
     * all-brands selection.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Ids listed under the point redeem type. Their details are fetched right after the redeem
     * types arrive, so informationCallback leaves them out of its per-page lookups.
     */
    private Set<Integer> pointIds = new HashSet<>();
    private Set<Integer> externalPointIds = new HashSet<>();
    /**
     * Redeem types offered by the server, cleared on each full load. It supplies the default
     * search filter and the redeem-type filter options. The brand search starts the activity
     * search only when this list is non-empty.
     */
    private List<BriefCouponActivityTypeBean> briefCouponActivityTypes = new ArrayList<>();
    private SearchCouponActivity searchCouponActivity;
    /**
     * Current search filter. It is null until the first search builds the defaults, and it is
     * replaced each time the drawer's OK is pressed. A full reload does not reset it, and its
     * offset is overwritten before every request.
     */
    private SearchCouponActivityBody.Params searchParams;
    private List<PointSwitcherDataBean> pointSwitcherData = new ArrayList<>();
    /**
     * Activity ids from search responses that are waiting to become rows. appendCouponActivities
     * turns them into rows in order and then empties the list.
     */
    private List<Integer> pendingCouponActivityIds = new ArrayList<>();
    private CouponActivityListRecyclerAdapter couponActivityAdapter;
    private EndlessScrollListener endlessScrollListener;
    private boolean needsReload;
    /**
     * Server time from the latest non-empty search response, stamped on every row appended after
     * it.
     */
    private String systemDatetime;
    /**
     * Paging position sent with each search. A full or filter load resets it to 0, and each
     * response that reports a larger next value advances it to that value.
     */
    private int offset;
    /**
     * Set when a redeem tap needs a login first. onResume consumes it once and clears it whether
     * or not the user logged in.
     */
    private boolean redeemPending;
    /**
     * Class names of all outstanding requests. It is a list rather than a set, so a name added
     * twice (the point provider serves both point kinds) must be removed twice before loading
     * counts as finished.
     */
    private List<String> loadingTags = new ArrayList<>();
    private CouponActivityRedeemHelper redeemHelper;
    /**
     * Activity whose redeem waits for the login check or a return from the login screen; cleared
     * once the redeem is handed to redeemHelper.
     */
    private CouponActivityData pendingRedeemData;
    private FloatingButtonHelper floatingButtonHelper;

    @BindView(R.id.couponactivity_list_toolbar)
    CouponListToolbar mCouponactivityListToolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.couponactivity_list)
    RecyclerView mCouponactivityList;
    @BindView(R.id.couponactivity_expired)
    TextView mCouponExpired;

    private SearchDrawer searchDrawer;

    @Override
    protected int getContentView() {
        return R.layout.couponactivity_activity_coupon_activity;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search drawer first and leaves the screen only when the drawer is
        // already closed.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupViews reads searchCouponActivity, which setupHelpers creates, and
        // loadData(LOADING_INIT) clears the adapter, scroll listener and drawer, so all three must
        // already exist.
        setupHelpers();
        setupViews();
        setupSearchDrawer();
        loadData(LOADING_INIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's running countdown timers when the screen is destroyed.
        if (couponActivityAdapter != null) {
            couponActivityAdapter.cancelCountdownTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_couponactivities));
        // Another screen can set this shared static flag to ask for a full reload. It is cleared
        // before the reload, so a single request reloads only once.
        if (CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH) {
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = false;
            loadData(LOADING_INIT);
        }
        // Retries a redeem that was parked while the user went to log in. redeemPending is cleared
        // on every resume, so if the user comes back still logged out the parked redeem is dropped
        // rather than retried on a later resume.
        if (LoginChecker.isLogin(mContext) && redeemPending) {
            redeemHelper.redeemCouponActivity(pendingRedeemData);
            pendingRedeemData = null;
        }
        redeemPending = false;
    }

    private void setupHelpers() {
        loadMode = LOADING_INIT;
        // Drawer item definitions; with no items the filter button is hidden and
        // applySearchOptions builds no drawer.
        searchCouponActivity = new SearchHelper(mContext).getCouponActivity();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        redeemHelper = new CouponActivityRedeemHelper(mContext);
        // The redeem helper reports its own loading through the progress dialog. On success the
        // result payload is serialized to JSON and passed as a string extra to the redeem result
        // route.
        redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse resultData) {
                String json = new Gson().toJson(resultData.getData());
                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.couponactivity_router_coupon_redeem_result));
                routerRequest.withString("coupon_activity_redeem_result_json", json);
                routerRequest.navigation(mContext);
            }
        });
    }

    private void setupViews() {
        setNavTitleText(R.string.couponactivitylist_title);

        // The my-coupon button opens that route through the login check and logs the tap.
        addNavRightButton(R.drawable.btn_activity_nav_mycoupon_n, view -> {
            LoginChecker.loginCheck(mContext, getString(R.string.router_mycoupon_mycoupon));
            CouponActivityModuleEventHelper.getInstance().couponActivityListClickMyCoupon();
        });

        // Empty and error views both retry with a full load.
        setOnEmptyViewClickListener(view -> loadData(LOADING_INIT));
        setOnErrorViewClickListener(view -> loadData(LOADING_INIT));

        mCouponactivityListToolbar.setFilterTextButtonVisibility(!searchCouponActivity.getItems().isEmpty());
        mCouponactivityListToolbar.setFilterTextTitle(R.string.couponactivitylist_b_filter);
        // Group type 202 is passed to the toolbar as given.
        mCouponactivityListToolbar.setSwitchButtonGroupType(202);
        // Unless local config disables it, a tap logs an event and opens a dialog listing the
        // balances from loadPointSwitcherData. Before those arrive, or when logged out, the list
        // is empty. The point unit is set only when a point provider exists.
        mCouponactivityListToolbar.setPointSwitcherClickListener(v -> {
            if (!LocalConfigHelper.getInstance().isCouponActivityListPointMarqueeClickDisable()) {
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickPointMarquee();
                CurrentPointDialog pointDialog = new CurrentPointDialog(mContext);
                pointDialog.setPointList(pointSwitcherData);
                if (getPointInfoProvider() != null) {
                    pointDialog.setPointUnitText(getPointInfoProvider().getPointUnit());
                }
                pointDialog.bindPointItems();
                pointDialog.show();
            }
        });
        mCouponactivityListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickSearch();
            }

            @Override
            public void onSwitchButtonClick(int type) {
                // Only list and big view types act. The adapter and the drawer's view mode are
                // updated together so the drawer shows the same selection as the toolbar.
                if (type == ViewModeEnum.VIEW_TYPE_LIST || type == ViewModeEnum.VIEW_TYPE_BIG) {
                    CouponActivityModuleEventHelper.getInstance().couponActivityListSwitchViewMode(type);
                    couponActivityAdapter.setViewType(type);
                    searchDrawer.setViewMode(type);
                }
            }
        });

        // Pull-to-refresh asks for a full load. If requests are still outstanding loadData ignores
        // it, and checkLoadingFinished stops the spinner when they finish.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData(LOADING_INIT));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        couponActivityAdapter = new CouponActivityListRecyclerAdapter(mContext);
        couponActivityAdapter.setFooterState(true);
        // Brand title and image are shown on rows only when the app is not configured for a single
        // brand.
        couponActivityAdapter.setShowBrand(!LocalConfigHelper.getInstance().isSingleBrand());
        couponActivityAdapter.setItemClickListener(new CouponActivityListRecyclerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(CouponActivityData couponActivityData) {
                onCouponActivityClick(couponActivityData);
            }

            @Override
            public void onRedeemClick(CouponActivityData data) {
                // Only activities with status opening can be redeemed; taps on others do nothing.
                // The data is stored first so both the logged-in branch and the later onResume
                // retry can reach it.
                if (TextUtils.equals(data.getActivityStatus(), "opening")) {
                    pendingRedeemData = data;
                    LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                        @Override
                        public void onStateLogin() {
                            redeemHelper.redeemCouponActivity(pendingRedeemData);
                            pendingRedeemData = null;
                        }

                        @Override
                        public void onStateNonLogin() {
                            // Logged out: mark the redeem as pending and open the login flow with
                            // an empty route; onResume retries the redeem on return if login
                            // succeeded.
                            redeemPending = true;
                            LoginChecker.loginCheck(mContext, "");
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
            }
        });
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Cover by SwipeRefreshLayout Event
                if (mSwipeRefreshLayout.isRefreshing() == false && loadMode != LOADING_EMPTY) {
                    if (loadMode == LOADING_INIT) {
                        loadData(LOADING_INIT);
                    } else {
                        loadData(LOADING_NEXT);
                    }
                }
            }
        };
        mCouponactivityList.setAdapter(couponActivityAdapter);
        mCouponactivityList.addItemDecoration(dividerItemDecoration);
        mCouponactivityList.setLayoutManager(linearLayoutManager);
        mCouponactivityList.addOnScrollListener(endlessScrollListener);
        // Config value card selects the big view and list selects the list view, both in the
        // toolbar and the adapter. Any other value leaves the adapter's default view type.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponActivityListDefaultViewMode(), "card")) {
            mCouponactivityListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_BIG);
            couponActivityAdapter.setViewType(ViewModeEnum.VIEW_TYPE_BIG);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponActivityListDefaultViewMode(), "list")) {
            mCouponactivityListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
            couponActivityAdapter.setViewType(ViewModeEnum.VIEW_TYPE_LIST);
        }
    }

    private void setupSearchDrawer() {
        // The floating button is hidden while the drawer is open and shown again when it closes.
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
                floatingButtonHelper.hide();
            }

            @Override
            public void onDrawerClosed(View view) {
                floatingButtonHelper.show();
            }

            @Override
            public void onDrawerStateChanged(int state) {}

            @Override
            public void onDrawerSlide(View view, float slideOffset) {}
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onOkClick(String json) {
                // Rebuilds searchParams from scratch out of the drawer's JSON selection. Anything
                // left unchosen either stays unset or falls back to the defaults derived from the
                // redeem types.
                searchParams = new SearchCouponActivityBody.Params();
                SearchCouponActivityBody.Params defaultParams = buildSearchParams();
                SearchCouponActivityBody.Params selectedParams = new Gson().fromJson(json, SearchCouponActivityBody.Params.class);
                if (selectedParams != null) {
                    // A brand filter is sent only for a partial selection. Choosing no brand, or
                    // as many brands as brandIds holds, leaves brand ids unset. For example, with
                    // 3 known brands, selecting 2 sends those 2, while selecting all 3 sends none.
                    if (!selectedParams.getBrand_ids().isEmpty() && selectedParams.getBrand_ids().size() != brandIds.size()) {
                        searchParams.setBrand_ids(selectedParams.getBrand_ids());
                    }
                    if (!selectedParams.getRedeem_types().isEmpty()) {
                        searchParams.setRedeem_types(selectedParams.getRedeem_types());
                    } else {
                        searchParams.setRedeem_types(defaultParams.getRedeem_types());
                    }
                    // Chosen point ids imply the point redeem type. If the chosen redeem types
                    // lack it, point is added, so for example [free] with one point selected
                    // becomes [free, point]. The external point block below applies the same rule.
                    if (!selectedParams.getPoint_ids().isEmpty()) {
                        searchParams.setPoint_ids(selectedParams.getPoint_ids());
                        List<String> redeemTypes = searchParams.getRedeem_types();
                        if (!redeemTypes.contains("point")) {
                            redeemTypes.add("point");
                            searchParams.setRedeem_types(redeemTypes);
                        }
                    }
                    if (!selectedParams.getExternal_point_ids().isEmpty()) {
                        searchParams.setExternal_point_ids(selectedParams.getExternal_point_ids());
                        List<String> redeemTypes = searchParams.getRedeem_types();
                        if (!redeemTypes.contains("point")) {
                            redeemTypes.add("point");
                            searchParams.setRedeem_types(redeemTypes);
                        }
                    }
                } else {
                    // JSON that parses to null falls back to the full default filter.
                    searchParams = defaultParams;
                }
                // Filter loads restart paging at offset 0 with the new params and keep the drawer
                // options.
                loadData(LOADING_FILTER);
            }

            @Override
            public void onViewModeChange(int type) {
                // Drawer view mode changes are applied to the adapter and mirrored on the
                // toolbar's switch buttons.
                if (type == ViewModeEnum.VIEW_TYPE_BIG || type == ViewModeEnum.VIEW_TYPE_LIST) {
                    couponActivityAdapter.setViewType(type);
                    mCouponactivityListToolbar.setSwitchButtonSelected(type);
                }
            }

            @Override
            public void onCancelClick() {}

            @Override
            public void onItemClick(SearchItemBean item) {}
        });
    }

    /**
     * Second step of a full load, called from the redeem-type callback. It fetches every brand
     * with details, records the distinct ids in response order and fills brandInfoMap. The
     * activity search starts only if redeem types exist. If the brand list is empty, no search is
     * made and loadMode stays LOADING_INIT.
     */
    private void loadBrandInfo() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The tag is captured once, so both outcomes remove the same entry;
            // loadBrandInformation uses the same provider class name.
            String tag = getBrandInfoProvider().getClass().getName();
            loadingTags.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brand, remains) -> {
                if (!brand.isEmpty()) {
                    brandIds = Stream.of(brand).map((Function<BrandInformationBean, Integer>) object -> {
                        brandInfoMap.put(object.getBrand_id(), object);
                        return object.getBrand_id();
                    }).distinct().toList();
                    if (!briefCouponActivityTypes.isEmpty()) {
                        searchCouponActivities();
                    }
                }
                loadingTags.remove(tag);
                checkLoadingFinished();
            }, (canRetry, errorCode, errorMsg) -> {
                Utility.showRequestFailureDialog(mContext, canRetry, errorMsg);
                setErrorStatus(true);
                loadingTags.remove(tag);
                checkLoadingFinished();
            });
        }
    }

    /**
     * Defaults are built lazily on the first search from briefCouponActivityTypes, so it must run
     * after that list is filled. The current offset is written into the params on every call.
     */
    private void searchCouponActivities() {
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        searchParams.setOffset(offset);
        SearchCouponActivityBody searchBody = new SearchCouponActivityBody(searchParams);
        showProgressDialog();
        loadingTags.add(searchCallback.getClass().getName());
        CouponActivityAPI.getInstance().searchCouponActivity(searchBody, new ApiCallbackWrapper<>(mContext, searchCallback));
    }

    /**
     * Handles one page of search results: updates paging and queues the page's activity ids for a
     * details request.
     */
    private RequestCallback<SearchCouponActivityResponse> searchCallback = new RequestCallback<SearchCouponActivityResponse>() {
        @Override
        public void onRequestSuccess(SearchCouponActivityResponse data) {
            setErrorStatus(false);
            // A next value at or below the offset just sent means there is no further page. For
            // example, offset 20 with next 20 marks everything loaded, while offset 0 with next 20
            // moves the offset to 20 for the next scroll.
            if (data.getNext() <= offset) {
                loadMode = LOADING_EMPTY;
                couponActivityAdapter.setAllLoaded(true);
            } else {
                loadMode = LOADING_NEXT;
                offset = data.getNext();
            }
            // For a non-empty page the ids are queued and their details requested; rows appear
            // only after that and every follow-up lookup finish.
            if (!data.isEmpty()) {
                setEmptyStatus(false);
                systemDatetime = data.getData().getSystem_datetime();
                pendingCouponActivityIds.addAll(data.getData().getCoupon_activity_ids());
                requestCouponActivityInfo(data.getData().getCoupon_activity_ids());
            } else if (couponActivityAdapter.getDataList().size() == 0 && loadMode == LOADING_EMPTY) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Drops the finished request's tag and lets checkLoadingFinished append rows once
            // nothing else is outstanding.
            loadingTags.remove(tag);
            checkLoadingFinished();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
            setErrorStatus(true);
        }
    };

    /**
     * Stores a page's activity details, then starts lookups for any points or brands those
     * activities reference that have not been loaded.
     */
    private RequestCallback<CouponActivityInformationResponse> informationCallback = new RequestCallback<CouponActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(CouponActivityInformationResponse data) {
            setErrorStatus(false);
            Stream.of(data.getData()).forEach(object -> {
                couponActivityInfoCache.put(object.getCoupon_activity_id(), object);
            });
            // Collects point ids referenced by this page's point conditions, leaving out those
            // already fetched after the redeem-type request. For example, conditions on points 5
            // and 9 with pointIds {5} request only 9. External conditions are handled the same way
            // against externalPointIds.
            Set<Integer> requestPointIds = new HashSet<>();
            Set<Integer> requestExternalPointIds = new HashSet<>();
            Stream.of(data.getData()).map((Function<CouponActivityInformationBean, List>) CouponActivityInformationBean::getPoint_condition).forEach(object -> {
                requestPointIds.addAll(Stream.of(object).map((Function<PointConditionBean, Integer>) PointConditionBean::getPoint_id).filterNot(item -> pointIds.contains(item)).toList());
            });
            Stream.of(data.getData()).map((Function<CouponActivityInformationBean, List>) CouponActivityInformationBean::getExternal_point_condition).forEach(object -> {
                requestExternalPointIds.addAll(Stream.of(object).map((Function<PointConditionBean, Integer>) PointConditionBean::getPoint_id).filterNot(item -> externalPointIds.contains(item)).toList());
            });
            // Each lookup adds a tag before the call and removes one in its callback. Both lookups
            // use the same name, so two entries are held while both run. The merged map is handed
            // in full to the adapter and redeem helper.
            if (getPointInfoProvider() != null && !requestPointIds.isEmpty()) {
                loadingTags.add(getPointInfoProvider().getClass().getName());
                getPointInfoProvider().getPointInformation(requestPointIds, pointInfoMap -> {
                    CouponActivityListActivity.this.pointInfoMap.putAll(pointInfoMap);
                    couponActivityAdapter.addPointInformation(CouponActivityListActivity.this.pointInfoMap);
                    redeemHelper.setPointInfoMap(CouponActivityListActivity.this.pointInfoMap);
                    loadingTags.remove(getPointInfoProvider().getClass().getName());
                    checkLoadingFinished();
                });
            }
            if (getPointInfoProvider() != null && !requestExternalPointIds.isEmpty()) {
                loadingTags.add(getPointInfoProvider().getClass().getName());
                getPointInfoProvider().getExternalPointInformation(requestExternalPointIds, pointInfoMap -> {
                    CouponActivityListActivity.this.externalPointInfoMap.putAll(pointInfoMap);
                    couponActivityAdapter.addExtraPointInformation(CouponActivityListActivity.this.externalPointInfoMap);
                    redeemHelper.setExternalPointInfoMap(CouponActivityListActivity.this.externalPointInfoMap);
                    loadingTags.remove(getPointInfoProvider().getClass().getName());
                    checkLoadingFinished();
                });
            }
            // Distinct brand ids of this page. If any is missing from brandIds, details for all of
            // them are fetched and merged before the rows are built.
            List<Integer> requestBrandIds = Stream.of(data.getData()).map((Function<CouponActivityInformationBean, Integer>) CouponActivityInformationBean::getBrand_id).distinct().toList();
            if (Stream.of(requestBrandIds).anyMatch(id -> !brandIds.contains(id))) {
                loadBrandInformation(requestBrandIds);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            loadingTags.remove(tag);
            checkLoadingFinished();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
            setErrorStatus(true);
        }
    };

    /**
     * Builds one row per queued id, in queue order. Missing activity details or brand data fall
     * back to empty beans, so a missing entry does not skip the id. Each row also gets the latest
     * search's server time.
     */
    private void appendCouponActivities() {
        List<CouponActivityData> appendData = Stream.of(pendingCouponActivityIds).map((Function<Integer, CouponActivityData>) object -> {
            CouponActivityInformationBean information = couponActivityInfoCache.get(object);
            if (information == null) {
                information = new CouponActivityInformationBean();
            }
            BrandInformationBean brand = brandInfoMap.get(information.getBrand_id());
            if (brand == null) {
                brand = new BrandInformationBean();
            }
            CouponActivityData data = new CouponActivityData(object, information);
            data.setBrandTitle(brand.getTitle());
            data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
            data.setSystemDatetime(systemDatetime);
            return data;
        }).toList();
        couponActivityAdapter.addAll(appendData);
        pendingCouponActivityIds.clear();
    }

    /**
     * Fills the drawer's brand (item id 1), redeem type (3) and view mode (7) items from the data
     * of the full load and leaves other items as configured, then builds the drawer. With no items
     * nothing is built.
     */
    private void applySearchOptions() {
        if (!searchCouponActivity.getItems().isEmpty()) {
            Stream.of(searchCouponActivity.getItems()).filter(item -> item.getItem_id() == 1 || item.getItem_id() == 3 || item.getItem_id() == 7).forEach(item -> {
                if (item.getItem_id() == 1) {
                    buildBrandOptions(item);
                }
                if (item.getItem_id() == 3) {
                    buildRedeemTypeOptions(item);
                }
                if (item.getItem_id() == 7) {
                    buildViewModeOptions(item);
                }
            });
            searchDrawer.setData(searchCouponActivity).build();
        }
    }

    /**
     * Called whenever a request completes, but acts only when none remain. Drawer options are
     * rebuilt once per full load, since only LOADING_INIT sets needsReload, and this waits until
     * brands, redeem types and point titles are in. When the queue is empty, for example after a
     * failure, appending adds no rows.
     */
    private void checkLoadingFinished() {
        if (loadingTags.isEmpty()) {
            if (needsReload) {
                needsReload = false;
                applySearchOptions();
            }
            appendCouponActivities();
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * First step of a full load: fetches the redeem types the server offers.
     */
    private void requestBriefActivityTypes() {
        BriefCouponActivityBody briefBody = new BriefCouponActivityBody();
        showProgressDialog();
        loadingTags.add(briefTypeCallback.getClass().getName());
        CouponActivityAPI.getInstance().briefCouponActivityType(briefBody, new ApiCallbackWrapper<>(mContext, briefTypeCallback));
    }

    private RequestCallback<BriefCouponActivityTypeResponse> briefTypeCallback = new RequestCallback<BriefCouponActivityTypeResponse>() {
        @Override
        public void onRequestSuccess(BriefCouponActivityTypeResponse data) {
            if (!data.isEmpty()) {
                briefCouponActivityTypes.addAll(data.getData());
                // Only the first redeem type named point supplies pointIds and externalPointIds.
                // If there is none, both sets keep their earlier contents.
                Stream.of(briefCouponActivityTypes).filter(object -> TextUtils.equals(object.getRedeem_type(), "point")).findFirst().ifPresent(point -> {
                    pointIds = new HashSet<>(point.getPoint_ids());
                    externalPointIds = new HashSet<>(point.getExternal_point_ids());
                });
                // Point details are fetched up front, so redeem-type filter options can show point
                // titles and later pages can skip these ids.
                if (getPointInfoProvider() != null && !pointIds.isEmpty()) {
                    loadingTags.add(getPointInfoProvider().getClass().getName());
                    getPointInfoProvider().getPointInformation(pointIds, pointInfoMap -> {
                        CouponActivityListActivity.this.pointInfoMap.putAll(pointInfoMap);
                        couponActivityAdapter.addPointInformation(CouponActivityListActivity.this.pointInfoMap);
                        redeemHelper.setPointInfoMap(CouponActivityListActivity.this.pointInfoMap);
                        loadingTags.remove(getPointInfoProvider().getClass().getName());
                        checkLoadingFinished();
                    });
                }
                if (getPointInfoProvider() != null && !externalPointIds.isEmpty()) {
                    loadingTags.add(getPointInfoProvider().getClass().getName());
                    getPointInfoProvider().getExternalPointInformation(externalPointIds, pointInfoMap -> {
                        CouponActivityListActivity.this.externalPointInfoMap.putAll(pointInfoMap);
                        couponActivityAdapter.addExtraPointInformation(CouponActivityListActivity.this.externalPointInfoMap);
                        redeemHelper.setExternalPointInfoMap(CouponActivityListActivity.this.externalPointInfoMap);
                        loadingTags.remove(getPointInfoProvider().getClass().getName());
                        checkLoadingFinished();
                    });
                }
            } else {
                // With no redeem types the empty view is shown. Brands are still fetched, but no
                // search follows.
                setEmptyStatus(true);
            }
            // Called whether or not redeem types came back, so the brand step always follows a
            // successful redeem-type response.
            loadBrandInfo();
        }

        @Override
        public void onRequestDone(String tag) {
            loadingTags.remove(tag);
            checkLoadingFinished();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
            setErrorStatus(true);
        }
    };

    /**
     * Adds one option per id in brandIds that has details, in that order. Every option also starts
     * selected, so the drawer opens with all brands chosen.
     */
    private void buildBrandOptions(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(brandIds).forEach(id -> {
            BrandInformationBean brand = brandInfoMap.get(id);
            if (brand != null) {
                SearchOption option = new SearchOption();
                option.setOption_id(id);
                option.setOption_type(1);
                option.setOption_title(brand.getTitle());
                ImageBean image = new ImageBean();
                image.setNormal(brand.getFeature_image_small().getUrl());
                option.setImage(image);
                options.add(option);
            }
        });
        item.setOptions(options);
        item.setSelected_options(options);
    }

    /**
     * A point redeem type expands into one option per point id and one per external point id. Each
     * carries a request key naming the id list it feeds, and its title comes from loaded point
     * details, staying unset if they are missing. Redeem code and free become single options with
     * fixed ids and keys, and any other type adds nothing. Every option starts selected.
     */
    private void buildRedeemTypeOptions(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(briefCouponActivityTypes).forEach(redeemType -> {
            SearchOption option = new SearchOption();
            option.setOption_type(2);
            switch (redeemType.getRedeem_type()) {
                case "point":
                    Stream.of(redeemType.getPoint_ids()).forEach(id -> {
                        SearchOption pointOption = new SearchOption();
                        pointOption.setOption_type(1);
                        pointOption.setOption_id(id);
                        pointOption.setOption_request_key(getString(R.string.couponactivity_list_point_ids_name));
                        PointInformationResponseBean pointInfomationResponseBean = pointInfoMap.get(id);
                        if (pointInfomationResponseBean != null) {
                            pointOption.setOption_title(getString(R.string.couponactivitylist_categorypoint, pointInfomationResponseBean.getTitle()));
                        }
                        options.add(pointOption);
                    });

                    Stream.of(redeemType.getExternal_point_ids()).forEach(id -> {
                        SearchOption externalPointOption = new SearchOption();
                        externalPointOption.setOption_type(1);
                        externalPointOption.setOption_id(id);
                        externalPointOption.setOption_request_key(getString(R.string.couponactivity_list_external_point_ids_name));
                        PointInformationResponseBean externalPointInfomationResponseBean = externalPointInfoMap.get(id);
                        if (externalPointInfomationResponseBean != null) {
                            externalPointOption.setOption_title(getString(R.string.couponactivitylist_categorypoint, externalPointInfomationResponseBean.getTitle()));
                        }
                        options.add(externalPointOption);
                    });
                    break;
                case "redeem_code":
                    option.setOption_id(2048);
                    option.setOption_key("redeem_code");
                    option.setOption_title(getString(R.string.couponactivitylist_redeemcode));
                    options.add(option);
                    break;
                case "free":
                    option.setOption_id(1024);
                    option.setOption_key("free");
                    option.setOption_title(getString(R.string.couponactivitylist_free));
                    options.add(option);
                    break;
                default:
                    break;
            }
        });
        item.setOptions(options);
        item.setSelected_options(options);
    }

    /**
     * The two view mode options carry drawable resource entry names, not ids, for their normal and
     * selected images. The preselected option follows the same config value as setupViews; any
     * other value leaves neither selected.
     */
    private void buildViewModeOptions(SearchItemBean item) {
        ImageBean card = new ImageBean();
        card.setNormal(getResources().getResourceEntryName(R.mipmap.btn_filter_view_big_n));
        card.setSelected(getResources().getResourceEntryName(R.mipmap.btn_filter_view_big_h));
        SearchOption cardOption = new SearchOption();
        cardOption.setOption_id(ViewModeEnum.VIEW_TYPE_BIG);
        cardOption.setImage(card);

        ImageBean list = new ImageBean();
        list.setNormal(getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_n));
        list.setSelected(getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_h));
        SearchOption listOption = new SearchOption();
        listOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listOption.setImage(list);
        item.setOptions(new ArrayList<SearchOption>() {{
            add(cardOption);
            add(listOption);
        }});
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponActivityListDefaultViewMode(), "card")) {
            item.setSelected_option(cardOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getCouponActivityListDefaultViewMode(), "list")) {
            item.setSelected_option(listOption);
        }
    }

    /**
     * Runs only for logged-in users during a full load. Its tag is added in onStart and removed in
     * onFinish, so rows and drawer options wait for the balances too, and the toolbar marquee and
     * point dialog get the data on success.
     */
    private void loadPointSwitcherData() {
        CouponActivityListPointSwitcherContentHelper.getInstance().getPointSwitcherData(mContext, new CouponActivityPointSwitchContentListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(CouponActivityListPointSwitcherContentHelper.getInstance().getClass().getName());
            }

            @Override
            public void onFinish() {
                loadingTags.remove(CouponActivityListPointSwitcherContentHelper.getInstance().getClass().getName());
                checkLoadingFinished();
            }

            @Override
            public void onSuccess(List<PointSwitcherDataBean> data) {
                pointSwitcherData = data;
                mCouponactivityListToolbar.setPointList(data);
            }

            @Override
            public void onFailure(boolean canRetry, String errorCode, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, canRetry, errorMsg);
                setErrorStatus(true);
            }
        });
    }

    /**
     * Ignored while any request is outstanding, so overlapping refreshes, scrolls and filter taps
     * cannot start a second load or clear the lists mid-load.
     */
    private void loadData(int type) {
        if (loadingTags.isEmpty()) {
            loadMode = type;
            switch (type) {
                case LOADING_INIT:
                    // Clears paging, rows, drawer data and redeem types, then starts the chain at
                    // the redeem types. needsReload makes the next finished load rebuild the
                    // drawer options. searchParams is not reset here.
                    needsReload = true;
                    offset = 0;
                    searchDrawer.clearData();
                    briefCouponActivityTypes.clear();
                    couponActivityAdapter.setAllLoaded(false);
                    couponActivityAdapter.clear();
                    endlessScrollListener.resetState();
                    requestBriefActivityTypes();
                    if (LoginChecker.isLogin(mContext)) {
                        loadPointSwitcherData();
                    }
                    break;

                case LOADING_NEXT:
                    searchCouponActivities();
                    break;

                case LOADING_FILTER:
                    // Same reset of paging and rows as a full load, but redeem types, brands,
                    // points and drawer options are kept and the search runs at once.
                    offset = 0;
                    couponActivityAdapter.setAllLoaded(false);
                    couponActivityAdapter.clear();
                    endlessScrollListener.resetState();
                    searchCouponActivities();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Default filter: every redeem type the server listed, in order, plus the point type's point
     * and external point ids when present. For example, types [point with ids 4 and 5, free] give
     * redeem types [point, free] and point ids [4, 5].
     */
    private SearchCouponActivityBody.Params buildSearchParams() {
        SearchCouponActivityBody.Params searchParams = new SearchCouponActivityBody.Params();
        searchParams.setOffset(offset);
        searchParams.setRedeem_types(Stream.of(briefCouponActivityTypes).map((Function<BriefCouponActivityTypeBean, String>) redeemType -> {
            if (TextUtils.equals(redeemType.getRedeem_type(), "point")) {
                if (!redeemType.getPoint_ids().isEmpty()) {
                    searchParams.setPoint_ids(redeemType.getPoint_ids());
                }
                if (!redeemType.getExternal_point_ids().isEmpty()) {
                    searchParams.setExternal_point_ids(redeemType.getExternal_point_ids());
                }
            }
            return redeemType.getRedeem_type();
        }).toList());
        return searchParams;
    }

    /**
     * Requests the non-full details for one page of activity ids and tags the request so rows wait
     * for it.
     */
    private void requestCouponActivityInfo(List<Integer> couponActivityIds) {
        CouponActivityInformationBody.Params infoParams = new CouponActivityInformationBody.Params();
        infoParams.setCoupon_activity_ids(couponActivityIds);
        infoParams.setFull_info(false);
        CouponActivityInformationBody infoBody = new CouponActivityInformationBody(infoParams);
        showProgressDialog();
        loadingTags.add(informationCallback.getClass().getName());
        CouponActivityAPI.getInstance().couponActivityInformation(infoBody, new ApiCallbackWrapper<>(mContext, informationCallback));
    }

    /**
     * Opening activities log the tap and open the detail route with the activity id. Unopened ones
     * ask whether to add a calendar event. Any other status does nothing.
     */
    protected void onCouponActivityClick(CouponActivityData couponActivityData) {
        switch (couponActivityData.getActivityStatus()) {
            case "opening":
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickActivity(couponActivityData);
                Postcard request = ARouter.getInstance().build(getString(R.string.router_coupon_activity_detail));
                request.withInt("coupon_activity_detail_activity_id", couponActivityData.getActivityId());
                request.navigation(mContext);
                break;
            case "unopened":
                Utility.showTwoButtonCommonDialog(
                        mContext,
                        getString(R.string.couponactivitylist_a_addcal_title),
                        getString(R.string.couponactivitylist_a_addcal_msg),
                        getString(R.string.g_ok),
                        v -> {
                            addToCalendar(couponActivityData);
                        },
                        getString(R.string.g_cancel),
                        null
                );
                break;
            default:
                break;
        }
    }

    /**
     * Merges details for brands seen on a page into brandInfoMap. brandIds is not changed, so the
     * brand filter options stay as built from the brand search.
     */
    private void loadBrandInformation(List<Integer> requestBrandIds) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            loadingTags.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(requestBrandIds, result -> {
                brandInfoMap.putAll(result);
                loadingTags.remove(getBrandInfoProvider().getClass().getName());
                checkLoadingFinished();
            });
        }
    }

    @OnClick(R.id.couponactivity_expired)
    void expiredClick() {
        // The expired link opens the my-coupon route through the login check.
        LoginChecker.loginCheck(mContext, getString(R.string.router_mycoupon_mycoupon));
    }

    /**
     * Opens the calendar's event editor with a one-hour slot at the activity's start time, with
     * milliseconds zeroed; for example, a start of 10:00 gives 10:00 to 11:00. If parsing yields
     * null, both times stay at the current moment. A parse failure or a missing calendar app is
     * only logged, and the analytics event is sent only after the editor starts.
     */
    protected void addToCalendar(CouponActivityData couponActivityData) {
        try {
            Calendar beginTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            Date activityStartDatetime = FormatHelper.getDateFormat(mContext).parse(couponActivityData.getActivityStartDatetime());
            if (activityStartDatetime != null) {
                beginTime.setTime(activityStartDatetime);
                beginTime.set(Calendar.MILLISECOND, 0);
                endTime.setTime(activityStartDatetime);
                endTime.add(Calendar.HOUR, 1);
                endTime.set(Calendar.MILLISECOND, 0);
            }
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra("beginTime", beginTime.getTimeInMillis());
            intent.putExtra("endTime", endTime.getTimeInMillis());
            intent.putExtra("title", getString(R.string.couponactivitylist_cal_titleformat, couponActivityData.getActivityTitle()));
            startActivity(intent);
            CouponActivityModuleEventHelper.getInstance().couponActivityListAddCalendar(couponActivityData);
        } catch (ParseException | ActivityNotFoundException e) {
            Timber.e(e);
        }
    }
}
