/*
 * Shows a paged list of point history records for one point id, filtered by criteria passed in the
 * intent as JSON. requestPage writes the shared offset and loadAction before each call. The
 * callback then advances the offset or marks the end, and appendHistory turns each page into
 * records with month section headers for the adapter. pendingRequests tracks calls in flight, so
 * the progress dialog, the refresh spinner and the footer are reset only when none remain.
 * Swipe-to-refresh and the error and empty views restart from the first page, scrolling to the end
 * loads the next one, and tapping a record opens a detail dialog that back press closes first.
 */
package com.ixvovo.mmrmpoint;

import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ixvovo.mmrmpointapi.network.ApiManager;
import common.util.helper.format.FormatHelper;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PointSearchResultActivity extends BaseActivity {
    @BindView(R.id.point_search_list)
    RecyclerView mPointSearchList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Built once from the intent extras; requestPage writes its offset before every call, so the
     * same body serves all pages.
     */
    private PointHistoryBody requestBody;
    /**
     * Offset of the next page to fetch: 0 at start and after a reload, then the server's next
     * value after each successful page that advances it.
     */
    private int offset;
    private EndlessScrollListener endlessScrollListener;
    private PointSearchResultRecyclerAdapter adapter;

    /**
     * Mirrors the items handed to the adapter, headers included; its last item decides whether the
     * next page starts with a new month header.
     */
    private List<MyPointDetailData> pointDetails = new ArrayList<>();
    /**
     * Tags of requests still in flight; onRequestsFinished acts only when this list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();
    // 11: reload from the start, 12: load the next page, 13: no more pages
    private int loadAction;
    /**
     * Last record dialog opened, kept so a back press can close it before leaving the screen.
     */
    private Dialog recordDialog;

    @Override
    protected int getContentView() {
        return R.layout.point_activity_point_search_result;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open record dialog; only when none is showing does it leave the
        // activity.
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request body must exist before initViews registers listeners that call requestPage,
        // which dereferences it.
        readIntentExtras();
        initViews();
    }

    /**
     * Runs after each finished request. Once nothing is pending, it hides the progress dialog and
     * ends the swipe refresh, and it removes the load-more footer if the last response reported no
     * more pages.
     */
    private void onRequestsFinished() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            if (loadAction == 13) {
                adapter.setFooterState(false);   // Remove the load-more footer when there is no more data
            }
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The filter arrives as JSON for PointHistoryBody.Params. The point id is passed
            // separately, set on the parsed params, and then paired with the member's access
            // token.
            String filter = getIntent().getExtras().getString("point_search_result_request_body");
            int pointId = getIntent().getExtras().getInt("point_search_result_point_id");
            Gson gson = new Gson();
            PointHistoryBody.Params params = gson.fromJson(filter, PointHistoryBody.Params.class);
            params.setPoint_id(pointId);
            requestBody = new PointHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));
        }

        // Paging starts from the first record.
        offset = 0;
    }

    private void initViews() {
        setNavTitleText(R.string.pointsearchresult_title);
        // Retrying from the error or empty view reloads from the start, clearing the list.
        setOnErrorViewClickListener(v -> requestPage(11));
        setOnEmptyViewClickListener(v -> requestPage(11));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Clears the footer flag so its progress bar shows again after an earlier end of data.
            adapter.setFooterLoading(false);
            requestPage(11);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new PointSearchResultRecyclerAdapter(mContext);
        // Opens a dialog with the tapped record's title, signed amount and key-value details; its
        // Dialog is kept in recordDialog for back handling.
        adapter.setOnDetailClickListener(detailData -> {
            // Chooses the positive or negative amount string by the sign of the amount, as the
            // list row does.
            String amountText = FormatHelper.sign(detailData.getAmount()) >= 0 ? mContext.getString(R.string.point_positiveamount, detailData.getAmount()) : mContext.getString(R.string.point_negativeamount, detailData.getAmount());
            PointRecordDialog pointRecordDialog = new PointRecordDialog(mContext);
            pointRecordDialog.setHeaderTitle(detailData.getTitle());
            pointRecordDialog.setHeaderPoint(amountText);
            pointRecordDialog.addMetaList(buildRecordKeyValues(detailData));
            pointRecordDialog.show();
            recordDialog = pointRecordDialog.getDialog();
        });
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Paging is skipped during a pull-to-refresh reload, after the server reported the
                // last page, and while another request is pending, so no two page loads overlap.
                if (mSwipeRefreshLayout.isRefreshing()) return;

                if (loadAction == 13)
                    return;

                if (pendingRequests.isEmpty()) {    // Only request when nothing is pending
                    requestPage(12);
                    adapter.setFooterState(true);   // Show load more only when no request is pending
                }
            }
        };

        mPointSearchList.setAdapter(adapter);
        mPointSearchList.addItemDecoration(itemDecoration);
        mPointSearchList.setLayoutManager(layoutManager);
        mPointSearchList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Converts a page of history beans into records and appends them, inserting a month header
     * wherever the month changes. The page's first record is compared with the last item already
     * shown, or gets a header unconditionally if nothing is shown; later records are compared with
     * the previous item of the same page. Example: the list ends in March and the page holds
     * March, March, February, so one header is added, before February. The adapter and
     * pointDetails receive the same items, so they stay in step.
     */
    private void appendHistory(List<PointHistoryBean> historyList) {
        List<MyPointDetailData> currentPointDetails = new ArrayList<>();

        // A section header is inserted before each entry that starts a new month
        Stream.of(historyList)
                .map(this::createDetailData)
                .forEachIndexed((index, detailData) -> {
                    if (currentPointDetails.isEmpty()) {
                        if (pointDetails.isEmpty()) {
                            currentPointDetails.add(createSectionHeader(detailData));
                        } else if (!Utility.isSameMonth(detailData.getDatetimeCalendar(mContext), pointDetails.get(pointDetails.size() - 1).getDatetimeCalendar(mContext))) {
                            currentPointDetails.add(createSectionHeader(detailData));
                        }
                    } else if (!Utility.isSameMonth(detailData.getDatetimeCalendar(mContext), currentPointDetails.get(currentPointDetails.size() - 1).getDatetimeCalendar(mContext))) {
                        currentPointDetails.add(createSectionHeader(detailData));
                    }

                    currentPointDetails.add(detailData);
                });

        adapter.addAll(currentPointDetails);
        pointDetails.addAll(currentPointDetails);
    }

    /**
     * Builds the dialog's rows: transaction id, then display datetime, then the record's own meta
     * entries in order.
     */
    private List<KeyValueBean> buildRecordKeyValues(MyPointDetailData detailData) {
        KeyValueBean recordId = new KeyValueBean();
        recordId.setKey(mContext.getString(R.string.point_txnid));
        recordId.setValue(detailData.getId());

        KeyValueBean datetime = new KeyValueBean();
        datetime.setKey(mContext.getString(R.string.point_txndatetime));
        datetime.setValue(detailData.getDatetime());

        List<KeyValueBean> meta = new ArrayList<>();
        meta.add(recordId);
        meta.add(datetime);
        meta.addAll(detailData.getMeta());

        return meta;
    }

    /**
     * Builds a header whose title is the record's date formatted with the section title pattern
     * from resources.
     */
    public MyPointDetailData createSectionHeader(MyPointDetailData detailData) {
        SimpleDateFormat sectionHeaderFormat = new SimpleDateFormat(getString(R.string.mypointdetail_sectiontitle));
        MyPointDetailData sectionHeader = new MyPointDetailData();
        sectionHeader.setViewType(MyPointDetailData.VIEW_TYPE_SECTION_HEADER);
        sectionHeader.setTitle(sectionHeaderFormat.format(detailData.getDatetimeCalendar(mContext).getTime()));
        // The header carries the datetime of the record that opens the month, so
        // getDatetimeCalendar works on it and appendHistory can compare months when a header is
        // the last shown item.
        sectionHeader.setDatetime(detailData.getDatetime());

        return sectionHeader;
    }

    /**
     * Maps one backend history bean to a record row. Transaction id, type as title, amount and
     * meta are copied, and the response datetime becomes display text using the datetime pattern
     * from resources.
     */
    public MyPointDetailData createDetailData(PointHistoryBean historyBean) {
        SimpleDateFormat detailDrawFormat = new SimpleDateFormat(mContext.getString(R.string.point_datetimeformat));
        MyPointDetailData detailData = new MyPointDetailData();
        detailData.setViewType(MyPointDetailData.VIEW_TYPE_POINT_DATA);
        detailData.setId(historyBean.getTransaction_id());
        detailData.setTitle(historyBean.getTransaction_type());
        detailData.setDatetime(Utility.getDisplayDateFromResponse(mContext, historyBean.getDatetime(), detailDrawFormat));
        detailData.setAmount(historyBean.getAmount());
        detailData.setMeta(historyBean.getMeta());

        return detailData;
    }

    /**
     * Starts one history request. Action 11 resets the offset, adapter, pointDetails and scroll
     * listener so the list rebuilds from the first page; action 12 reuses the offset left by the
     * last successful response. loadAction is stored first so the callback and onRequestsFinished
     * can read it.
     */
    private void requestPage(int action) {
        loadAction = action;
        if (action == 11) {
            offset = 0;
            adapter.clear();
            endlessScrollListener.reset();
            pointDetails.clear();
        }
        // The shared body is reused, so the offset must be written before each call.
        requestBody.getRequestParameter().setOffset(offset);

        showProgressDialog();
        // Marked pending before the call; onRequestDone removes the tag it receives and then
        // checks whether anything is still pending.
        pendingRequests.add(requestCallback.getClass().getName());
        ApiManager.getInstance().getPointHistory(requestBody, new ApiCallbackWrapper(mContext, requestCallback));
    }

    private RequestCallback<PointHistoryResponse> requestCallback = new RequestCallback<PointHistoryResponse>() {
        @Override
        public void onRequestSuccess(PointHistoryResponse responseData) {
            setErrorStatus(false);  // Hide ErrorView on success
            // A next value not beyond the current offset means no further pages. Example: offset
            // 20 and next 20 set loadAction to 13, while offset 0 and next 20 advance the offset
            // to 20 for the following load.
            if (responseData.getNext() <= offset) {
                loadAction = 13;
                // Sets the footer flag so its progress bar is hidden.
                adapter.setFooterLoading(true);
            } else {
                offset = responseData.getNext();
            }

            if (!responseData.isEmpty()) {
                setEmptyStatus(false);  // Hide EmptyView on success
                appendHistory(responseData.getData());
            } else {    // Show empty view if there is no data and no more pages
                // The empty view needs both an empty list so far and the end of data; an empty
                // page after earlier records leaves them shown.
                if (pointDetails.isEmpty() && loadAction == 13)
                    setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removing the tag before onRequestsFinished lets the last finished request close the
            // progress UI.
            pendingRequests.remove(tag);
            onRequestsFinished();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String failMessage) {
            // Failure shows a dialog and the error view; the list, offset and loadAction stay as
            // they were.
            Utility.showRequestFailureDialog(mContext, isServerError, failMessage, null);
            setErrorStatus(true);   // Show ErrorView on failure
        }
    };
}
