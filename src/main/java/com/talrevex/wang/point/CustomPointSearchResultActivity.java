/*
 * Lists a member's point history for search parameters passed in the intent, page by page, with a
 * month header before each new month. loadPage sends the request at the current offset and is
 * called from swipe refresh, the error and empty views, and the endless scroll listener.
 * responseCallback advances offset, detects the last page and hands the data to appendHistory,
 * which builds rows for both the adapter and pointDetails. pendingRequests and loadMode are shared
 * by these paths to block overlapping loads and to set the footer and empty states.
 */
package com.talrevex.wang.point;

import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmpointapi.network.ApiManager;
import common.util.helper.format.FormatHelper;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;
import com.wowprimeapp.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/point/point_search_result")
public class CustomPointSearchResultActivity extends BaseActivity {
    // Load modes: reload from the first page, load the next page, no more pages left.
    private static final int LOAD_MODE_RESET = 11;
    private static final int LOAD_MODE_MORE = 12;
    private static final int LOAD_MODE_NO_MORE = 13;

    private static final int VIEW_TYPE_SECTION_HEADER = 10;
    private static final int VIEW_TYPE_DETAIL_ITEM = 12;

    @BindView(R.id.point_search_list)
    RecyclerView mPointSearchList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Every row handed to the adapter, headers included, in the same order; appendHistory reads
     * its last entry to decide whether a new month begins.
     */
    private List<MyPointDetailData> pointDetails = new ArrayList<>();
    /**
     * One key per request in flight: loadPage adds it and onRequestDone removes it, so an empty
     * list means no load is running.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Mode of the latest loadPage call, switched to LOAD_MODE_NO_MORE once a response shows that
     * no further page exists.
     */
    private int loadMode;
    private PointHistoryBody requestBody;
    /**
     * Offset sent with the next request; it starts at 0 and is replaced by the response's next
     * value while that value keeps growing.
     */
    private int offset;

    private CustomMyPointRecyclerAdapter adapter;
    private EndlessScrollListener endlessScrollListener;

    /**
     * Dialog of the last opened record, kept so a back press closes it before leaving the screen.
     */
    private Dialog recordDialog;

