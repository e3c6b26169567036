/*
 * Shows a paged, pull-to-refresh list of the member's transactions for a search passed in as JSON,
 * and opens a transaction's record screen on click. onCreate parses the search body and requests
 * the member card. The card reply stores the card number, sets up the list and loads page 1 in
 * refresh mode. Each page reply either marks the last page or advances currentPage, then looks up
 * brand info for the page's distinct brand ids before adding the sales. pendingRequests tracks
 * in-flight work by class name: the dialog and refresh spinner close only when it is empty, and
 * scroll loading waits for it.
 */
package com.talrevex.wang.transaction;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.api.TransactionApi;
import com.talrevex.wang.model.backend.transaction.CustomTransactionHistoryBody;
import com.talrevex.wang.model.backend.transaction.CustomTransactionListResponse;
import com.talrevex.wang.model.backend.transaction.Saleh;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.MemberCardInfoBean;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;
import com.wowprimeapp.app.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/transaction/transaction_search_result")
public class CustomTransactionSearchResultActivity extends BaseActivity {
    /**
     * These values are only compared with each other; NO_MORE_PAGE, set by a page reply, blocks
     * scroll loading until loadPage sets another mode.
     */
    private static final int LOAD_MODE_REFRESH = 11;
    private static final int LOAD_MODE_LOAD_MORE = 12;
    private static final int LOAD_MODE_NO_MORE_PAGE = 13;

    private CustomTransactionHistoryRecyclerAdapter historyAdapter;

    /**
     * Page number sent with the next request. It is 0 after readRequestBody and 1 on refresh, and
     * it is incremented after each reply that is not the last page.
     */
    private int currentPage;

    private String cardNumber;

    private EndlessScrollListener scrollListener;
    private int loadMode;

    /**
     * Search fields parsed with Gson from the "transaction_search_result_request_body" extra; null
     * when the extra is absent.
     */
    private CustomTransactionHistoryBody.Data requestBody;
    
    @BindView(R.id.tx_list)
    RecyclerView mTxList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Brand info merged from every lookup and never cleared here, so later pages reuse earlier
     * entries.
     */
    private Map<String, BrandInformationBean> brandInfoMap = new HashMap<>();
    // Names of requests still in flight; the progress dialog is dismissed once this is empty
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Package-private; assigned by the ARouter injector in this package and may be null.
     */
    BaseBrandInfoProvider brandInfoProvider;

    @Override
    protected int getContentView() {
        return R.layout.custom_transaction_activity_transaction_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavTitleText(R.string.txnhistorysearchresult_title);

        readRequestBody();
        // Until the list is set up, retrying from the error view repeats the member card request.
        setOnErrorViewClickListener(v -> fetchMemberCard());
        fetchMemberCard();
    }

