/*
 * Loads the member's vouchers of the subclass's boxes for the selected tab, page by page, and
 * completes each page before handing it to the subclass. loadPage sends the list request at the
 * current offset. completeVouchers then fetches voucher information, which starts the brand
 * request and, when stores are shown, one store search per voucher id. Each request is tracked by
 * a key in pendingRequests: the page is appended once only the list key may remain, and loading
 * ends when the list is empty. loadGeneration rises with each first-page load, so answers from an
 * older load are ignored.
 */
package com.ixvovo.mmrmvoucher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;
import com.common.api.provider.VoucherInfoProvider;
import com.google.android.material.tabs.TabLayout;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucher.helper.VoucherBundleKey;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;
import com.ixvovo.mmrmvoucher.model.MyVoucherBoxListPageSetting;
import com.ixvovo.mmrmvoucher.model.MyVoucherListData;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherListBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherListResponse;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.ReceiveVoucherTransferCodeBody;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The member's vouchers of some voucher boxes, in tabs ("valid", "invalid", "transferred"), page
 * by page. A page is the member's vouchers of the selected tab, completed with each voucher's
 * information, brand and (when shown) available stores before it is handed to appendData.
 * The subclass owns the views: tabs, list, pull to refresh, footer and empty state.
 * pageConfig is the page setting from the intent (MyVoucherBoxListPageController); without one,
 * the "valid" tab is selected first.
 */
public abstract class BaseVoucherListActivity extends BaseActivity {

    /**
     * 11: first page (a reload), 12: the next page.
     */
    private static final int LOAD_FIRST_PAGE = 11;
    private static final int LOAD_NEXT_PAGE = 12;

    /**
     * Tab key the list requests. It starts from the page setting's voucher type and is replaced by
     * the key of whichever tab is selected.
     */
    protected String selectedTab;
    protected MyVoucherBoxListPageSetting pageConfig;

    /**
     * onCreate sets its flags from pageConfig before any page loads, so every row of every page
     * carries the same flags.
     */
    private final VoucherListDataAdapter listAdapter = new VoucherListDataAdapter();
    /**
     * Keys of the requests still open for the current page: "list", "voucher", "brand" and "store"
     * followed by a voucher id. It is a list, so remove drops only the first matching key.
     */
    private final List<String> pendingRequests = new ArrayList<>();
    /**
     * Offset of the next page to ask for: 0 for a first page, and afterwards the next value of the
     * last response.
     */
    private int offset;
    /**
     * Set once a response's next does not pass the offset; it blocks next pages until a first-page
     * load clears it.
     */
    private boolean isLastPage;
    /**
     * True from the start of loadPage until pendingRequests empties, which includes the completion
     * requests, so scrolling cannot start a second next-page load alongside.
     */
    private boolean isLoading;
    /**
     * Limits showPage to one append per load cycle; addPending clears it when the first key of a
     * new cycle is added.
     */
    private boolean pageShown;
    /**
     * Increased by each first-page load; every callback compares it with the value it captured and
     * returns early when they differ.
     */
    private int loadGeneration;

    protected abstract String getPageTitle();

    /**
     * Voucher boxes of the list; [""] means every box.
     */
    protected abstract List<String> getVoucherBoxes();

    /**
     * How many vouchers the list holds now.
     */
    protected abstract int getItemCount();

    /**
     * Tab titles by tab key ("valid", "invalid", "transferred").
     */
    protected abstract Map<String, String> getTabLabels();

    /**
     * Clears the list and loads the first page again (loadPage(11)).
     */
    protected abstract void refreshData();

    protected abstract void stopRefreshing();