    @Override
    public void onBackPressed() {
        if(recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentArguments();
        setupViews();
    }

    private RequestCallback<PointHistoryResponse> responseCallback = new RequestCallback<PointHistoryResponse>() {
        @Override
        public void onRequestSuccess(PointHistoryResponse response) {
            setErrorStatus(false);
            // A next value not beyond the current offset means no further page: with offset 40,
            // next 40 ends paging, while next 60 moves offset to 60 for the following request.
            if (response.getNext() <= offset) {
                loadMode = LOAD_MODE_NO_MORE;
                adapter.setFooterLoading(true);
            } else {
                offset = response.getNext();
            }

            if (!response.isEmpty()) {
                setEmptyStatus(false);
                appendHistory(response.getData());
            } else {
                // An empty reply shows the empty view only when nothing has been listed and no
                // further page exists, so an empty final page after earlier data keeps the list.
                if (pointDetails.isEmpty() && loadMode == LOAD_MODE_NO_MORE) {
                    // 如果已經捲到底部了，卻連第一筆都沒資料，顯示無資料頁。
                    setEmptyStatus(true);
                }
            }
        }

        @Override
        public void onRequestDone(String requestKey) {
            // The progress and refresh indicators are cleared only once every pending request has
            // reported done.
            pendingRequests.remove(requestKey);
            refreshLoadingState();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message, null);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_point_search_result;
    }

    private void refreshLoadingState() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // With no further page the footer state is turned off, and onLoadMore will not turn it
            // on again until a reset changes loadMode.
            if (loadMode == LOAD_MODE_NO_MORE) {
                adapter.setFooterState(false);
            }
        }
    }

    private void readIntentArguments() {
        if(getIntent() == null || getIntent().getExtras() == null) return;
        String requestBodyString = getIntent().getExtras().getString("point_search_result_request_body");
        int point_id = getIntent().getExtras().getInt("point_search_result_point_id");
        // The JSON extra carries the search parameters; the point id is set on top of them, and
        // the member's access token is attached to the body.
        PointHistoryBody.Params requestParams = new Gson().fromJson(requestBodyString, PointHistoryBody.Params.class);
        requestParams.setPoint_id(point_id);
        this.requestBody = new PointHistoryBody(
                requestParams,
                MemberHelper.getMemberAccessToken(mContext));

        this.offset = 0;
    }

    private void setupViews() {
        setNavTitleText(R.string.pointsearchresult_title);

        // Set click event for notifying user that how to refresh when connect error.
        setOnErrorViewClickListener(view -> loadPage(LOAD_MODE_RESET));

        // Set click event for notifying user that how to refresh when no data.
        setOnEmptyViewClickListener(view -> loadPage(LOAD_MODE_RESET));

        // Add refresh event for the point list.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Hide old footer first.
            adapter.setFooterLoading(false);
            // Load new data.
            loadPage(LOAD_MODE_RESET);
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration mRecyclerViewItemDecoration = new DividerItemDecoration(mContext, mLinearLayoutManager.getOrientation());
        mRecyclerViewItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        adapter = new CustomMyPointRecyclerAdapter(mContext);

        // Amounts that parse to zero or more use the positive format string and others the
        // negative one, so -30 takes point_negativeamount.
        adapter.setDetailClickListener(data -> {
            // Prepare point amount.
            String pointAmount = FormatHelper.parse(data.getAmount()) >= 0 ?
                    mContext.getString(R.string.point_positiveamount, data.getAmount()) :
                    mContext.getString(R.string.point_negativeamount, data.getAmount());

            CustomPointRecordDialog pointRecordDialog = new CustomPointRecordDialog(mContext);
            pointRecordDialog.setHeaderTitle(data.getTitle());
            pointRecordDialog.setHeaderPoint(pointAmount);
            pointRecordDialog.bindData(data);
            pointRecordDialog.show();
            recordDialog = pointRecordDialog.getDialog();
        });

        endlessScrollListener = new EndlessScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, RecyclerView view) {
                // Loads the next page only when no swipe refresh is running, more pages remain and
                // no request is in flight, which keeps scrolling from firing duplicate page
                // requests.
                if (!mSwipeRefreshLayout.isRefreshing()
                        && loadMode != LOAD_MODE_NO_MORE
                        && pendingRequests.isEmpty()) {
                    loadPage(LOAD_MODE_MORE);
                    adapter.setFooterState(true);
                }
            }
        };

        mPointSearchList.setAdapter(adapter);
        mPointSearchList.addItemDecoration(mRecyclerViewItemDecoration);
        mPointSearchList.setLayoutManager(mLinearLayoutManager);

        mPointSearchList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Converts each bean to a detail row and inserts a month header wherever the month changes,
     * comparing the first new row with the last listed row and each later row with the previous
     * new row.
     */
    private void appendHistory(List<PointHistoryBean> newData) {
        final List<MyPointDetailData> detailList = new ArrayList<>();
        Stream.of(newData)
                .map(this::createDetailItem)
                .forEachIndexed((index1, next) -> {
                    // Example: the list ends in March and the batch is March, April, April, so a
                    // header goes only before the first April row; with an empty list the first
                    // row always gets a header.
                    if (detailList.isEmpty()) {
                        if (pointDetails.isEmpty()) {
                            // 如果舊資料是空的，且新列表裡也沒有資料，直接在前面加 Header
                            detailList.add(createSectionHeader(next));
                        } else {
                            // 如果後端回傳的第一筆資料不屬於同一個月了，新增同月 Header
                            Calendar nextCal = next.getDatetimeCalendar(mContext);
                            // The last entry may be a header, which still works because
                            // createSectionHeader copies the detail's datetime.
                            Calendar latetCal = pointDetails.get(pointDetails.size() - 1).getDatetimeCalendar(mContext);
                            if (!Utility.isSameMonth(nextCal, latetCal)) {
                                detailList.add(createSectionHeader(next));
                            }
                        }
                    } else {
                        // 如果新資料裡有跨月份，也要新增下一個月的 Header
                        Calendar nextCal = next.getDatetimeCalendar(mContext);
                        Calendar latetCal = detailList.get(detailList.size() - 1).getDatetimeCalendar(mContext);
                        if (!Utility.isSameMonth(nextCal, latetCal)) {
                            detailList.add(createSectionHeader(next));
                        }
                    }
                    detailList.add(next);
                });

        adapter.addAll(detailList);
        pointDetails.addAll(detailList);
    }

    /**
     * Header rows use the title field for the month label formatted with
     * mypointdetail_sectiontitle, and keep the source datetime so month comparisons treat them
     * like details.
     */
    public MyPointDetailData createSectionHeader(MyPointDetailData src) {
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.mypointdetail_sectiontitle));
        MyPointDetailData result = new MyPointDetailData();
        result.setViewType(VIEW_TYPE_SECTION_HEADER);
        result.setTitle(sdf.format(src.getDatetimeCalendar(mContext).getTime()));
        result.setDatetime(src.getDatetime());
        return result;
    }

    public MyPointDetailData createDetailItem(PointHistoryBean src) {
        // The backend datetime is stored in the display form produced by
        // Utility.getDisplayDateFromResponse with the point_datetimeformat pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.point_datetimeformat));
        MyPointDetailData result = new MyPointDetailData();
        result.setViewType(VIEW_TYPE_DETAIL_ITEM);
        result.setId(src.getTransaction_id());
        result.setTitle(src.getTransaction_type());
        result.setDatetime(
                Utility.getDisplayDateFromResponse(mContext,
                        src.getDatetime(),
                        sdf));
        result.setAmount(src.getAmount());
        result.setMeta(src.getMeta());
        return result;
    }

    private void loadPage(int loadMode) {
        this.loadMode = loadMode;
        // A reset clears offset, rows, adapter and the scroll listener before the request, so the
        // reply starts a fresh list.
        if (loadMode == LOAD_MODE_RESET) {
            offset = 0;
            adapter.clear();
            endlessScrollListener.reset();
            pointDetails.clear();
        }

        requestBody.getRequestParameter().setOffset(offset);

        showProgressDialog();
        // Registering the key before the call keeps onLoadMore from sending another request until
        // onRequestDone removes it.
        pendingRequests.add(responseCallback.getClass().getName());
        ApiManager
                .getInstance()
                .getPointHistory(requestBody, new ApiCallbackWrapper<>(mContext, responseCallback));

    }
}
