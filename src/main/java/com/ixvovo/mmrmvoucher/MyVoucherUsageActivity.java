/*
 * Shows, page by page, the usage history of one voucher the member owns, whose id arrives as an
 * intent extra. loadUsage starts a request unless one is pending; the callback appends each page
 * to the adapter directly and updates nextPage and requestType. onRequestDone removes the pending
 * name, and checkRequestsDone then hides the progress dialog and the refresh spinner.
 * Pull-to-refresh and error retry reload from the first page, and endless scrolling asks for the
 * next one.
 */
package com.ixvovo.mmrmvoucher;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmvoucher.adapter.MyVoucherUsageRecyclerAdapter;
import com.ixvovo.mmrmvoucher.model.MyVoucherUsageData;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherUsageBody;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherUsageResponse;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/voucher/my_voucher_usage")
public class MyVoucherUsageActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.usage_history)
    RecyclerView mUsageHistory;

    /**
     * views declaration
     */
    private MyVoucherUsageRecyclerAdapter usageAdapter;
    private EndlessScrollListener scrollListener;

    /**
     * request parameter
     * requestType: 11 initial or refresh load, 12 loads the next page, 13 means no more data
     */
    private int myVoucherId;
    private int requestType;
    /**
     * Page sent with the next request: 0 after a reload, then the response's next value while that
     * value grows.
     */
    private int nextPage;

    /**
     * Names of in-flight requests; holds at most one entry, since loadUsage starts nothing while
     * it is non-empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private RequestCallback<MyVoucherUsageResponse> usageCallback = new RequestCallback<MyVoucherUsageResponse>() {
        @Override
        public void onRequestSuccess(MyVoucherUsageResponse response) {
            // Clears an error left by an earlier failed load.
            setErrorStatus(false);
            // With nextPage 0, next 1 sets nextPage to 1; a later response with next 1 gives 1 <=
            // 1 and sets type 13, after which onLoadMore stops asking. Otherwise requestType keeps
            // the value loadUsage set.
            if (response.getNext() <= nextPage)
                requestType = 13;
            else
                nextPage = response.getNext();

            if (!response.isEmpty()) {
                setEmptyStatus(false);
                usageAdapter.addAll(Stream.of(response.getData())
                        .map(MyVoucherUsageData::new)
                        .toList());
            } else {
                // An empty page shows the empty view only if nothing is listed and no later page
                // is expected.
                if ((usageAdapter.getDataList().size() == 0) && (requestType == 13))
                    setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String failureMessageCode, String failureMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, failureMessage);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_my_voucher_usage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        // The first load clears the adapter and starts at page 0.
        loadUsage(11);
    }

    private void requestUsageList() {
        showProgressDialog();
        // The name is registered before sending, so loadUsage and onLoadMore start nothing until
        // onRequestDone removes it.
        pendingRequests.add(usageCallback.getClass().getName());
        MyVoucherUsageBody.Params params = new MyVoucherUsageBody.Params(myVoucherId, nextPage);
        MyVoucherUsageBody usageBody = new MyVoucherUsageBody(params, MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().getMyVoucherUsage(usageBody, new ApiCallbackWrapper(mContext, usageCallback));
    }

    private void readIntentExtras() {
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getInt returns 0 when the key is absent.
            myVoucherId = bundle.getInt("my_voucher_usage_my_voucher_id");
        }
    }

    private void initViews() {
        // Retry after a failure always reloads from the first page, discarding items already
        // shown.
        setOnErrorViewClickListener(v -> loadUsage(11));

        setNavTitleText(R.string.myvoucherusage_title);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        // set srl refresher
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadUsage(11));
        // recycler adapters
        usageAdapter = new MyVoucherUsageRecyclerAdapter(mContext);
        // end of scroll
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Stops after the last page, and also while a request is still out.
                if ((requestType != 13) && pendingRequests.isEmpty())
                    loadUsage(12);
            }
        };

        mUsageHistory.setAdapter(usageAdapter);
        mUsageHistory.addItemDecoration(itemDecoration);
        mUsageHistory.setLayoutManager(linearLayoutManager);
        mUsageHistory.addOnScrollListener(scrollListener);
    }

    private void checkRequestsDone() {
        // Runs once the single usage request has answered, successful or not.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Ignored while a request is pending. Type 11 restarts from the first page and clears the
     * list; type 12 requests the current nextPage.
     */
    private void loadUsage(int requestType) {
        if (pendingRequests.isEmpty()) {
            this.requestType = requestType;
            if (requestType == 11) {
                nextPage = 0;
                usageAdapter.clear();
            }
            requestUsageList();
        }
    }
}
