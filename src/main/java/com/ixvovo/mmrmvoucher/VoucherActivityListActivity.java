/*
 * Shows a paged, filterable list of voucher activities, loaded by a chain of requests. A brand
 * search fills brandIds and brandInfoMap, then categories are fetched and turned into tabs, then a
 * search returns a page of activity ids. An information request turns those ids into rows, and
 * fetches brand information again for brands not yet known. Each request puts a key into
 * pendingRequests and removes it when done; when the list empties, checkRequestsDone hides
 * progress, builds the search drawer once per full load and pushes buffered rows into the adapter.
 * searchParams, shared by the drawer, the category tabs and the search request, holds the current
 * filter and paging offset.
 */
package com.ixvovo.mmrmvoucher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchVoucherActivity;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmvoucher.adapter.VoucherActivityListRecyclerAdapter;
import com.ixvovo.mmrmvoucher.helper.VoucherLocalConfigHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;
import com.ixvovo.mmrmvoucher.model.VoucherActivityData;
import com.ixvovo.mmrmvoucherapi.model.voucher.SearchVoucherActivityBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.SearchVoucherActivityResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityCategoryBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityCategoryResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationBody;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherActivityInformationResponse;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/voucher/voucher_activity_list")
public class VoucherActivityListActivity extends BaseActivity {

    private static final int REQUEST_DATA_MODE = 11;//需整個畫面顯示進度條與更新
    private static final int REQUEST_LIST_MODE = 12;//更新RecyclerView
    /**
     * Set by voucherCallback when the server's next offset does not move past the current one;
     * while it holds, onLoadMore sends no more requests, and only loadData with another mode
     * leaves it.
     */
    private static final int REQUEST_LIST_END_MODE = 13;//不繼續request list
    private static final int REQUEST_FILTER_LIST_MODE = 14;//更新List by 設定篩選
    private static final int REQUEST_CATEGORY_LIST_MODE = 15;//以Category分類過濾List

    @BindView(R.id.activity_voucher_activity_list_toolbar)
    BasicListToolbar mBasicListToolbar;
    @BindView(R.id.activity_voucher_activity_list_category_bar)
    TabLayout mCategoryTab;
    @BindView(R.id.activity_voucher_activity_list_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_voucher_activity_list_recycler_view)
    RecyclerView mVoucherActivityList;

    /**
     * Brand id to brand information, filled by the brand search and by requestBrandInformation.
     * updateVoucherList and fillBrandOptions read it; a missing id gives no brand option in the
     * drawer and an empty fallback bean on rows.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Tab title to category id, filled in populateCategoryTabs and read by the tab listener; two
     * categories with the same title keep only the later id.
     */
    private Map<String, Integer> categoryIdMap = new HashMap<>();

    private List<IdTitleBean> categories = new ArrayList<>();
    /**
     * Rows built by the information callback and held until checkRequestsDone calls
     * updateVoucherList, which appends them to the adapter and empties this list so they are not
     * added twice.
     */
    private List<VoucherActivityData> voucherActivities = new ArrayList<>();
    /**
     * Distinct brand ids from the brand search, in result order; they form the default brand
     * filter and decide whether a page needs extra brand information.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Keys of requests still in flight. Being a List, the same key may appear more than once and
     * remove drops one copy. loadData starts work only when it is empty, and checkRequestsDone
     * finishes a load when it becomes empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private VoucherActivityListRecyclerAdapter voucherAdapter;
    private EndlessScrollListener scrollListener;
    private SearchDrawer searchDrawer;

    /**
     * Second step of a full load: stores the categories and builds the tabs before searching
     * vouchers, since createDefaultParams reads categories for the default category filter.
     */
    private RequestCallback categoryCallback = new RequestCallback<VoucherActivityCategoryResponse>() {
        @Override
        public void onRequestSuccess(VoucherActivityCategoryResponse response) {
            //初始化All category
            categories = response.getData();
            populateCategoryTabs();
            requestVouchers();
        }

        @Override
        public void onRequestDone(String requestName) {
            // Removes the name it is given and checks whether the whole chain has finished.
            pendingRequests.remove(requestName);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            // Marks the screen as failed, so checkRequestsDone skips the drawer and list update
            // once the pending list empties.
            setErrorStatus(true);
        }
    };

