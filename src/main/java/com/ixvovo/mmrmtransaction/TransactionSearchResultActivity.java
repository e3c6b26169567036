/*
 * Shows transaction history search results page by page. The search parameters arrive as JSON in
 * an intent extra and are combined once with the member access token into requestBody.
 * loadPage(11) refreshes: it bumps loadGeneration and clears the offset, list, adapter and scroll
 * state. loadPage(12) requests the page at the current nextOffset. Each response passes through a
 * wrapper that drops success results from older generations, then reaches historyCallback, which
 * advances nextOffset or marks that every page is loaded (13), resolves brand info, and calls
 * appendHistory to insert month headers and add the rows. pendingRequests keeps scroll loads from
 * overlapping, and the progress, refresh and footer indicators stop only once it is empty.
 */
package com.ixvovo.mmrmtransaction;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmtransactionapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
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

public class TransactionSearchResultActivity extends BaseActivity {

    /**
     * Built once in readRequestBody; loadPage changes only its offset before each send. It stays
     * null when the intent has no extras.
     */
    private TransactionHistoryBody requestBody;

    /**
     * Accumulates brand info across pages and is not cleared on refresh, so brands seen earlier
     * stay available to toHistoryItem.
     */
    private Map<Integer, BrandInformationBean> brandInfoCache = new HashMap<>();

    /**
     * Mirrors the adapter's contents, including section headers, in the same order; its last
     * element is the reference for the month check in appendHistory.
     */
    private List<TransactionHistoryData> historyItems = new ArrayList<>();

    /**
     * Offset sent with the next request; it is set to 0 on creation and on each refresh, and moved
     * forward only by historyCallback.
     */
    private int nextOffset;

    // 11: refresh, 12: next page, 13: all pages loaded
    private int pageState;

    private EndlessScrollListener scrollListener;

    private TransactionSearchResultRecyclerAdapter adapter;

    @BindView(R.id.tx_search_list)
    RecyclerView mTxSearchList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds one copy of historyCallback's class name per request in flight. Every entry has the
     * same name, so each remove(name) takes away exactly one occurrence.
     */
    private List<String> pendingRequests = new ArrayList<>();

    // Incremented on every refresh; responses from an earlier generation are not applied.
    private int loadGeneration;

    @Override
    protected int getContentView() {
        return R.layout.transaction_activity_transacion_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readRequestBody();
        setupViews();

        // The first load is a refresh, which starts from offset 0 with an empty list.
        loadPage(11);
    }

    private void readRequestBody() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            String bodyJson =
                    this.getIntent().getExtras().getString(
                            "transaction_search_result_request_body");

            TransactionHistoryBody.Params params =
                    new Gson().fromJson(bodyJson, TransactionHistoryBody.Params.class);