    private void fetchMemberCard() {
        this.showProgressDialog();
        GetMemberCardBody body = new GetMemberCardBody();
        // The entry is the callback's class name; onRequestDone removes the tag it receives, which
        // clears this entry only when the two strings are equal.
        pendingRequests.add(memberCardCallback.getClass().getName());
        MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    private void readRequestBody() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String jsonBody = extras.getString("transaction_search_result_request_body");
                requestBody = new Gson().fromJson(jsonBody, CustomTransactionHistoryBody.Data.class);
            }
        }
        currentPage = 0;
    }

    /**
     * Runs once the card number is known. It replaces the error view listener from onCreate, so
     * later errors and empty results retry by loading a page instead of the member card.
     */
    private void setupList() {
        setOnEmptyViewClickListener(v -> loadPage(LOAD_MODE_LOAD_MORE));
        setOnErrorViewClickListener(v -> loadPage(LOAD_MODE_LOAD_MORE));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Clears the adapter's last-page flag before reloading from page 1.
            historyAdapter.setLastPage(false);
            loadPage(LOAD_MODE_REFRESH);
        });

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItem = new DividerItemDecoration(mContext, listLayoutManager.getOrientation());
        dividerItem.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));
        historyAdapter = new CustomTransactionHistoryRecyclerAdapter(mContext);
        historyAdapter.setOnItemClickListener(listener -> {
            ARouter router = ARouter.getInstance();
            Postcard request = router.build(getString(R.string.router_tx_txhistory_record));
            // Same extra key that the record screen reads its transaction id from.
            request.withString("transaction_detail_transaction_id", listener.getSale_id());
            request.navigation(mContext);
        });

        scrollListener = new EndlessScrollListener(listLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Scroll loading starts only when no refresh is running, more pages remain and
                // nothing is pending, so a second page request does not begin while one is
                // outstanding.
                if(!mSwipeRefreshLayout.isRefreshing()
                        && loadMode != LOAD_MODE_NO_MORE_PAGE
                        && pendingRequests.isEmpty()) {
                    loadPage(LOAD_MODE_LOAD_MORE);
                    historyAdapter.setFooterState(true);
                }
            }
        };

        mTxList.setAdapter(historyAdapter);
        mTxList.addItemDecoration(dividerItem);
        mTxList.setLayoutManager(listLayoutManager);
        mTxList.addOnScrollListener(scrollListener);
    }

    /**
     * Closes the dialog and stops the swipe spinner only when no request or brand lookup is
     * pending; otherwise the last one to finish does it.
     */
    private void dismissIfIdle() {
        if (pendingRequests.isEmpty()) {
            this.dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Refresh resets to page 1, empties the adapter and resets the scroll listener before the
     * request. Example: refresh requests page 1, and a reply with lastpage 3 moves currentPage to
     * 2. The next scroll load requests page 2 and moves it to 3. The reply to page 3 (3 <= 3) then
     * sets NO_MORE_PAGE.
     */
    private void loadPage(int loadMode) {
        this.loadMode = loadMode;
        if(loadMode == LOAD_MODE_REFRESH){
            currentPage = 1;
            historyAdapter.clear();
            scrollListener.resetState();
        }
        this.showProgressDialog();
        // The entry is added before the call, so scroll loading is blocked from the start of the
        // request.
        pendingRequests.add(transactionListCallback.getClass().getName());
        if(requestBody != null){
            TransactionApi.getInstance().getTransactionHistory(
                    new CustomTransactionHistoryBody(String.valueOf(currentPage), requestBody.getD_rvnm_f(), requestBody.getD_rvnm_t(), cardNumber),
                    new ApiCallbackWrapper<>(mContext, transactionListCallback));
        }
    }

    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse data) {
            MemberCardInfoBean info = data.getData().getCode_info();
            // Only the first card_info entry is used; an empty list throws
            // IndexOutOfBoundsException.
            cardNumber = info.getCard_info().get(0).getValue();
            // The list is set up only after the card number exists, so every page request carries
            // it.
            setupList();
            loadPage(LOAD_MODE_REFRESH);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            dismissIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isShouldRetry, String status, String message) {
            Utility.showRequestFailureDialog(mContext, isShouldRetry, message);
            setErrorStatus(true);
        }
    };

    private RequestCallback<CustomTransactionListResponse> transactionListCallback = new RequestCallback<CustomTransactionListResponse>() {
        @Override
        public void onRequestSuccess(CustomTransactionListResponse data) {
            setErrorStatus(false);
            // currentPage still holds the page just requested; it advances only when the reply
            // reports a higher last page.
            if(data.getData().getLastpage() <= currentPage){
                loadMode = LOAD_MODE_NO_MORE_PAGE;
                historyAdapter.setLastPage(true);
            }else {
                currentPage++;
            }
            if(!data.getData().getSale().isEmpty()) {
                setEmptyStatus(false);
                // Distinct brand ids give one lookup entry per brand.
                List<String> brand_ids = Stream.of(data.getData().getSale())
                        .map(Saleh::getBrnd_id)
                        .distinct()
                        .toList();

                if(brandInfoProvider != null) {
                    // The lookup counts as pending, so the dialog stays up until the sales are
                    // added.
                    pendingRequests.add(brandInfoProvider.getClass().getName());
                    brandInfoProvider.getBrandInformationFromBrandCode(
                            brand_ids, brandInformationBeanMap -> {
                        brandInfoMap.putAll(BrandInfoHelper.getInstance().brandCodeMapExcludeSpecifiedBrand(brandInformationBeanMap));
                        pendingRequests.remove(brandInfoProvider.getClass().getName());
                        historyAdapter.setBrandInfoMap(brandInfoMap);
                        // The sales added are the ones BrandInfoHelper returns for this page's
                        // sales and the merged map.
                        historyAdapter.addAll(BrandInfoHelper.getInstance().transactionDataExcludeSpecifiedBrand(
                                data.getData().getSale(), brandInfoMap));
                        dismissIfIdle();
                    });
                }

            }else{
                // An empty page shows the empty view, whose click loads a page again.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Runs after success or failure; the reply's entry leaves pendingRequests here, not in
            // the failure handler.
            pendingRequests.remove(tag);
            dismissIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isShouldRetry, String status, String message) {
            Utility.showRequestFailureDialog(mContext, isShouldRetry, message, null);
            setErrorStatus(true);
        }
    };
}