    private RequestCallback voucherCallback = new RequestCallback<SearchVoucherActivityResponse>() {
        @Override
        public void onRequestSuccess(SearchVoucherActivityResponse response) {
            // Compares the server's next offset with the one just requested. Example: asking at
            // offset 0 and getting next 20 switches to REQUEST_LIST_MODE with offset 20; asking at
            // 20 and getting next 20 again ends paging. Either way this replaces the mode loadData
            // set.
            int responseOffset = response.getNext();
            if (responseOffset <= offset) {
                //end of list
                loadMode = REQUEST_LIST_END_MODE;
                voucherAdapter.setBrandEnabled(true);
            } else {
                loadMode = REQUEST_LIST_MODE;
                offset = responseOffset;
            }
            // An empty page shows the empty view only when paging has ended and the adapter holds
            // no rows, so an empty last page after earlier rows keeps the list visible.
            if (response.isEmpty()) {
                if (voucherAdapter.getDataList().size() == 0 && loadMode == REQUEST_LIST_END_MODE) {
                    setEmptyStatus(true);
                }
            } else {
                setEmptyStatus(false);
                // The search yields only activity ids; the rows come from the information request
                // started here.
                requestVoucherActivityInfo(response.getData().getVoucher_activity_ids());
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            setErrorStatus(true);
        }
    };

    private SearchVoucherActivity voucherActivityFilter;
    private SearchVoucherActivityBody.Params searchParams;
    private boolean initialLoad;

    private int offset;
    private int loadMode;

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_voucher_activity_list;
    }

