/*
 * Shows the member's transaction history for a date range taken from the saved transaction search,
 * as a paged list grouped under month headers. onCreate reads the range, builds the list,
 * swipe-to-refresh and search drawer, then asks for the first page. Each page request adds an
 * entry to pendingRequests. The shared requestCallback then advances nextOffset, fetches brand
 * details when a provider exists, and appends rows. The loading dialog and refresh spinner stay up
 * until pendingRequests is empty. requestType and nextOffset are shared by the scroll listener,
 * the request builder and the callback, so a refresh resets both before its call is sent.
 */
package com.ixvovo.mmrmtransaction;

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

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import com.ixvovo.mmrmtransactionapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class TransactionHistoryActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tx_list)
    RecyclerView mTxList;

    private TransactionHistoryRecyclerAdapter adapter;

    private EndlessScrollListener endlessScrollListener;

    private SearchDrawer searchDrawer;

    private FloatingButtonHelper floatingButtonHelper;

    private SearchTransaction searchTransaction;

    /**
     * Brand details by brand id, filled from the brand lookup and kept across pages; rows whose
     * brand id has no entry get no title or icon.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * Every row appended since the last refresh, section headers included, in display order;
     * appendHistory reads its last element to decide whether a new page starts a new month.
     */
    private List<TransactionHistoryData> historyItems = new ArrayList<>();

    /**
     * Query range bounds sent with every page request; initData moves the start to 00:00:00 and
     * the end to 23:59:59 so both boundary days are covered whole.
     */
    private Calendar startCalendar;

    private Calendar endCalendar;

    /**
     * Tags of requests still outstanding: one for the page request and one for a brand lookup. The
     * loading UI is cleared only when this list is empty, and onLoadMore will not start while it
     * has entries.
     */
    private List<String> pendingRequests = new ArrayList<>();

    // 11: refresh, 12: load more, 13: no more data
    private int requestType;

    /**
     * Offset of the next page to request; it is 0 after a refresh and is replaced by the
     * response's next value only when that value grows.
     */
    private int nextOffset;

    @Override
    protected int getContentView() {
        return R.layout.transaction_activity_transaction_history;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search drawer, and leaves the screen only when the drawer is
        // already closed.
        if (searchDrawer.isDrawerOpen())
            searchDrawer.closeDrawer();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: setupViews reads searchTransaction from initData, and requestTransactions
        // uses the adapter and scroll listener created in setupViews.
        initData();
        setupViews();
        setupSearchDrawer();
        requestTransactions(11);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(R.string.screen_txnhistory));
    }

    private void setupViews() {
        setNavTitleText(R.string.txnhistory_title);
        // The search button is added only when the saved search has items to show in the drawer.
        if (!searchTransaction.getItems().isEmpty()) {
            addNavRightButton(R.mipmap.btn_nav_search_std_n, v -> searchDrawer.openDrawer());
        }

        setOnEmptyViewClickListener(v -> {
            requestTransactions(11);
        });

        setOnErrorViewClickListener(v -> {
            requestTransactions(11);
        });

        // A pull refresh switches the footer back to its progress bar before the list is reloaded
        // from offset 0.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            adapter.setFooterLoading(false);
            requestTransactions(11);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration
                .setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new TransactionHistoryRecyclerAdapter(mContext);
        adapter.setOnItemClickListener(data -> {
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.transaction_router_transaction_record));
            routerRequest.withInt("transaction_detail_transaction_id", data.getTransactionId());
            routerRequest.navigation(mContext);
        });

        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount, RecyclerView view) {
                // Skips paging while a refresh runs, after the last page, or while a page or brand
                // lookup is outstanding, so the same offset is never requested twice at once.
                if (mSwipeRefreshLayout.isRefreshing() || requestType == 13 || !pendingRequests.isEmpty()) {
                    return;
                }
                requestTransactions(12);
                adapter.setFooterState(true);
            }
        };

        mTxList.setAdapter(adapter);
        mTxList.addItemDecoration(dividerItemDecoration);
        mTxList.setLayoutManager(linearLayoutManager);
        mTxList.addOnScrollListener(endlessScrollListener);
    }

    private void initData() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        searchTransaction = new SearchHelper(mContext).getTransaction();
        // search item 9 holds the end date, item 8 the start date
        endCalendar = Stream.of(searchTransaction.getItems())
                .filter((Predicate<SearchItemBean>) item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_END_DATE)
                .findFirst().orElse(new SearchItemBean()).getDate().getCalendar();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        startCalendar = Stream.of(searchTransaction.getItems())
                .filter((Predicate<SearchItemBean>) item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_START_DATE)
                .findFirst().orElse(new SearchItemBean()).getDate().getCalendar();
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        nextOffset = 0;
    }

    private void setupSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .setData(searchTransaction)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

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
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean bean) {

                    }

                    @Override
                    public void onCancelClick() {}

                    @Override
                    public void onOkClick(String searchResult) {
                        Postcard request = ARouter.getInstance().build(getString(R.string.transaction_router_transaction_search_result));
                        request.withString("transaction_search_result_request_body", searchResult);
                        request.navigation();
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {

                    }
                })
                .build();
    }

    /**
     * Hides the progress dialog and refresh spinner only once no request is outstanding, so a page
     * whose brand lookup is still running keeps them shown.
     */
    private void updateLoadingState() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Turns one backend row into a list row. Type "normal" is formatted with the positive-amount
     * string and any other type with the negative one. Title and icon come from brandInfoMap and
     * stay unset when the brand id has no entry, which makes the adapter hide the icon.
     */
    public TransactionHistoryData toHistoryData(TransactionHistoryBean data) {
        TransactionHistoryData txitem = new TransactionHistoryData();
        // view type 12: transaction item
        txitem.setViewType(TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA);
        txitem.setTransactionId(data.getTransaction_id());
        txitem.setDatetime(data.getDatetime());
        txitem.setTxMeta(data.getMeta());
        if (TextUtils.equals(data.getTransaction_type(), "normal")) {
            txitem.setAmount(mContext.getString(R.string.txn_positiveamount, data.getAmount()));
        } else {
            txitem.setAmount(mContext.getString(R.string.txn_negativeamount, data.getAmount()));
        }

        BrandInformationBean brandInfo = brandInfoMap.get(data.getBrand_id());
        if (brandInfo != null) {
            txitem.setTitle(brandInfo.getTitle());
            txitem.setIconUrl(brandInfo.getFeature_image_small().getUrl());
        }
        return txitem;
    }

    /**
     * Builds a month header for the given row, titled with the section-title date pattern; it
     * copies the row's datetime so later same-month checks against the header match that row's
     * month.
     */
    public TransactionHistoryData createSectionHeader(TransactionHistoryData firstItem) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.txnhistory_sectiontitle));
        TransactionHistoryData section = new TransactionHistoryData();
        // view type 10: month section header
        section.setViewType(TransactionHistoryData.VIEW_TYPE_SECTION_HEADER);
        section.setTitle(simpleDateFormat.format(firstItem.getDatetimeCalendar(mContext).getTime()));
        section.setDatetime(firstItem.getDatetime());
        return section;
    }

    /**
     * Converts a page and inserts a header wherever the month changes. The first row of a page is
     * compared with the last stored row, and later rows with the row before them, which may be a
     * header. Example: with empty history, rows dated Mar 5, Mar 2 and Feb 28 give header Mar, Mar
     * 5, Mar 2, header Feb, Feb 28. A next page starting Feb 20 gets no header, because the last
     * stored row is in February.
     */
    private void appendHistory(List<TransactionHistoryBean> data) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.txnhistory_sectiontitle));

        List<TransactionHistoryData> requestData = new ArrayList<>();
        Stream.of(data)
                .map((Function<TransactionHistoryBean, TransactionHistoryData>) this::toHistoryData)
                .forEachIndexed((i, item) -> {
                    if (requestData.isEmpty()) {
                        if (historyItems.isEmpty()) {
                            TransactionHistoryData section = createSectionHeader(item);
                            requestData.add(section);
                        } else {
                            Calendar itemCal = item.getDatetimeCalendar(mContext);
                            Calendar lastHistoryItemCal = historyItems.get(historyItems.size() - 1).getDatetimeCalendar(mContext);
                            if (!Utility.isSameMonth(itemCal, lastHistoryItemCal)) {
                                TransactionHistoryData section = createSectionHeader(item);
                                requestData.add(section);
                            }
                        }
                    } else {
                        Calendar itemCal = item.getDatetimeCalendar(mContext);
                        Calendar lastHistoryItemCal = requestData.get(requestData.size() - 1).getDatetimeCalendar(mContext);
                        if (!Utility.isSameMonth(itemCal, lastHistoryItemCal)) {
                            TransactionHistoryData section = createSectionHeader(item);
                            requestData.add(section);
                        }
                    }
                    requestData.add(item);
                });
        // The adapter and historyItems receive the same rows, so the next page's month check sees
        // what is on screen.
        adapter.addAll(requestData);
        historyItems.addAll(requestData);
    }

    /**
     * Type 11 clears the list, history, offset and scroll listener state before sending, so the
     * first page lands on an empty list; type 12 keeps them and requests from nextOffset.
     */
    private void requestTransactions(int type) {
        requestType = type;
        if (requestType == 11) {
            nextOffset = 0;
            adapter.clear();
            endlessScrollListener.resetState();
            historyItems.clear();
        }

        TransactionHistoryBody.Params params = new TransactionHistoryBody.Params();
        params.setQuery_start_datetime(mContext, startCalendar);
        params.setQuery_end_datetime(mContext, endCalendar);
        params.setOffset(nextOffset);
        TransactionHistoryBody request = new TransactionHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));

        // The pending entry is added before the call is made, so updateLoadingState cannot hide
        // the dialog before this request completes.
        showProgressDialog();
        pendingRequests.add(requestCallback.getClass().getName());
        ApiClient.getInstance().getTransactionHistory(request, new ApiCallbackWrapper(mContext, requestCallback));
    }

    private RequestCallback requestCallback = new RequestCallback<TransactionHistoryResponse>() {
        @Override
        public void onRequestSuccess(TransactionHistoryResponse response) {
            setErrorStatus(false);

            // A next offset that does not grow marks the last page: requestType becomes 13 and the
            // footer switches to its end text. Example: with nextOffset 20, a next of 40 moves the
            // offset to 40, while a next of 20 stops paging.
            if (response.getNext() <= nextOffset) {
                requestType = 13;
                adapter.setFooterLoading(true);
            } else {
                nextOffset = response.getNext();
            }

            if (!response.isEmpty()) {
                setEmptyStatus(false);

                List<Integer> brandIdList = Stream.of(response.getData())
                        .map((Function<TransactionHistoryBean, Integer>) TransactionHistoryBean::getBrand_id)
                        .distinct()
                        .toList();

                // With a provider, rows are appended only after brand info arrives, so titles and
                // icons are filled.
                // The lookup adds its own pending entry, which keeps the loading UI up until it
                // returns.
                if (getBrandInfoProvider() != null) {
                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                    getBrandInfoProvider().getBrandInformation(brandIdList, map -> {
                        brandInfoMap.putAll(map);
                        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                        appendHistory(response.getData());
                        updateLoadingState();
                    });
                } else {
                    appendHistory(response.getData());
                }
            } else {
                // The empty view is shown only when nothing has been loaded and no further page
                // exists, as with an empty refresh response whose next offset is 0.
                if (historyItems.isEmpty() && requestType == 13) {
                    setEmptyStatus(true);
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes the finished request's tag and clears the loading UI if nothing else is
            // outstanding; brand lookups remove their own entry in their callback.
            pendingRequests.remove(tag);
            updateLoadingState();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // Shows the failure dialog and the error view, whose click reloads from the first
            // page.
            Utility.showRequestFailureDialog(mContext, isServerError, message, null);
            setErrorStatus(true);
        }
    };
}