    protected abstract void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener);

    protected abstract void updateEmptyStatus(boolean isEmpty);

    /**
     * The footer ends the list once its last page is shown.
     */
    protected abstract void setFooterVisible(boolean visible);

    protected abstract void appendData(List<MyVoucherListData> dataList);

    protected abstract void setupTabs(Map<String, String> tabLabels, TabLayout.OnTabSelectedListener tabSelectedListener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageConfig = getIntent().getExtras().getParcelable(VoucherBundleKey.MY_VOUCHER_BOX_LIST_PAGE_SETTING);
        }
        // Without a setting from the intent, both adapter flags stay false, so stores are never
        // searched and usage amounts are flagged off on every row.
        if (pageConfig == null) {
            pageConfig = new MyVoucherBoxListPageSetting();
        } else {
            listAdapter.setAvailableStoreVisible(pageConfig.isAvailableStoreVisible());
            listAdapter.setUsageAmountVisible(pageConfig.isUsageAmountVisible());
        }
        selectedTab = pageConfig.getVoucherType();

        setNavTitleText(getPageTitle());
        // The error view and pull to refresh both restart from the first page through refreshData.
        setOnErrorViewClickListener(view -> refreshData());
        setRefreshListener(this::refreshData);

        Map<String, String> tabLabels = getTabLabels();
        setupTabs(tabLabels, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is known by its title; the list reloads for the tab's key.
                for (Map.Entry<String, String> entry : tabLabels.entrySet()) {
                    // Titles are compared as text, so when two keys share a title the first in map
                    // iteration order wins; a tab with no text matches nothing and does not
                    // reload.
                    if (tab.getText() != null && TextUtils.equals(entry.getValue(), tab.getText().toString())) {
                        selectedTab = entry.getKey();
                        refreshData();
                        break;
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A purchase or a refund elsewhere changed the member's vouchers.
        if (VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH) {
            // The flag is shared static state; the first list screen to resume clears it and
            // reloads, so one change causes one reload.
            VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH = false;
            refreshData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A transfer returns here (CLEAR_TOP | SINGLE_TOP): the member's vouchers changed.
        refreshData();
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    /**
     * Flags applied to every voucher the list shows (available stores, usage amount).
     */
    protected VoucherListDataAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Loads the next page when the list is scrolled near its end.
     */
    protected RecyclerView.OnScrollListener createScrollListener(LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and none while a load runs or after the last page.
                if (dy <= 0 || isLoading || isLastPage) {
                    return;
                }
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // Loads when the last visible row is within the last three positions: with 20
                // items, position 17 or later asks for the next page.
                if (lastVisible >= layoutManager.getItemCount() - 3) {
                    loadPage(LOAD_NEXT_PAGE);
                }
            }
        };
    }

    /**
     * 11 loads the first page (the list must be cleared first), 12 the page after the last one
     * loaded. A next page while another load runs, or after the last, does nothing; a first
     * page replaces a load still running, whose answers are then dropped.
     */
    protected void loadPage(int loadType) {
        // A next page is ignored while a load runs; a first page goes ahead and replaces the
        // running load.
        if (isLoading && loadType != LOAD_FIRST_PAGE) {
            return;
        }
        if (loadType == LOAD_FIRST_PAGE) {
            // The generation is raised before pendingRequests is cleared, so every callback of the
            // old load returns early and none of them removes keys of this load or appends rows.
            loadGeneration++;
            pendingRequests.clear();
            offset = 0;
            isLastPage = false;
        } else if (isLastPage) {
            return;
        }
        isLoading = true;
        // Shown on each call; removePending dismisses it only once every key is gone.
        showProgressDialog();
        // Adding "list" to an empty set resets pageShown, which opens a new cycle.
        addPending("list");
        final int generation = loadGeneration;
        // offset is read here, so a next page starts from the offset that the previous response
        // stored.
        MyVoucherListBody.Params params = new MyVoucherListBody.Params(getVoucherBoxes(), selectedTab, offset);
        ApiManager.getInstance().getMyVoucherList(new MyVoucherListBody(params, MemberHelper.getMemberAccessToken(mContext)),
                new ApiCallbackWrapper<>(mContext, new RequestCallback<MyVoucherListResponse>() {
                    @Override
                    public void onRequestSuccess(MyVoucherListResponse response) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        setErrorStatus(false);
                        int next = response.getNext();
                        // A next offset that does not move past the current one ends the list.
                        if (next <= offset) {
                            isLastPage = true;
                        } else {
                            offset = next;
                        }
                        // The "list" key is still open at this point; showPageWhenLoaded accepts
                        // that, and an empty page is shown straight away.
                        completeVouchers(response.getData());
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        Utility.showRequestFailureDialog(mContext, isServerError, message);
                        // The error screen appears only while the list has no rows; with rows
                        // already shown, the member sees only the dialog.
                        if (getItemCount() == 0) {
                            setErrorStatus(true);
                        }
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Runs after both success and failure; if completion requests are still
                        // open, loading goes on until they answer.
                        removePending("list");
                    }
                }));
    }

    /**
     * Voucher information, then brands and stores, then the page is shown.
     */
    private void completeVouchers(List<MyVoucherBean> beans) {
        // Captured so that a reload during the voucher information request drops this page.
        final int generation = loadGeneration;
        List<MyVoucherListData> dataList = Stream.of(beans).map(listAdapter::toListData).toList();
        // An empty page is shown at once, which also updates the footer and the empty state.
        if (dataList.isEmpty()) {
            showPage(dataList);
            return;
        }
        // Ids are made distinct, so each voucher is asked for once and later gets one store
        // search, however many rows share it.
        List<Integer> voucherIds = Stream.of(dataList).map(MyVoucherListData::getVoucherId).distinct().toList();
        addPending("voucher");
        VoucherInfoProvider.getInstance().getVoucherInformation(mContext, voucherIds, voucherInfoMap -> {
            if (generation != loadGeneration) {
                return;
            }
            Set<Integer> brandIds = new HashSet<>();
            for (MyVoucherListData data : dataList) {
                // A row whose information is missing gets no name, image or brand, but is still
                // shown.
                VoucherInformationBean info = voucherInfoMap.get(data.getVoucherId());
                if (info != null) {
                    data.setVoucherName(info.getTitle());
                    data.setVoucherImageUrl(info.getFeature_image().getUrl());
                    // Only the first brand id of a voucher becomes the row's brand.
                    if (!info.getBrand_ids().isEmpty()) {
                        data.setBrandId(info.getBrand_ids().get(0));
                        brandIds.add(info.getBrand_ids().get(0));
                    }
                }
            }
            // The brand and store requests add their keys before "voucher" is removed below, so
            // the set cannot empty in between and end loading early.
            loadBrands(dataList, new ArrayList<>(brandIds));
            if (listAdapter.isAvailableStoreVisible()) {
                loadAvailableStores(dataList, voucherIds);
            }
            removePending("voucher");
            // The page is shown here only when no brand or store request was added, or when those
            // requests have already answered.
            showPageWhenLoaded(dataList);
        });
    }

    private void loadBrands(List<MyVoucherListData> dataList, List<Integer> brandIds) {
        // With no brand provider or no brand ids, no key is added and rows keep no brand.
        if (getBrandInfoProvider() == null || brandIds.isEmpty()) {
            return;
        }
        addPending("brand");
        final int generation = loadGeneration;
        getBrandInfoProvider().getBrandInformation(brandIds, brandInfoMap -> {
            if (generation != loadGeneration) {
                return;
            }
            for (MyVoucherListData data : dataList) {
                BrandInformationBean brand = brandInfoMap.get(data.getBrandId());
                if (brand != null) {
                    data.setBrandName(brand.getTitle());
                    data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                }
            }
            removePending("brand");
            showPageWhenLoaded(dataList);
        });
    }

    private void loadAvailableStores(List<MyVoucherListData> dataList, List<Integer> voucherIds) {
        if (getStoreProvider() == null) {
            return;
        }
        final int generation = loadGeneration;
        for (Integer voucherId : voucherIds) {
            // One key per voucher id, for example "store15", so each search removes only its own
            // key.
            String key = "store" + voucherId;
            addPending(key);
            getStoreProvider().searchVoucherAvailableStore(voucherId, results -> {
                if (generation != loadGeneration) {
                    return;
                }
                for (MyVoucherListData data : dataList) {
                    // Every row of that voucher gets the number of its store ids and the
                    // all-brands flag.
                    if (data.getVoucherId() == voucherId) {
                        data.setAvailableStore(results.getStore_ids().size());
                        data.setAllBrandAvailable(results.isAll_brands_available());
                    }
                }
                removePending(key);
                showPageWhenLoaded(dataList);
            }, (isNetworkError, errorCode, errorMessage) -> {
                if (generation != loadGeneration) {
                    return;
                }
                // The vouchers are still shown, without their store count.
                removePending(key);
                showPageWhenLoaded(dataList);
            });
        }
    }

    /**
     * The page is shown once only the list request itself is still listed.
     */
    private void showPageWhenLoaded(List<MyVoucherListData> dataList) {
        // Keys ["list"] or none pass the check; ["list", "brand"] waits for the brand answer.
        if (pendingRequests.isEmpty() || (pendingRequests.size() == 1 && pendingRequests.contains("list"))) {
            showPage(dataList);
        }
    }

    private void showPage(List<MyVoucherListData> dataList) {
        // Only the first call in a load cycle appends rows; later calls in the same cycle do
        // nothing.
        if (pageShown) {
            return;
        }
        pageShown = true;
        appendData(dataList);
        // The footer shows only when the last page has arrived and the list has rows; an empty
        // list shows the empty state instead.
        setFooterVisible(isLastPage && getItemCount() > 0);
        updateEmptyStatus(getItemCount() == 0);
    }

    private void addPending(String key) {
        // The first key of a cycle starts a new page, which lets the next showPage append again.
        if (pendingRequests.isEmpty()) {
            pageShown = false;
        }
        pendingRequests.add(key);
    }

    private void removePending(String key) {
        pendingRequests.remove(key);
        // Loading ends only when every key is gone, list and completion keys alike; only then can
        // the scroll listener ask for the next page.
        if (pendingRequests.isEmpty()) {
            isLoading = false;
            stopRefreshing();
            dismissProgressDialog();
        }
    }

    /**
     * Takes the voucher another member offered by its transfer code; the list then reloads.
     */
    protected void submitTransferCode(String transferCode) {
        // An empty code sends nothing and shows no dialog.
        if (TextUtils.isEmpty(transferCode)) {
            return;
        }
        showProgressDialog();
        ReceiveVoucherTransferCodeBody.Params params = new ReceiveVoucherTransferCodeBody.Params(transferCode);
        ApiManager.getInstance().receiveVoucherTransferCode(new ReceiveVoucherTransferCodeBody(params, MemberHelper.getMemberAccessToken(mContext)),
                new ApiCallbackWrapper<>(mContext, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        // The success dialog shows the response message, and the reload runs from
                        // the dialog's listener, not straight away.
                        Utility.showCommonDialog(mContext, response.getRm(), view -> refreshData());
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        Utility.showRequestFailureDialog(mContext, isServerError, message);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        dismissProgressDialog();
                    }
                }));
    }

    /**
     * Turns the member's vouchers into list rows, with the flags of this list.
     */
    public static class VoucherListDataAdapter {

        /**
         * Set before the first load; while it is false, completeVouchers never starts store
         * searches.
         */
        private boolean availableStoreVisible;
        private boolean usageAmountVisible;

        public boolean isAvailableStoreVisible() {
            return availableStoreVisible;
        }

        public void setAvailableStoreVisible(boolean availableStoreVisible) {
            this.availableStoreVisible = availableStoreVisible;
        }

        public boolean isUsageAmountVisible() {
            return usageAmountVisible;
        }

        public void setUsageAmountVisible(boolean usageAmountVisible) {
            this.usageAmountVisible = usageAmountVisible;
        }

        public MyVoucherListData toListData(MyVoucherBean bean) {
            // Each call builds a new row and copies the current flags onto it, so changing the
            // adapter later leaves rows already built unchanged.
            MyVoucherListData data = new MyVoucherListData(bean);
            data.setAvailableStoreVisible(availableStoreVisible);
            data.setUsageAmountVisible(usageAmountVisible);
            return data;
        }
    }
}