            requestBody = new TransactionHistoryBody(params,
                    MemberHelper.getMemberAccessToken(mContext));

        }

        nextOffset = 0;
    }

    private void setupViews() {
        setNavTitleText(R.string.txnhistorysearchresult_title);

        // Both the empty view and the error view retry with loadPage(12), which continues from the
        // current nextOffset instead of starting over.
        setOnEmptyViewClickListener(v -> {
            loadPage(12);
        });

        setOnErrorViewClickListener(v -> {
            loadPage(12);
        });

        // Clears the adapter's load-complete flag before refreshing, so a list that was fully
        // loaded can page again.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            adapter.setLoadComplete(false);
            loadPage(11);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                                                    LinearLayoutManager.VERTICAL,
                                                                    false);
        DividerItemDecoration dividerDecoration =
                new DividerItemDecoration(mContext,
                                                                          layoutManager.getOrientation());
        dividerDecoration.setDrawable(ContextCompat.getDrawable(mContext,
                         R.drawable.bg_default_recycler_view_item_divider));

        adapter = new TransactionSearchResultRecyclerAdapter(mContext);

        // Opens the record screen, passing the row's transaction id under the same key that
        // TransactionRecordActivity reads.
        adapter.setListener(data -> {
            Postcard request =
                    ARouter.getInstance().build(getString(R.string.transaction_router_transaction_record));

            request.withInt("transaction_detail_transaction_id",
                      data.getTransactionId());

            request.navigation(mContext);
        });

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {

                // Loads more only when no refresh is running, not every page has been loaded, and
                // no request is pending; the footer is shown for the page being requested.
                if (!mSwipeRefreshLayout.isRefreshing()
                        && pageState != 13
                        && pendingRequests.isEmpty()) {
                    loadPage(12);

                    adapter.setFooterState(true);
                }
            }
        };

        mTxSearchList.setAdapter(adapter);
        mTxSearchList.addItemDecoration(dividerDecoration);
        mTxSearchList.setLayoutManager(layoutManager);
        mTxSearchList.addOnScrollListener(scrollListener);
    }

    private RequestCallback<TransactionHistoryResponse>
            historyCallback = new RequestCallback<TransactionHistoryResponse>() {
        @Override
        public void onRequestSuccess(TransactionHistoryResponse response) {
            setErrorStatus(false);

            // The offset stops advancing once the last page has been returned
            if (response.getNext() <= nextOffset) {
                // Example: with nextOffset 20, a response whose next is 40 moves nextOffset to 40;
                // a later response whose next is again 40 sets state 13 and marks the adapter
                // complete.
                pageState = 13;

                adapter.setLoadComplete(true);
            } else {
                nextOffset = response.getNext();
            }

            if (!response.isEmpty()) {
                setEmptyStatus(false);

                // Distinct brand ids, so each brand on the page is requested from the provider
                // once.
                List<Integer> providerBrandIds = Stream.of(response.getData())
                        .map(TransactionHistoryBean::getBrand_id)
                        .distinct()
                        .toList();

                // With a provider, the brand lookup must finish before appending, because
                // toHistoryItem takes title and icon from brandInfoCache.
                if (getBrandInfoProvider() != null) {
                    // The generation is captured so that a lookup finishing after a refresh
                    // neither fills the cache nor appends stale rows to the cleared list.
                    final int generation = loadGeneration;
                    getBrandInfoProvider().getBrandInformation(providerBrandIds,
                                                               brandInfoMap -> {
                                                                   if (generation != loadGeneration) {
                                                                       return;
                                                                   }
                                                                   brandInfoCache.putAll(brandInfoMap);

                                                                   appendHistory(response.getData());
                                                               });
                } else {
                    appendHistory(response.getData());
                }

            } else {
                // An empty page shows the empty view only when nothing has been loaded and this
                // page marked the end. For example, a first refresh that returns no rows with next
                // 0 gives 0 <= 0, so state 13 is set and the empty status appears.
                if (historyItems.isEmpty() && pageState == 13) {
                    setEmptyStatus(true);
                }
            }


        }

        @Override
        public void onRequestDone(String name) {
            // Removes this request's entry before updating the indicators, so they stop only when
            // no other request is outstanding.
            pendingRequests.remove(name);

            updateLoadingState();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // Shows the failure dialog and then the error view, whose click retries from the
            // current offset.
            Utility.showRequestFailureDialog(mContext, isServerError, message, null);

            setErrorStatus(true);

        }
    };

    /**
     * Acts only when nothing is pending. It hides the progress dialog and the refresh spinner, and
     * hides the footer only once every page has been loaded.
     */
    private void updateLoadingState() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (pageState == 13) {
                adapter.setFooterState(false);
            }

        }
    }

    /**
     * Copies the transaction fields into a row item; title and icon are set only when the brand is
     * already in brandInfoCache and are left unset otherwise.
     */
    public TransactionHistoryData toHistoryItem(TransactionHistoryBean historyBean) {
        TransactionHistoryData history = new TransactionHistoryData();
        // 12: transaction row
        history.setViewType(TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA);
        history.setTransactionId(historyBean.getTransaction_id());
        history.setDatetime(historyBean.getDatetime());
        history.setAmount(historyBean.getAmount());
        history.setTxMeta(historyBean.getMeta());

        if (brandInfoCache.get(historyBean.getBrand_id()) != null) {
            history.setTitle(brandInfoCache.get(historyBean.getBrand_id()).getTitle());
            history.setIconUrl(brandInfoCache.get(historyBean.getBrand_id())
                                       .getFeature_image_small()
                                       .getUrl());
        }

        return history;
    }

    /**
     * The date pattern comes from a string resource. The header reuses the row's datetime, so
     * month comparisons work against a header just as they do against a row.
     */
    public TransactionHistoryData createSectionHeader(TransactionHistoryData history) {
        SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.txnhistory_sectiontitle));

        TransactionHistoryData sectionHeader = new TransactionHistoryData();
        // 10: month section header
        sectionHeader.setViewType(TransactionHistoryData.VIEW_TYPE_SECTION_HEADER);
        sectionHeader.setTitle(formatter.format(history.getDatetimeCalendar(mContext).getTime()));
        sectionHeader.setDatetime(history.getDatetime());

        return sectionHeader;
    }

    /**
     * Inserts a section header before each row whose month differs from the item before it.
     * Example: stored items end with a March row and the page holds March, March, April. No header
     * is added for the first March, and a header goes in before April, giving March, March,
     * header, April.
     */
    private void appendHistory(List<TransactionHistoryBean> pageData) {
        final List<TransactionHistoryData> tempDataList = new ArrayList<>();

        Stream.of(pageData)
                .map(this::toHistoryItem)
                .forEachIndexed((i, history) -> {
                    // The first row of a page is compared with the last stored item; later rows
                    // are compared with the last item built for this page, which may be a header.
                    if (tempDataList.isEmpty()) {
                        if (historyItems.isEmpty()) {
                            tempDataList.add(createSectionHeader(history));
                        } else {
                            Calendar customCal = history.getDatetimeCalendar(mContext);
                            Calendar historyCal =
                                    historyItems.get(historyItems.size() - 1)
                                            .getDatetimeCalendar(mContext);

                            if (!Utility.isSameMonth(customCal, historyCal)) {
                                tempDataList.add(createSectionHeader(history));
                            }
                        }
                    } else {
                        Calendar customCal = history.getDatetimeCalendar(mContext);
                        Calendar tempCal =
                                tempDataList.get(tempDataList.size() - 1)
                                        .getDatetimeCalendar(mContext);

                        if (!Utility.isSameMonth(customCal, tempCal)) {
                            tempDataList.add(createSectionHeader(history));
                        }
                    }

                    tempDataList.add(history);
                });

        // The same list goes to both the adapter and historyItems so the two stay aligned.
        adapter.addAll(tempDataList);
        historyItems.addAll(tempDataList);
    }

    /**
     * Records the requested type in pageState before sending; type 11 also resets all paging
     * state.
     */
    private void loadPage(int loadPageType) {
        pageState = loadPageType;

        if (loadPageType == 11) {
            // Bumping the generation first makes responses to requests sent before this refresh
            // fail the check at the wrapper and in the brand lookup.
            loadGeneration++;

            nextOffset = 0;

            adapter.clear();

            scrollListener.reset();

            historyItems.clear();
        }

        // The offset is written into the shared requestBody parameters, so every request uses the
        // latest nextOffset.
        requestBody.getRequestParameter().setOffset(nextOffset);

        showProgressDialog();

        // Added before the call and removed in onRequestDone, so onLoadMore sees the request as
        // pending for its whole duration.
        pendingRequests.add(historyCallback.getClass().getName());

        final int generation = loadGeneration;
        ApiClient.getInstance().getTransactionHistory(requestBody, new ApiCallbackWrapper(mContext,
                new RequestCallback<TransactionHistoryResponse>() {
                    @Override
                    public void onRequestSuccess(TransactionHistoryResponse response) {
                        // Only success is filtered by generation. Done and failure are always
                        // forwarded, so pending entries and the dialog are still cleared for
                        // requests that are no longer current.
                        if (generation == loadGeneration) {
                            historyCallback.onRequestSuccess(response);
                        }
                    }

                    @Override
                    public void onRequestDone(String name) {
                        // Passes historyCallback's class name rather than the name it received, so
                        // the removal matches the entry added in loadPage.
                        historyCallback.onRequestDone(historyCallback.getClass().getName());
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String code, String message) {
                        historyCallback.onRequestFailure(isServerError, code, message);
                    }
                }));
    }
}
