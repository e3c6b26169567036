/*
 * Shows the member's coupons in a paged list split into tabs: valid, history and, unless local
 * config hides it, transferred. Each page comes from the coupon-list API. On success, the page's
 * coupon ids fan out into coupon-information, brand-information and store-count lookups, and their
 * results land in caches keyed by id. Every request adds a key to pendingRequests and removes it
 * when done, and onRequestFinished builds rows only once that list is empty and neither the error
 * nor the empty state is set. loadCoupons(11) resets offset, adapter and caches for a fresh first
 * page, while loadCoupons(12) appends the next page.
 */
package com.ixvovo.mmrmmycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.collection.SparseArrayCompat;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmycoupon.helper.CouponInformationHelper;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmmycouponapi.network.ApiManager;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Keeps list state that lives across pages: the offset, the current tab type, request bookkeeping,
 * and the caches that buildCouponList joins into rows.
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Every row appended so far for the current tab. It is cleared on a reload and tells
     * onRequestSuccess whether the empty state may show.
     */
    private List<MyCouponData> couponDataList = new ArrayList<>();
    /**
     * Raw beans of only the latest page received. buildCouponList turns just these into rows, so
     * earlier pages are never rebuilt.
     */
    private List<MyCouponListBean> couponBeanList = new ArrayList<>();
    /**
     * Number of usable store ids per coupon id, filled by loadStoreCount. A missing entry is shown
     * as "0".
     */
    private SparseArrayCompat<Integer> storeCountCache = new SparseArrayCompat<>();
    private SparseArrayCompat<Boolean> allBrandsAvailableCache = new SparseArrayCompat<>();
    /**
     * Brand details keyed by brand id. Unlike the caches keyed by coupon id, it is never cleared
     * in loadCoupons, so entries build up across tabs and refreshes.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Coupon details keyed by coupon id. Ids already present are skipped when a later page asks
     * for coupon information.
     */
    private SparseArrayCompat<CouponInformationBean> couponInfoCache = new SparseArrayCompat<>();
    private CouponAdapter couponAdapter;
    /**
     * The last load type given to loadCoupons, or 13 once a response shows no further page.
     * onLoadMore checks it to stop paging.
     */
    private int requestType;
    /**
     * Offset sent with the next list request. It starts at 0 and is advanced from each response's
     * next value.
     */
    private int nextOffset;
    /**
     * Maps each tab's displayed label to the type string sent to the API, because onTabSelected
     * only has the tab's text to work from.
     */
    private Map<String, String> tabTypeMap = new HashMap<>();
    private TabLayout.Tab validTab;
    private TabLayout.Tab historyTab;
    private TabLayout.Tab transferredTab;
    /**
     * Keys of requests still in flight. The same key may appear several times, and each completion
     * removes one occurrence, so the list empties only after every started request has reported
     * back.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Tab type sent as the request's type. It starts as "valid" to match the first tab added.
     */
    private String currentType = "valid";
    private EndlessScrollListener endlessScrollListener;

    @BindView(R.id.category_tab)
    TabLayout mCategoryTab;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.coupon_list)
    RecyclerView mCouponList;
    @BindView(R.id.more_coupon_container)
    LinearLayout mLaunchCouponContainer;

    @Override
    protected int getContentView() {
        return R.layout.mycoupon_activity_my_coupon;
    }

    @OnClick(R.id.more_coupon_container)
    void moreCouponClick() {
        // Records the event with the current tab type, then routes to the coupon screen. The
        // container is made visible only when a tab ends up with no coupons.
        MyCouponModuleEventHelper.getInstance().myCouponClickCouponActivity(currentType);
        ARouter.getInstance().build(getString(R.string.router_couponactivity_couponactivity))
                .navigation(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs are added before initViews attaches the selection listener, so adding them does not
        // fire onTabSelected.
        initTabs();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Picks the tab named by the coupon_list_tab extra, where "invalid" means history. An
        // unknown value, a missing extra or missing extras all fall back to handleValidIntent,
        // which reloads the current tab without switching to another.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("coupon_list_tab")) {
                switch (intent.getExtras().getString("coupon_list_tab")) {
                    case "invalid":
                        handleHistoryIntent(intent);
                        break;
                    case "valid":
                        handleValidIntent(intent);
                        break;
                    case "transferred":
                        handleTransferredIntent(intent);
                        break;
                    default:
                        handleValidIntent(intent);
                        break;
                }
            } else {
                handleDefaultIntent(intent);
            }
        } else {
            handleValidIntent(intent);
        }

    }

    protected void handleTransferredIntent(Intent intent) {
        // If the transferred tab exists and is not selected, selecting it lets onTabSelected set
        // currentType and load. Otherwise, including when config hid the tab, the current tab is
        // reloaded in place.
        if (transferredTab == null || transferredTab.isSelected()) {
            loadCoupons(11);
        } else {
            transferredTab.select();
        }
    }

    protected void handleDefaultIntent(Intent intent) {
        handleValidIntent(intent);
    }

    protected void handleValidIntent(Intent intent){
        loadCoupons(11);
    }

    protected void handleHistoryIntent(Intent intent){
        // Same pattern as the transferred tab: reload if already selected, otherwise select it and
        // let the listener do the load.
        if (historyTab.isSelected()) {
            loadCoupons(11);
        } else {
            historyTab.select();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_mycoupons));
    }

    private void initTabs() {
        // Registers each tab label in tabTypeMap just before adding that tab. The transferred tab
        // is added only when local config does not hide transfers, and otherwise transferredTab
        // stays null.
        new FloatingButtonHelper(mContext);

        nextOffset = 0;
        tabTypeMap.put(getString(R.string.mycouponlist_optionmycoupon), "valid");
        validTab = mCategoryTab.newTab()
                .setText(R.string.mycouponlist_optionmycoupon);
        mCategoryTab.addTab(validTab);
        tabTypeMap.put(getString(R.string.mycouponlist_optionhistory), "invalid");
        historyTab = mCategoryTab.newTab()
                .setText(R.string.mycouponlist_optionhistory);
        mCategoryTab.addTab(historyTab);
        if (!LocalConfigHelper.getInstance().getMyCouponTransferHidden()) {
            tabTypeMap.put(getString(R.string.mycouponlist_optiontransferred), "transferred");
            transferredTab = mCategoryTab.newTab()
                    .setText(R.string.mycouponlist_optiontransferred);
            mCategoryTab.addTab(transferredTab);
        }
    }

    private void initViews() {
        setNavTitleText(R.string.mycouponlist_title);
        // Error view, empty view, tab selection and pull-to-refresh all reload from the first
        // page, and only the endless scroll listener asks for later pages.
        setOnErrorViewClickListener((v) -> loadCoupons(11));
        setOnEmptyViewClickListener((v) -> loadCoupons(11));

        mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String type = "";
                // A tab without text is ignored. Otherwise its label is looked up in tabTypeMap to
                // switch currentType before the event is logged and the first page is loaded.
                if (!TextUtils.isEmpty(tab.getText())) {
                    type = (String) tab.getText();
                    currentType = tabTypeMap.get(type);
                    MyCouponModuleEventHelper.getInstance().openMyCouponList(currentType);
                    loadCoupons(11);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The all-loaded flag is cleared here because loadCoupons(11) does not reset it, and a
            // previous last page would otherwise leave it set.
            couponAdapter.setAllLoaded(false);
            loadCoupons(11);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        // Set Item Decoration
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.color.bg_default_recycler_view_item_divider));
        couponAdapter = createAdapter();
        if (getViewHolderDelegate() != null) {
            couponAdapter.setViewHolderDelegate(getViewHolderDelegate());
        }
        couponAdapter.setFooterState(true);
        couponAdapter.setShowBrand(!LocalConfigHelper.getInstance().isSingleBrand());
        couponAdapter.setOnItemClickListener(data -> {
            // Rows in the transferred tab open nothing. Elsewhere the row's my-coupon id is passed
            // to the detail route.
            if (!TextUtils.equals(currentType, "transferred")) {
                int couponPosition = data.getMyCouponId();
                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_mycoupon_mycoupondetail));
                routerRequest.withInt("my_coupon_detail_coupon_id", couponPosition);
                routerRequest.navigation(mContext);
            }
        });
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Asks for the next page only when no pull-to-refresh is running, the last
                // response did not mark the end (13) and no request is pending, so page loads
                // never overlap.
                if (!mSwipeRefreshLayout.isRefreshing() && requestType != 13
                        && pendingRequests.isEmpty()) {
                    loadCoupons(12);
                }
            }
        };
        mCouponList.setAdapter(couponAdapter);
        mCouponList.addItemDecoration(dividerItemDecoration);
        mCouponList.setLayoutManager(layoutManager);
        mCouponList.addOnScrollListener(endlessScrollListener);
    }

    protected CouponAdapter createAdapter(){
        // Reuses the adapter if one already exists, otherwise creates a CouponAdapter. Being
        // protected, it can be overridden to supply another adapter.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(mContext);
        }
        return couponAdapter;
    }

    protected BaseAdapterViewHolderDelegate<MyCouponData> getViewHolderDelegate(){
        // Returns null, so initViews leaves the adapter's own view holder handling in place unless
        // an override returns a delegate.
        return null;
    }

    // loadType: 11 reloads from the first page, 12 loads the next page; 13 marks that no more pages exist
    private void loadCoupons(int loadType) {
        // Set before the request so that onRequestSuccess and onLoadMore can tell which kind of
        // load is running.
        requestType = loadType;
        // A first-page load restarts at offset 0 and drops all rows and the caches keyed by coupon
        // id, so a new tab or refresh shows only fresh data. brandInfoMap is kept.
        if (loadType == 11) {
            nextOffset = 0;
            couponAdapter.clear();
            endlessScrollListener.resetState();
            couponDataList.clear();
            couponInfoCache.clear();
            storeCountCache.clear();
            allBrandsAvailableCache.clear();
        }

        MyCouponListBody.Params params = new MyCouponListBody.Params();
        params.setType(currentType);
        params.setOffset(nextOffset);
        MyCouponListBody body = new MyCouponListBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // The callback's class name is this request's pending key, and onRequestDone removes
        // whatever name it receives.
        pendingRequests.add(requestCallback.getClass().getName());

        ApiManager.getInstance().getMyCouponList(body, new ApiCallbackWrapper(mContext, requestCallback));
    }

    /**
     * Handles the list response: it advances or ends paging, then starts detail lookups for the
     * page. Rows are built later, in onRequestFinished, once every lookup has finished.
     */
    private RequestCallback<MyCouponListResponse> requestCallback =
            new RequestCallback<MyCouponListResponse>() {
        @Override
        public void onRequestSuccess(MyCouponListResponse response) {
            setErrorStatus(false);
            // A next value that is not beyond the current offset means no further page. With
            // nextOffset 20, a response whose next is 20 sets type 13 and marks the adapter all
            // loaded, while a next of 40 moves the offset to 40.
            if (response.getNext() <= nextOffset) {
                requestType = 13;
                couponAdapter.setAllLoaded(true);
            } else {
                nextOffset = response.getNext();
            }
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                mLaunchCouponContainer.setVisibility(View.GONE);
                couponBeanList = response.getData();
                // Requests information only for coupon ids not already cached from earlier pages
                // of this tab.
                loadCouponInfo(Stream.of(couponBeanList)
                        .map(MyCouponListBean::getCoupon_id)
                        .filterNot(it -> couponInfoCache.containsKey(it))
                        .toList());
                // Store counts are fetched once per distinct coupon id in the page, even for ids
                // cached on an earlier page.
                Stream.of(response.getData())
                        .map(MyCouponListBean::getCoupon_id)
                        .distinct().forEach(it -> {
                            loadStoreCount(it);
                        });
            } else {
                // An empty page clears couponBeanList so the next build adds no rows. The empty
                // view appears only if no row has been shown yet and this same response also ended
                // paging.
                couponBeanList = new ArrayList<>();
                if (couponDataList.isEmpty() && requestType == 13) {
                    setEmptyStatus(true);
                    mLaunchCouponContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onRequestDone(String name) {
            pendingRequests.remove(name);
            onRequestFinished();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String msg) {
            // The error state set here makes onRequestFinished skip building rows.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isServerError, msg);
        }
    };

    /**
     * Runs after each request completes but acts only once nothing is pending. It then hides the
     * progress dialog and the refresh spinner, and builds rows unless an error or empty state was
     * set.
     */
    private void onRequestFinished(){
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if(mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (isErrorStatus() || isEmptyStatus()) {
                return;
            }

            buildCouponList();
        }
    }

    private void buildCouponList() {
        // One formatter per build, taken from a resource string, parses the datetime fields of
        // redeemed, expired, obsolete and transferred coupons.
        SimpleDateFormat apiDateTimeFormat = new SimpleDateFormat(getString(R.string.mycouponlist_datetimeformat));

        // Joins each bean of the latest page with the cached coupon information, store count and
        // all-brands flag for its coupon id. A lookup that did not fill its cache leaves those
        // fields unset.
        List<MyCouponData> list = Stream.of(couponBeanList)
                .map(it -> {
                    CouponInformationBean couponInfo = couponInfoCache.get(it.getCoupon_id());
                    Integer usableCount = storeCountCache.get(it.getCoupon_id());
                    Boolean allBrandsAvaliable = allBrandsAvailableCache.get(it.getCoupon_id());
                    MyCouponData data = new MyCouponData();
                    data.setOriginalData(it);
                    data.setCouponStatus(it.getStatus());
                    data.setCouponAmount(it.getAmount());
                    data.setCouponId(it.getCoupon_id());
                    data.setMyCouponId(it.getMy_coupon_id());

                    data.setCouponFromTransferred(it.isCoupon_transferred());

                    // The duration text depends on status. Available, notyet and any unknown
                    // status show the usable duration, while the others show their matching date,
                    // and transferred also records the receiving account.
                    switch (it.getStatus()) {
                        case "available":
                        case "notyet":
                        default:
                            data.setDuration(getString(R.string.mycouponlist_usableduration,
                                    it.getDuration()));
                            break;
                        case "redeemed":
                            data.setDuration(getString(R.string.mycouponlist_usedtime,
                                    Utility.getDisplayDateFromResponse(mContext, it.getRedeemed_datetime(), apiDateTimeFormat)));
                            break;
                        case "expired":
                            data.setDuration(getString(R.string.mycouponlist_expiredtime,
                                    Utility.getDisplayDateFromResponse(mContext, it.getExpired_datetime(), apiDateTimeFormat)));
                            break;
                        case "obsolete":
                            data.setDuration(getString(R.string.mycouponlist_invalidtime,
                                    Utility.getDisplayDateFromResponse(mContext, it.getObsolete_datetime(), apiDateTimeFormat)));
                            break;
                        case "transferred":
                            data.setTransferAccount(it.getTransfer_account());
                            data.setDuration(getString(R.string.mycouponlist_transferredtime,
                                    Utility.getDisplayDateFromResponse(mContext, it.getTransferred_datetime(), apiDateTimeFormat)));
                            break;
                    }
                    // Brand name and image come from the coupon's first brand id, and only when
                    // that brand's information is in brandInfoMap.
                    if (couponInfo != null) {
                        if (!couponInfo.getBrand_ids().isEmpty()) {
                            int brandId = couponInfo.getBrand_ids().get(0);
                            BrandInformationBean brandInfo = brandInfoMap.get(brandId);
                            if (brandInfo != null) {
                                data.setBrandName(brandInfo.getTitle());
                                data.setBrandImageUrl(brandInfo.getFeature_image_small()
                                        .getUrl());
                            }
                        }
                        data.setTitle(couponInfo.getTitle());
                        data.setCouponImageUrl(couponInfo.getFeature_image()
                                .getUrl());
                        data.setCanTransfer(couponInfo.isCan_transfer());
                    }

                    if (allBrandsAvaliable != null) {
                        data.setAll_brands_avaliable(allBrandsAvaliable);
                    }

                    // A coupon with no cached store count, such as when no store provider exists,
                    // shows "0" stores.
                    if (usableCount != null) {
                        data.setUsableStoreAmount(String.valueOf(usableCount));
                    } else {
                        data.setUsableStoreAmount("0");
                    }
                    return data;
                })
                .toList();

        // Rows in the transferred tab are made non-clickable, matching the item click listener
        // that ignores them.
        if (TextUtils.equals(currentType, "transferred")) {
            couponAdapter.setItemClickable(false);
        } else {
            couponAdapter.setItemClickable(true);
        }
        // Appends rather than replaces, so each page adds to the rows of earlier pages. A reload
        // empties both lists first in loadCoupons.
        couponAdapter.addAll(list);
        couponDataList.addAll(list);
    }

    /**
     * Does nothing when getStoreProvider returns null. Otherwise it registers the provider's class
     * name as pending, and on success or failure removes that key and calls onRequestFinished.
     */
    private void loadStoreCount(int couponId) {
        if (getStoreProvider() != null) {
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId,
                    (SearchCouponAvailableStoreResponse.Results response) -> {
                        setErrorStatus(false);
                        // The count is the size of the returned store id list, so a response with
                        // 3 ids stores 3 and the row shows "3".
                        storeCountCache.put(couponId, response.getStore_ids().size());
                        allBrandsAvailableCache.put(couponId, response.isAll_brands_avaliable());
                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        onRequestFinished();
                    },
                    (networkError, code, msg) -> {
                        setErrorStatus(true);
                        Utility.showRequestFailureDialog(mContext, networkError, msg);
                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        onRequestFinished();
                    });
        }
    }

    /**
     * Fills brandInfoMap for the given ids. When no brand provider exists it adds no pending key,
     * and rows get no brand name or image.
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, brandInfos -> {
                brandInfoMap.putAll(brandInfos);
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                onRequestFinished();
            });
        }
    }

    private void loadCouponInfo(List<Integer> couponIds) {
        // An empty id list, as when every coupon on a page is already cached, sends no request and
        // adds nothing to pendingRequests.
        if(!couponIds.isEmpty()) {
            showProgressDialog();
            pendingRequests.add(CouponInformationHelper.getInstance()
                    .getClass()
                    .getSimpleName());
            CouponInformationHelper.getInstance()
                    .getCacheInformation(mContext, couponIds, true,

                            couponInfos -> {
                                setErrorStatus(false);
                                Stream.of(couponInfos)
                                        .forEach(it -> couponInfoCache.put(it.getKey(), it.getValue()));
                                // Only the first brand id of each coupon is requested, without
                                // duplicates, matching the single brand that buildCouponList
                                // shows. When a brand provider exists, its key is added before
                                // this request's key is removed, so pendingRequests cannot empty
                                // in between and rows are not built without brand data.
                                loadBrandInfo(Stream.of(couponInfos)
                                        .filterNot(it -> it.getValue()
                                                .getBrand_ids()
                                                .isEmpty())
                                        .map(it -> it.getValue()
                                                .getBrand_ids()
                                                .get(0))
                                        .distinct()
                                        .toList());
                                pendingRequests.remove(CouponInformationHelper.getInstance()
                                        .getClass()
                                        .getSimpleName());
                                onRequestFinished();
                            },
                            (networkError, code, msg) -> {
                                setErrorStatus(true);
                                Utility.showRequestFailureDialog(mContext, networkError, msg);
                                pendingRequests.remove(CouponInformationHelper.getInstance()
                                        .getClass()
                                        .getSimpleName());
                                onRequestFinished();
                            });
        }
    }

}