    @Override
    public void onBackPressed() {
        // An open search drawer is closed first, so Back leaves the screen only when the drawer is
        // shut.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setupViews reads voucherActivityFilter from loadSearchHelper, and
        // loadData needs both the adapter from setupViews and the drawer from setupSearchDrawer.
        super.onCreate(savedInstanceState);
        loadSearchHelper();
        setupViews();
        setupSearchDrawer();
        loadData(REQUEST_DATA_MODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before reloading, so each time it is set it leads to one
        // reload call on returning to this screen.
        if (VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH) {
            VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH = false;
            loadData(REQUEST_DATA_MODE);
        }
    }

    private void setupSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {
                    }

                    @Override
                    public void onOkClick(String params) {

                        // The drawer hands back its choice as JSON. A null parse result falls back
                        // to defaults, and an empty brand or category set is widened to all brands
                        // or all categories, so the search is never sent with an empty filter set.
                        searchParams = new Gson().fromJson(params, SearchVoucherActivityBody.Params.class);

                        if (searchParams == null) {
                            searchParams = createDefaultParams();
                        }

                        if (searchParams.getBrand_ids().isEmpty()) {
                            searchParams.setBrand_ids(new HashSet<>(brandIds));
                        }

                        if (searchParams.getCategory_ids().isEmpty()) {
                            List<Integer> categoryIds = Stream.of(categories)
                                    .map((Function<IdTitleBean, Integer>) IdTitleBean::getId)
                                    .toList();
                            searchParams.setCategory_ids(new HashSet<>(categoryIds));
                        }

                        // Starts the filtered search at offset 0 before the tabs are synced. The
                        // voucher key it adds to pendingRequests makes loadData drop the call that
                        // selecting a tab below triggers through onTabSelected.
                        loadData(REQUEST_FILTER_LIST_MODE);

                        List<Integer> categoryIdList = new ArrayList<>(searchParams.getCategory_ids());

                        // Tabs are synced only when the bar is shown: one chosen category selects
                        // its tab, choosing as many categories as exist selects All, and any other
                        // mix hides the bar since no single tab matches it.
                        if (!VoucherLocalConfigHelper.getInstance().isVoucherActivityListCategoryBarHidden()) {
                            if (searchParams.getCategory_ids().size() == 1) {
                                mCategoryTab.setVisibility(View.VISIBLE);
                                // Tab positions are category positions plus one, because
                                // populateCategoryTabs adds All first. Example: an id found at
                                // index 2 of categories is tab 3.
                                int id = categoryIdList.get(0);
                                int position = Stream.of(categories)
                                        .findIndexed((index, bean) -> bean.getId() == id)
                                        .get()
                                        .getFirst() + 1;
                                TabLayout.Tab tab = mCategoryTab.getTabAt(position);
                                if (tab != null) {
                                    tab.select();
                                }

                            } else if ((categories.size() == categoryIdList.size())) {
                                mCategoryTab.setVisibility(View.VISIBLE);
                                TabLayout.Tab tab = mCategoryTab.getTabAt(0); // 0 永遠是 All category Tab
                                if (tab != null) {
                                    // Selecting All runs onTabSelected, which replaces
                                    // searchParams with the defaults; saving and restoring the
                                    // drawer's params keeps its brand choice.
                                    SearchVoucherActivityBody.Params chosenParams = searchParams;
                                    tab.select();
                                    searchParams = chosenParams;
                                }

                            } else {
                                mCategoryTab.setVisibility(View.GONE);
                            }
                        }


                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // Only the big and list modes are applied. The toolbar switch is updated
                        // here and the drawer in onSwitchButtonClick, which keeps the two controls
                        // showing the same mode.
                        if (viewMode == ViewModeEnum.VIEW_TYPE_BIG || viewMode == ViewModeEnum.VIEW_TYPE_LIST) {
                            voucherAdapter.setViewType(viewMode);
                            mBasicListToolbar.setSwitchButtonSelected(viewMode);
                        }
                    }
                });
    }

    private void setupViews() {
        setNavTitleText(R.string.voucheractivitylist_title);
        // The right button opens the user's voucher list through LoginChecker.
        addNavRightButton(R.mipmap.btn_ticketshop_nav_myticket_n, view -> LoginChecker.loginCheck(mContext, getString(R.string.router_my_voucher_list)));

        // The empty view and the error view both restart the full load.
        setOnEmptyViewClickListener(view -> loadData(REQUEST_DATA_MODE));

        setOnErrorViewClickListener(view -> loadData(REQUEST_DATA_MODE));

        // The filter button and badge are shown only when the search config has items;
        // populateFilterOptions checks the same list before filling the drawer.
        if (!voucherActivityFilter.getItems().isEmpty()) {
            mBasicListToolbar.setBadgeTextVisibility(true);
            mBasicListToolbar.setFilterTextButtonVisibility(true);
            mBasicListToolbar.setFilterTextTitle(R.string.voucheractivitylist_b_filter);
        } else {
            mBasicListToolbar.setBadgeTextVisibility(false);
            mBasicListToolbar.setFilterTextButtonVisibility(false);
        }

        mBasicListToolbar.setSwitchButtonGroupType(202);
        mBasicListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int mode) {
                if(mode == ViewModeEnum.VIEW_TYPE_LIST || mode == ViewModeEnum.VIEW_TYPE_BIG){
                    voucherAdapter.setViewType(mode);
                    searchDrawer.setViewMode(mode);
                }
            }
        });

        // A pull refresh runs the full load; if requests are pending loadData drops it, and the
        // spinner stops when checkRequestsDone sees the pending list empty.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData(REQUEST_DATA_MODE));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        voucherAdapter = new VoucherActivityListRecyclerAdapter(mContext);
        // Rows show brand images only when the app is not in single-brand mode.
        voucherAdapter.setShowBrandImage(!LocalConfigHelper.getInstance().isSingleBrand());
        // Big cards are the default unless the configured default view mode, applied at the end of
        // this method, says otherwise.
        voucherAdapter.setViewType(ViewModeEnum.VIEW_TYPE_BIG);
        voucherAdapter.setFooterState(false);
        // Tapping a row and tapping purchase both open the detail route with the row's activity
        // id.
        voucherAdapter.setItemClickListener(new VoucherActivityListRecyclerAdapter.VoucherActivityItemClickListener() {
            @Override
            public void onItemClick(VoucherActivityData data) {
                Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_activity_detail));
                request.withInt("voucher_activity_detail_activity_id", data.getActivityId());
                request.navigation();
            }

            @Override
            public void onPurchaseClick(VoucherActivityData data) {
                Postcard request = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_activity_detail));
                request.withInt("voucher_activity_detail_activity_id", data.getActivityId());
                request.navigation();
            }
        });
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView recyclerView) {
                // No page is requested during a pull refresh or after paging ended. While loadMode
                // is still REQUEST_DATA_MODE no voucher response has reset it, so scrolling
                // restarts the whole load instead of asking for a next page.
                if (!mSwipeRefreshLayout.isRefreshing() && loadMode != REQUEST_LIST_END_MODE) {
                    if (loadMode == REQUEST_DATA_MODE) {
                        loadData(REQUEST_DATA_MODE);
                    } else {
                        loadData(REQUEST_LIST_MODE);
                    }
                }
            }


        };
        mVoucherActivityList.setAdapter(voucherAdapter);
        mVoucherActivityList.addItemDecoration(itemDecoration);
        mVoucherActivityList.setLayoutManager(linearLayoutManager);
        mVoucherActivityList.addOnScrollListener(scrollListener);

        // Category bar
        if (VoucherLocalConfigHelper.getInstance().isVoucherActivityListCategoryBarHidden()) {
            mCategoryTab.setVisibility(View.GONE);
        } else {
            mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs are matched by their text. All resets searchParams to every brand and
                    // category; any other title is looked up in categoryIdMap and narrows the
                    // filter to that one category, keeping the brands already chosen. An unknown
                    // title returns without loading.
                    if (!TextUtils.isEmpty(tab.getText())) {
                        String text = (String) tab.getText();
                        if (TextUtils.equals(text, getString(R.string.voucheractivitylist_allcategories))) {
                            // All categories
                            searchParams = createDefaultParams();
                        }else {
                            Integer id = categoryIdMap.get(text);
                            if(id != null){
                                if (searchParams == null) {
                                    searchParams = createDefaultParams();
                                }
                                Set<Integer> categories = new HashSet<>();
                                categories.add(id);
                                searchParams.setCategory_ids(categories);
                            }else{
                                return;
                            }
                        }
                        loadData(REQUEST_CATEGORY_LIST_MODE);
                    }
                }
            });
        }

        // The configured default view mode overrides the big-card default; values other than card
        // and list leave it unchanged.
        if (TextUtils.equals(VoucherLocalConfigHelper.getInstance().getVoucherActivityListDefaultViewMode(), "card")) {
            mBasicListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_BIG);
            voucherAdapter.setViewType(ViewModeEnum.VIEW_TYPE_BIG);
        }

        if (TextUtils.equals(VoucherLocalConfigHelper.getInstance().getVoucherActivityListDefaultViewMode(), "list")) {
            mBasicListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
            voucherAdapter.setViewType(ViewModeEnum.VIEW_TYPE_LIST);
        }
    }

    private void requestCategories() {
        showProgressDialog();

        // The key is added before the call, while the brand search's key is still in the list, so
        // pendingRequests does not empty between the two steps.
        pendingRequests.add(categoryCallback.getClass().getName());

        VoucherActivityCategoryBody body = new VoucherActivityCategoryBody();
        ApiManager.getInstance().getVoucherActivityCategory(body, new ApiCallbackWrapper(mContext, categoryCallback));
    }

    private void populateCategoryTabs() {
        // Tab 0 is always All, followed by one tab per category in list order, which is the order
        // onOkClick relies on when mapping an id to a tab.
        if (!VoucherLocalConfigHelper.getInstance().isVoucherActivityListCategoryBarHidden()) {
            TabLayout categoryTabs = mCategoryTab;
            TabLayout.Tab tab = categoryTabs.newTab();
            tab.setText(R.string.voucheractivitylist_allcategories);
            categoryTabs.addTab(tab);
            Stream.of(categories)
                    .forEach(data -> {
                        categoryIdMap.put(data.getTitle(), data.getId());
                        TabLayout categoryTabsTemp = mCategoryTab;
                        TabLayout.Tab categoryTabTemp = categoryTabsTemp.newTab();
                        categoryTabTemp.setText(data.getTitle());
                        categoryTabsTemp.addTab(categoryTabTemp);
                    });
        }
    }

    private void populateFilterOptions() {
        // Runs once per full load after all requests are done, so brandIds, brandInfoMap and
        // categories are complete. Items with ids 1, 2 and 7 get brand, category and view mode
        // options; other items reach the drawer unchanged.
        if (!voucherActivityFilter.getItems().isEmpty()) {
            Stream.of(voucherActivityFilter.getItems())
                    .filter(bean -> bean.getItem_id() == 1
                            || bean.getItem_id() == 2
                            || bean.getItem_id() == 7)
                    .forEach(searchItemBean -> {
                        if (searchItemBean.getItem_id() == 1) {
                            //brand
                            fillBrandOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == 2) {
                            //category
                            fillCategoryOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == 7) {
                            //view mode
                            fillViewModeOptions(searchItemBean);
                        }
                    });
            searchDrawer.setData(voucherActivityFilter)
                    .build();
        }
    }

    private void updateVoucherList() {
        // Copies brand title and small image URL onto each buffered row; a brand missing from
        // brandInfoMap gets an empty bean.
        Stream.of(voucherActivities)
                .forEach(data -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(data.getBrandId());
                    if (brandInfo == null) {
                        //fall back to an empty bean
                        brandInfo = new BrandInformationBean();
                    }
                    data.setBrandTitle(brandInfo.getTitle());
                    data.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                });
        voucherAdapter.addAll(voucherActivities);
        voucherActivities.clear();

        // The badge shows the count of all rows in the adapter, not only the latest page, and only
        // while searchParams differs from the defaults as judged by Params.equals.
        final int itemCount = voucherAdapter.getDataList().size();
        SearchVoucherActivityBody.Params defaultParams = createDefaultParams();
        if(searchParams != null && !searchParams.equals(defaultParams)){
            mBasicListToolbar.setBadgeTextVisibility(true);
            mBasicListToolbar.setBadgeText(String.valueOf(itemCount));
        }else{
            mBasicListToolbar.setBadgeTextVisibility(false);
        }
    }

    private void checkRequestsDone() {
        // Called after each request finishes; only the call that finds the list empty does the
        // work. Progress and refresh indicators stop even on error, but the drawer and list are
        // updated only when no error is set.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (!isErrorStatus()) {
                if (initialLoad) {
                    initialLoad = false;
                    populateFilterOptions();
                }
                updateVoucherList();
            }
        }
    }

    private void fillBrandOptions(SearchItemBean searchItemBean) {
        // Brands are listed in brandIds order, skipping any without information, and every one is
        // marked selected, so the drawer starts with no brand excluded, as in createDefaultParams.
        List<SearchOption> optionList = new ArrayList<>();
        Stream.of(brandIds).forEach(brandId -> {
            BrandInformationBean info = brandInfoMap.get(brandId);
            if (info != null) {
                SearchOption option = new SearchOption();
                option.setOption_id(brandId);
                option.setOption_type(1);
                option.setOption_title(info.getTitle());
                ImageBean image = new ImageBean();
                image.setNormal(info.getFeature_image_small().getUrl());
                option.setImage(image);
                optionList.add(option);
            }
        });
        searchItemBean.setOptions(optionList);
        searchItemBean.setSelected_options(optionList);
    }

    private void fillCategoryOptions(SearchItemBean searchItemBean){
        // Every category becomes an option and all are marked selected, so the drawer starts with
        // no category excluded.
        List<SearchOption> optionList = new ArrayList<>();
        Stream.of(categories).forEach(category -> {
            SearchOption option = new SearchOption();
            option.setOption_type(1);
            option.setOption_id(category.getId());
            option.setOption_title(category.getTitle());
            optionList.add(option);
        });
        searchItemBean.setOptions(optionList);
        searchItemBean.setSelected_options(optionList);
    }

    private void fillViewModeOptions(SearchItemBean searchItemBean){
        // Images are passed as resource entry names rather than resource ids.
        ImageBean bigImage = new ImageBean();
        bigImage.setNormal(getResources().getResourceEntryName(R.mipmap.btn_filter_view_big_n));
        bigImage.setSelected(getResources().getResourceEntryName(R.mipmap.btn_filter_view_big_h));
        SearchOption bigOption = new SearchOption();
        bigOption.setOption_id(ViewModeEnum.VIEW_TYPE_BIG);
        bigOption.setImage(bigImage);

        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_n));
        listImage.setSelected(getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_h));
        SearchOption listOption = new SearchOption();
        listOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listOption.setImage(listImage);

        searchItemBean.setOptions(new ArrayList<SearchOption>() {{
            add(bigOption);
            add(listOption);
        }});
        // The preselected mode follows the same config as setupViews; for other values no option
        // is preselected.
        if (TextUtils.equals(VoucherLocalConfigHelper.getInstance().getVoucherActivityListDefaultViewMode(), "card")) {
            searchItemBean.setSelected_option(bigOption);
        }
        if (TextUtils.equals(VoucherLocalConfigHelper.getInstance().getVoucherActivityListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listOption);
        }
    }

    /**
     * Fetches information for brands seen in a page, called from the information callback's
     * success handler; the results are merged into brandInfoMap so updateVoucherList can name
     * these brands.
     */
    private void requestBrandInformation(List<Integer> brandIdList) {
        showProgressDialog();

        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(brandIdList, brandInformationBeanMap -> {
            brandInfoMap.putAll(brandInformationBeanMap);

            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            checkRequestsDone();

        });
    }

    private void requestBrandInfo() {
        // With no brand info provider nothing starts and pendingRequests stays empty, so the load
        // stops here without a progress dialog.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            final String key = getBrandInfoProvider().getClass().getName();

            pendingRequests.add(key);
            // First step of a full load. Its key is removed only after requestCategories has added
            // its own, so checkRequestsDone does not finish early. A search that finds no brands
            // ends the load with the empty view.
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brandInformationBeen, total) -> {
                if (!brandInformationBeen.isEmpty()) {
                    // Every returned brand is cached in brandInfoMap; brandIds keeps each id once,
                    // in result order.
                    brandIds = Stream.of(brandInformationBeen)
                            .map((Function<BrandInformationBean, Integer>) brandInformationBean -> {
                                brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
                                return brandInformationBean.getBrand_id();
                            })
                            .distinct()
                            .toList();
                    //起始呼叫 categories
                    requestCategories();
                } else {
                    setEmptyStatus(true);
                }
                pendingRequests.remove(key);
                checkRequestsDone();
            }, (boolean allowRetry, String errorCode, String errorMessage) -> {
                Utility.showRequestFailureDialog(mContext, allowRetry, errorMessage);
                setErrorStatus(true);

                // A failure still removes the key, so the progress indicator is dismissed even
                // though the chain stops.
                pendingRequests.remove(key);
                checkRequestsDone();
            });
        }
    }

    private void requestVouchers() {
        showProgressDialog();

        pendingRequests.add(voucherCallback.getClass().getName());
        // An existing searchParams is reused, with its offset moved to the current paging offset.
        if(searchParams == null){
            searchParams = createDefaultParams();
        }
        // The offset is the next page start set by voucherCallback, or 0 after loadData resets it.
        searchParams.setOffset(offset);

        SearchVoucherActivityBody body = new SearchVoucherActivityBody(searchParams);
        ApiManager.getInstance().searchVoucherActivity(body, new ApiCallbackWrapper(mContext, voucherCallback));
    }

    /**
     * Defaults mean every known brand and every loaded category at the current offset, built from
     * brandIds and categories as they are at the time of the call.
     */
    private SearchVoucherActivityBody.Params  createDefaultParams(){
        SearchVoucherActivityBody.Params params = new SearchVoucherActivityBody.Params();
        params.setBrand_ids(new HashSet<>(brandIds));
        params.setOffset(offset);
        List<Integer> categoryIds = Stream.of(categories)
                .map((Function<IdTitleBean, Integer>) IdTitleBean::getId)
                .toList();
        params.setCategory_ids(new HashSet<>(categoryIds));
        return params;
    }

    private void loadSearchHelper() {
        SearchHelper searchHelper = new SearchHelper(mContext);
        voucherActivityFilter = searchHelper.getVoucherActivity();
    }

    private void requestVoucherActivityInfo(List<Integer> ids) {
        showProgressDialog();

        // Both createInfoCallback calls make instances of the same anonymous class, so the key
        // added here is the class name of the callback passed to the wrapper.
        pendingRequests.add(createInfoCallback(ids).getClass().getName());
        VoucherActivityInformationBody.Params voucherActivityInfoParams = new VoucherActivityInformationBody.Params(new HashSet<>(ids), true);
        VoucherActivityInformationBody body = new VoucherActivityInformationBody(voucherActivityInfoParams);
        ApiManager.getInstance().getVoucherActivityInformation(body, new ApiCallbackWrapper(mContext, createInfoCallback(ids)));
    }

    private RequestCallback createInfoCallback(List<Integer> ids) {
        return new RequestCallback<VoucherActivityInformationResponse>() {
            @Override
            public void onRequestSuccess(VoucherActivityInformationResponse response) {
                setErrorStatus(false);
                // response -> data
                List<VoucherActivityData> activities = Stream.of(ids)
                        .map((Function<Integer, VoucherActivityData>) id -> Stream.of(response.getData())
                                .filter(voucherActivityInformationBean -> voucherActivityInformationBean.getVoucher_activity_id() == id)
                                .findFirst()
                                .map((Function<VoucherActivityInformationBean, VoucherActivityData>) VoucherActivityData::new)
                                .orElse(new VoucherActivityData()))
                        .toList();

                voucherActivities.addAll(activities);

                // If any brand in this page is outside brandIds, information is requested for
                // every distinct brand of the page, not only the unknown ones.
                List<Integer> brandIdList = Stream.of(response.getData())
                        .map((Function<VoucherActivityInformationBean, Integer>) VoucherActivityInformationBean::getBrand_id)
                        .distinct()
                        .toList();

                boolean needRequestForBrandInfo = Stream.of(brandIdList).anyMatch(integer -> !brandIds.contains(integer));
                if (needRequestForBrandInfo) {
                    requestBrandInformation(brandIdList);
                }

            }

            @Override
            public void onRequestDone(String requestName) {
                pendingRequests.remove(requestName);
                checkRequestsDone();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
                setErrorStatus(true);
            }
        };
    }

    private void loadData(int mode) {
        // Calls while any request is pending are dropped, including refreshes, scroll loads,
        // filter and tab changes.
        if (pendingRequests.isEmpty()) {
            loadMode = mode;
            switch (mode) {
                case REQUEST_DATA_MODE:
                    // A full reload resets paging and clears the drawer, categories, tabs and rows
                    // before restarting from the brand search; initialLoad makes checkRequestsDone
                    // rebuild the drawer. searchParams is not reset here, so the next search
                    // reuses it.
                    initialLoad = true;
                    offset = 0;
                    voucherAdapter.setBrandEnabled(false);
                    searchDrawer.clearData();
                    categories.clear();
                    mCategoryTab.removeAllTabs();
                    voucherAdapter.clear();
                    requestBrandInfo();
                    break;
                case REQUEST_LIST_MODE:
                    requestVouchers();
                    break;
                case REQUEST_FILTER_LIST_MODE:
                case REQUEST_CATEGORY_LIST_MODE:
                    // Filter and tab changes restart paging at offset 0 with an empty list and a
                    // reset scroll listener, but keep brands, categories, tabs and the drawer.
                    offset = 0;
                    voucherAdapter.setBrandEnabled(false);
                    voucherAdapter.clear();
                    scrollListener.resetState();
                    requestVouchers();
                    break;
            }
        }
    }

}
