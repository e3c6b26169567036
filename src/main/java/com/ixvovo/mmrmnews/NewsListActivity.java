/*
 * Shows a list of news items that can be narrowed by brand and category through a tab bar and a
 * side search drawer. A full load (type 11) chains three requests: brand search, then the news
 * category list, then the news search. Each is started from the previous one's success, so the
 * shared pendingRequests list never empties between steps. Types 14 and 15 only rerun the news
 * search with the current searchParams. When pendingRequests becomes empty, checkRequestsDone
 * builds tabs and drawer options (after a full load only), copies brand details into each item and
 * hands the items to the adapter; startLoad ignores new loads while any request is still pending.
 */
package com.ixvovo.mmrmnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.RequestCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnews.adapter.NewsListRecyclerAdapter;
import com.ixvovo.mmrmnews.helper.NewsModuleEventHelper;
import com.ixvovo.mmrmnews.model.local.NewsListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers can pass an int extra named news_brand_id to preselect one brand; without it no brand
 * filter comes from the intent.
 */
@Route(path = "/news/newslist")
public class NewsListActivity extends BaseActivity {

    @BindView(R.id.basic_list_toolbar)
    BasicListToolbar mBasicListToolbar;

    @BindView(R.id.news_category_tab)
    TabLayout mCategoryTab;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.news_list)
    RecyclerView mNewsList;

    /***
     * private field
     */
    private List<Integer> brandIdList = new ArrayList<>();
    /**
     * Items from the latest news search; cleared at the start of each load and filled by
     * searchCallback before brand details are copied in.
     */
    private List<NewsListData> newsDataList = new ArrayList<>();
    /**
     * News categories from the last category response; their ids form the default category filter,
     * so createDefaultParams returns an empty category list until they are loaded.
     */
    private List<IdTitleBean> categoryList = new ArrayList<>();
    /**
     * Maps a tab title to its category id, filled while tabs are built; if two categories share a
     * title, the later id wins.
     */
    private Map<String, Integer> categoryIdMap = new HashMap<>();
    /**
     * Brand details by brand id, from the full brand search and from any follow-up lookup for
     * brands seen in news items.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Which load is running: 11 full reload, 14 drawer search, 15 news-only reload; set to 10 once
     * all requests finish, which lets tab selections start loads again.
     */
    private int loadType;
    /**
     * Names of requests in flight; startLoad does nothing while it is non-empty, and the call that
     * empties it triggers the final list update.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Current news search filter; null until the first news request, then kept across reloads so
     * refresh and tab changes reuse it.
     */
    private CMSSearchListItemBody.Params searchParams;
    private NewsListRecyclerAdapter newsAdapter;
    /**
     * Brand id from the intent, or -1 for none; it is written into brand_ids of every news request
     * until the first full load finishes and resets it.
     */
    private int newsBrandId;
    private SearchNews searchNews;
    private SearchDrawer searchDrawer;
    private FloatingButtonHelper floatingButtonHelper;

    @Override
    protected int getContentView() {
        return R.layout.news_activity_news_list;
    }

    /**
     * Back closes the search drawer first when it is open, and only leaves the screen when the
     * drawer is closed.
     */
    @Override
    public void onBackPressed() {
        if (searchDrawer != null && searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: initViews reads searchNews set in initData, and startLoad(11) clears the
     * adapter and the drawer, so both must exist before the first full load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initSearchDrawer();
        startLoad(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_newslist));
    }

    /**
     * A missing bundle or missing key gives -1, meaning no brand filter from the intent.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            newsBrandId = (getIntent().getExtras()).getInt("news_brand_id", -1);
        } else {
            newsBrandId = -1;
        }
        searchNews = new SearchHelper(mContext).getNews();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        NewsModuleEventHelper.getInstance().openNewsList();
    }

    /**
     * Builds the search drawer; the floating button is hidden while it is open, and its OK button
     * turns the drawer's JSON selection into searchParams.
     */
    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
            .addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    floatingButtonHelper.hide();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    floatingButtonHelper.show();
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }
            })
            .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                @Override
                public void onOkClick(String json) {
                    // Starting from defaults drops any earlier brand or category filter, so only
                    // what the drawer returned is applied.
                    searchParams = createDefaultParams();
                    Gson gson = new Gson();
                    CMSSearchListItemBody.Params tempParams = gson.fromJson(json, CMSSearchListItemBody.Params.class);
                    // An empty category choice means all categories; e.g. with categories 3, 5 and
                    // 8 loaded and none ticked, the list becomes [3, 5, 8].
                    if (tempParams.getCms_list_category_ids().isEmpty()) {
                        tempParams.setCms_list_category_ids(
                            Stream.of(categoryList)
                                .map(IdTitleBean::getId).toList());
                    }
                    searchParams.setCms_list_category_ids(tempParams.getCms_list_category_ids());
                    // Brand ids are sent only for a strict subset: with 5 brands, ticking 2 sends
                    // those 2, while ticking all 5 or none leaves brand_ids unset so every brand
                    // matches.
                    if (!tempParams.getBrand_ids().isEmpty() && tempParams.getBrand_ids().size() != brandIdList.size()) {
                        searchParams.setBrand_ids(tempParams.getBrand_ids());
                    }
                    startLoad(14);
                    List<Integer> tempCategoryIds = searchParams.getCms_list_category_ids();
                    if (!LocalConfigHelper.getInstance().getNewsListCategoryBarHidden()) {
                        // Tab 0 is the all-categories tab, so the category at index i in
                        // categoryList sits at tab i + 1; e.g. the third category (index 2)
                        // selects tab 3.
                        if (tempCategoryIds.size() == 1) { // 選了一種 category
                            mCategoryTab.setVisibility(View.VISIBLE);
                            int categoryId = tempCategoryIds.get(0);
                            int position = Stream.of(categoryList)
                                .findIndexed((i, data) -> data.getId() == categoryId).get().getFirst();
                            TabLayout.Tab tab = mCategoryTab.getTabAt(position + 1);
                            if (tab != null) { tab.select(); }
                        } else if (categoryList.size() == tempCategoryIds.size()) { // 選全部的category
                            mCategoryTab.setVisibility(View.VISIBLE);
                            TabLayout.Tab tab = mCategoryTab.getTabAt(0);
                            if (tab != null) { tab.select(); }
                        } else {
                            // Several but not all categories match no single tab, so the tab bar
                            // is hidden.
                            mCategoryTab.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onViewModeChange(int viewMode) {
                    // Keeps the adapter and the toolbar switch in step when the mode is changed
                    // from the drawer.
                    newsAdapter.setViewMode(viewMode);
                    mBasicListToolbar.setSwitchButtonSelected(viewMode);
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onItemClick(SearchItemBean item) {
                }
            });
    }

    /**
     * The empty view reloads only the news (15), while the error view reruns the whole chain (11),
     * since an error may come from the brand or category request.
     */
    private void initViews() {
        setNavTitleText(R.string.newslist_title);
        setOnEmptyViewClickListener(view -> startLoad(15));
        setOnErrorViewClickListener(view -> startLoad(11));

        // The filter button and badge are shown only when the news search configuration has items,
        // because the drawer is built from them.
        if (!searchNews.getItems().isEmpty()) {
            mBasicListToolbar.setBadgeTextVisibility(true);
            mBasicListToolbar.setFilterTextButtonVisibility(true);
            mBasicListToolbar.setFilterTextTitle(R.string.newslist_b_filter);
        } else {
            mBasicListToolbar.setBadgeTextVisibility(false);
            mBasicListToolbar.setFilterTextButtonVisibility(false);
        }
        mBasicListToolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        mBasicListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                // 104: list mode, 103: card mode
                if (viewMode == ViewModeEnum.VIEW_TYPE_LIST || viewMode == ViewModeEnum.VIEW_TYPE_BIG) {
                    // Other view modes are ignored; the chosen mode is also passed to the drawer
                    // so both show the same one.
                    newsAdapter.setViewMode(viewMode);
                    searchDrawer.setViewMode(viewMode);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> startLoad(15));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
            RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(
            mContext, layoutManager.getOrientation());
        // A color resource serves as the divider drawable.
        dividerDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.color.bg_default_recycler_view_item_divider));

        /* News List */
        newsAdapter = new NewsListRecyclerAdapter(mContext);
        // Brand names on items are shown only when the app is not set up as single-brand.
        newsAdapter.setBrandVisible(!LocalConfigHelper.getInstance().isSingleBrand());
        newsAdapter.setFooterState(true);
        // A tap logs the click event, then opens the item's link block using the configured news
        // style.
        newsAdapter.setClickListener((newsListData) -> {
            NewsModuleEventHelper.getInstance().newsClickNews(newsListData);
            LinkBlockHelper.linkBlock(mContext, newsListData.getLinkBlockBean(),
                LocalConfigHelper.getInstance().getNewsStyle(),
                new LinkBlockListener(this));
        });
        mNewsList.setAdapter(newsAdapter);
        mNewsList.addItemDecoration(dividerDecoration);
        mNewsList.setLayoutManager(layoutManager);

        if (!LocalConfigHelper.getInstance().getNewsListCategoryBarHidden()) {
            mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs are added during the full load, and adding the first one selects it.
                    // Ignoring loadType 11 keeps that from firing a second load.
                    // A drawer search (loadType 14) selects its tab itself and keeps its own filters.
                    if (loadType != 11 && loadType != 14 && !TextUtils.isEmpty(tab.getText())) {
                        String categoryTitle = (String) tab.getText();
                        // The all-categories tab is recognised by its title; it resets the filter
                        // to defaults, which also drops any brand filter, before reloading.
                        if (TextUtils.equals(categoryTitle, getString(R.string.newslist_allcategories))) {
                            searchParams = createDefaultParams();
                            startLoad(15);
                        } else {
                            // Other tabs look up their id by title, and a title not in the map
                            // starts no load; only the category filter is replaced, so a brand
                            // filter from the drawer stays.
                            Integer categoryId = categoryIdMap.get(categoryTitle);
                            if (categoryId != null) {
                                if (searchParams == null) {
                                    searchParams = createDefaultParams();
                                }
                                List<Integer> categoryIdList = new ArrayList<>();
                                categoryIdList.add(categoryId);
                                searchParams.setCms_list_category_ids(categoryIdList);
                                startLoad(15);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            // With the bar hidden by configuration, no listener is added and initCategoryTabs
            // builds no tabs.
            mCategoryTab.setVisibility(View.GONE);
        }

        // A configured default of card or list picks the starting mode; any other value keeps the
        // adapter's own default.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getNewsListDefaultViewMode(), "card")) {
            mBasicListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_BIG);
            newsAdapter.setViewMode(ViewModeEnum.VIEW_TYPE_BIG);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getNewsListDefaultViewMode(), "list")) {
            mBasicListToolbar.setSwitchButtonSelected(ViewModeEnum.VIEW_TYPE_LIST);
            newsAdapter.setViewMode(ViewModeEnum.VIEW_TYPE_LIST);
        }
    }

    /**
     * Its pending entry is the callback's class name, which searchCallback.onRequestDone is
     * expected to remove.
     */
    private void requestNewsList() {
        if (searchParams == null) {
            searchParams = createDefaultParams();
        }
        // An intent brand overrides any brand ids already in the filter.
        if (newsBrandId != -1) {
            List<Integer> brandIdList = Collections.singletonList(newsBrandId);
            searchParams.setBrand_ids(brandIdList);
        }
        // With no search provider nothing is sent and nothing is added to pendingRequests.
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            pendingRequests.add(searchCallback.getClass().getName());
            getCMSSearchProvider().getCMSSearchListItemInformation(searchParams, searchCallback);
        }
    }

    /**
     * First step of a full load: fetches all brands, records their ids and details, then starts
     * the category request.
     */
    private void requestBrandInfo() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            final String requestName = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(requestName);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                (data, errorCode) -> {
                    setErrorStatus(false);
                    Stream.of(data).forEach(brand -> {
                        brandIdList.add(brand.getBrand_id());
                        brandInfoMap.put(brand.getBrand_id(), brand);
                    });
                    // The category request is added to pendingRequests before this one is removed,
                    // so the list never empties mid-chain and checkRequestsDone does not finish
                    // early.
                    requestCategories();
                    pendingRequests.remove(requestName);
                    checkRequestsDone();
                },
                (isRetry, errorCode, message) -> {
                    // On failure the chain stops here, and the error status makes
                    // checkRequestsDone skip tabs and list.
                    Utility.showRequestFailureDialog(mContext, isRetry, message);
                    setErrorStatus(true);
                    pendingRequests.remove(requestName);
                    checkRequestsDone();
                });
        }
    }

    /**
     * Adds an all-categories tab at position 0 and one tab per category after it, recording each
     * title's id; called from checkRequestsDone before loadType returns to 10.
     */
    private void initCategoryTabs() {
        if (!LocalConfigHelper.getInstance().getNewsListCategoryBarHidden()) {
            TabLayout.Tab tab = mCategoryTab.newTab();
            tab.setText(getString(R.string.newslist_allcategories));
            mCategoryTab.addTab(tab);
            Stream.of(categoryList).forEach(item -> {
                categoryIdMap.put(item.getTitle(), item.getId());
                TabLayout.Tab categoryTab = mCategoryTab.newTab();
                categoryTab.setText(item.getTitle());
                mCategoryTab.addTab(categoryTab);
            });
        }
    }

    /**
     * Copies brand name, small image URL and head-quarter flag from brandInfoMap into each item,
     * using an empty bean for unknown brands, then appends the items to the adapter.
     */
    private void updateNewsList() {
        Stream.of(newsDataList).forEach(newsData -> {
            BrandInformationBean brandInformationBean = brandInfoMap.get(newsData.getBrandId());
            if (brandInformationBean == null) {
                brandInformationBean = new BrandInformationBean();
            }
            newsData.setBrandName(brandInformationBean.getTitle());
            newsData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
            newsData.setHeaderQuarterBrand(brandInformationBean.isIs_head_quarter());
        });
        newsAdapter.addAll(newsDataList);
        // The badge shows the result count only when the filter differs from defaults by equals;
        // e.g. one category picked and 12 items found shows 12, while the default filter hides the
        // badge.
        if (searchParams != null && !searchParams.equals(createDefaultParams())) {
            mBasicListToolbar.setBadgeTextVisibility(true);
            mBasicListToolbar.setBadgeText(String.valueOf(newsDataList.size()));
        } else {
            mBasicListToolbar.setBadgeTextVisibility(false);
            mBasicListToolbar.setBadgeText("");
        }
    }

    /**
     * Needs brandIdList, brandInfoMap and categoryList filled, so it runs only after a full load
     * succeeds.
     */
    private void initFilterItems() {
        if (!searchNews.getItems().isEmpty()) {
            // 1: brand, 2: category, 7: view mode
            Stream.of(searchNews.getItems())
                .filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND
                    || item.getItem_id() == SearchItemBean.SEARCH_ITEM_CATEGORY
                    || item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE).forEach(item -> {
                    if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_BRAND) {
                        setBrandOptions(item);
                    }
                    if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_CATEGORY) {
                        setCategoryOptions(item);
                    }
                    if (item.getItem_id() == SearchItemBean.SEARCH_ITEM_VIEW_MODE) {
                        setViewModeOptions(item);
                    }
                });
            searchDrawer.setData(searchNews).build();
        }
    }

    /**
     * Called whenever a request leaves pendingRequests; only the call that leaves it empty
     * finishes the load.
     */
    private void checkRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (!isErrorStatus()) {
                // Tabs and drawer are rebuilt only on a full load; initFilterItems runs before
                // newsBrandId is reset so setBrandOptions can still preselect the intent brand.
                if (loadType == 11) {
                    initCategoryTabs();
                    initFilterItems();
                    newsBrandId = -1;
                }
                updateNewsList();
            }
            // Set even after an error, so tab selections can start loads again.
            loadType = 10;
        }
    }

    /**
     * Second step of a full load: asks for news-type categories, and categoryCallback then starts
     * the news search.
     */
    private void requestCategories() {
        CMSListCategoryInformationBody.Params params = new CMSListCategoryInformationBody.Params();
        params.setType("news");
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            pendingRequests.add(categoryCallback.getClass().getName());
            getCMSSearchProvider().cmsListCategoryInformation(params, categoryCallback);
        }
    }

    /**
     * Every category is both an option and selected, so the drawer opens with all categories
     * ticked.
     */
    private void setCategoryOptions(SearchItemBean searchItemBean) {
        List<SearchOption> categoryOptions = new ArrayList<>();
        Stream.of(categoryList).forEach(category -> {
            SearchOption searchOption = new SearchOption();
            searchOption.setOption_type(1);
            searchOption.setOption_id(category.getId());
            searchOption.setOption_title(category.getTitle());
            categoryOptions.add(searchOption);
        });
        searchItemBean.setOptions(categoryOptions);
        searchItemBean.setSelected_options(categoryOptions);
    }

    /**
     * Builds an option for each brand that has details; brands without details are left out.
     */
    private void setBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> brandOptions = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        Stream.of(brandIdList).forEach(integer -> {
            BrandInformationBean brandInformationBean = brandInfoMap.get(integer);
            if (brandInformationBean != null) {
                SearchOption searchOption = new SearchOption();
                searchOption.setOption_id(integer);
                searchOption.setOption_type(1);
                searchOption.setOption_title(brandInformationBean.getTitle());
                ImageBean image = new ImageBean();
                image.setNormal(brandInformationBean.getFeature_image_small().getUrl());
                searchOption.setImage(image);
                if (newsBrandId == integer) {
                    selectedOptions.add(searchOption);
                }
                brandOptions.add(searchOption);
            }
        });
        searchItemBean.setOptions(brandOptions);
        // If the intent brand is among them, only it starts ticked; otherwise, e.g. with
        // newsBrandId -1, all brands start ticked.
        if (selectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(brandOptions);
        } else {
            searchItemBean.setSelected_options(selectedOptions);
        }
    }

    /**
     * Default filter is every loaded category, type news and no brand ids; it is also the
     * reference for the badge and for the all-categories tab.
     */
    private CMSSearchListItemBody.Params createDefaultParams() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setCms_list_category_ids(
            Stream.of(categoryList).map(IdTitleBean::getId).toList()
        );
        params.setType("news");
        return params;
    }

    /**
     * Ignored while any request is pending, so a refresh or tab tap during a load is dropped
     * rather than queued; otherwise the current items are cleared before requesting.
     */
    private void startLoad(int type) {
        if (pendingRequests.isEmpty()) {
            loadType = type;
            newsDataList.clear();
            newsAdapter.clear();
            switch (loadType) {
                case 11:
                    // full reload: brands, then categories, then news
                    searchDrawer.clearData();
                    // Categories and brand ids are cleared so the chain reloads them; brandInfoMap
                    // and categoryIdMap are kept and overwritten entry by entry.
                    categoryList.clear();
                    brandIdList.clear();
                    mCategoryTab.removeAllTabs();
                    requestBrandInfo();
                    break;
                // Types 14 and 15 send the same request; they differ only in how the tab listener
                // treats selections while loading.
                case 14:
                    requestNewsList();
                    break;
                case 15:
                    requestNewsList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Images are passed as drawable resource entry names; the configured default mode is
     * preselected, and none is if the setting is neither card nor list.
     */
    private void setViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean cardModeImageBean = new ImageBean();
        cardModeImageBean.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_big_n));
        cardModeImageBean.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_big_h));
        SearchOption cardModeOption = new SearchOption();
        cardModeOption.setOption_id(ViewModeEnum.VIEW_TYPE_BIG);
        cardModeOption.setImage(cardModeImageBean);

        ImageBean listModeImageBean = new ImageBean();
        listModeImageBean.setNormal(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_n));
        listModeImageBean.setSelected(getResources().getResourceEntryName(R.drawable.btn_filter_view_list_h));
        SearchOption listModeOption = new SearchOption();
        listModeOption.setOption_id(ViewModeEnum.VIEW_TYPE_LIST);
        listModeOption.setImage(listModeImageBean);

        searchItemBean.setOptions(new ArrayList<SearchOption>() {{
            add(cardModeOption);
            add(listModeOption);
        }});
        if (TextUtils.equals(LocalConfigHelper.getInstance().getNewsListDefaultViewMode(), "card")) {
            searchItemBean.setSelected_option(cardModeOption);
        }
        if (TextUtils.equals(LocalConfigHelper.getInstance().getNewsListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listModeOption);
        }
    }

    /**
     * Fetches details for brand ids seen in news items and merges them into brandInfoMap;
     * brandIdList is left unchanged.
     */
    private void requestBrandInformation(List<Integer> list) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(list, brandInformationBeanMap -> {
                brandInfoMap.putAll(brandInformationBeanMap);
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                checkRequestsDone();
            });
        }
    }

    private RequestCallback<CMSListCategoryInformationResponse> categoryCallback =
        new RequestCallback<CMSListCategoryInformationResponse>() {
            @Override
            public void onRequestSuccess(CMSListCategoryInformationResponse data) {
                // An empty response marks the screen empty and sends no news request; otherwise
                // the list comes from the first entry of type news, and if none matches,
                // categoryList stays as cleared.
                if (!data.isEmpty()) {
                    setEmptyStatus(false);
                    Stream.of(data.getData())
                        .filter(item -> TextUtils.equals(item.getType(), "news"))
                        .findFirst().ifPresent(dataBean -> categoryList = dataBean.getCms_list_category());
                    requestNewsList();
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestDone(String requestName) {
                // Removes the name this callback reports and tries to finish the load.
                pendingRequests.remove(requestName);
                checkRequestsDone();
            }

            @Override
            public void onRequestFailure(boolean isRetry, String errorCode, String errorMessage) {
                // No news request is sent after a failure, and the error status stops
                // checkRequestsDone from building the list.
                Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
                setErrorStatus(true);
            }
        };

    private RequestCallback<CMSSearchListItemResponse> searchCallback =
        new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse data) {
                // Success clears any earlier error status.
                setErrorStatus(false);
                if (!data.isEmpty()) {
                    setEmptyStatus(false);
                    newsDataList.addAll(Stream.of(data.getData())
                        .map(NewsListData::new).toList());
                    // Distinct brand ids of all items; if any is not among the loaded brands,
                    // details for the whole list are fetched before the list is shown, e.g. ids
                    // [2, 9] with only 2 known fetches [2, 9].
                    List<Integer> newList = Stream.of(newsDataList)
                        .map(NewsListData::getBrandId).distinct().toList();
                    if (Stream.of(newList).anyMatch(item -> !brandIdList.contains(item))) {
                        requestBrandInformation(newList);
                    }
                } else {
                    // An empty result shows the empty view, and clicking it reruns the news search
                    // (type 15).
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestDone(String requestName) {
                pendingRequests.remove(requestName);
                checkRequestsDone();
            }

            @Override
            public void onRequestFailure(boolean isRetry, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isRetry, errorMessage);
                setErrorStatus(true);
            }
        };
}
