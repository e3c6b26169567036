/*
 * Shows one point's balance, validity period, expiring total and paged transaction history, with a
 * search drawer and configurable bottom buttons. onCreate reads the point id and the filter date
 * range, builds the views, then fires the member-summary, expiring-points and point-info requests,
 * while history pages come from loadHistory. Each request adds a tag to pendingRequests and
 * removes it when done. dismissLoadingIfIdle hides the progress dialog and the swipe spinner only
 * once that list is empty. History pages advance via the server's "next" offset and are merged
 * into one list with month section headers inserted.
 */
package com.ixvovo.mmrmpoint;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmbase.helper.BaseBundleKey;
import com.ixvovo.mmrmpointapi.network.ApiManager;
import com.ixvovo.mmrmpoint.helper.PointInformationHelper;
import common.util.helper.format.FormatHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpoint.button.PointBottomButtonConfig;
import com.ixvovo.mmrmpoint.button.PointBottomButtonHandler;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import com.alibaba.android.arouter.facade.Postcard;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 功能說明：「點數明細」頁
 */


public class MyPointDetailActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.point_title)
    TextView mPointName;

    @BindView(R.id.point_point)
    TextView mPointAmount;

    @BindView(R.id.expiring_point_container)
    RelativeLayout mExpiringPointContainer;

    @BindView(R.id.expiring_point)
    TextView mExpiringPoint;

    @BindView(R.id.point_description)
    TextView mPointDescription;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.point_list)
    RecyclerView mPointList;

    @BindView(R.id.point_detail_bottom_buttons)
    FormView mPointBottomButtons;

    private ButtonHelper buttonHelper;

    private BottomButtonsBar bottomButtonsBar;

    private SearchDrawer searchDrawer;

    private SearchPoint searchPoint;

    /**
     * Read from the launching intent's extras and used as the key for every request, and for
     * matching the member summary and point-info entries. It stays 0 if no extras were passed.
     */
    private int pointId;

    /**
     * Holds the reason last given to loadHistory (11 or 12), or 13 once the server's next offset
     * stops advancing. While it is 13, onLoadMore sends no more requests and an empty page may
     * show the empty view.
     */
    private int loadState;

    /**
     * Offset sent with the next history request. It is reset to 0 by reason 11 and replaced by the
     * response's next value only when that value is larger.
     */
    private int offset;

    /**
     * Comma-grouped sum of the expiring amounts, filled by updateExpiringPoint and passed to the
     * expiring-points dialog.
     */
    private String expiringPointText = "";

    /**
     * Balance text from the member summary. While it is empty the app-bar listener leaves the
     * amount's text size alone.
     */
    private String pointAmountText = "";

    private List<PointDueToExpireBean> expiringPoints = new ArrayList<>();

    /**
     * Mirrors the adapter's contents, including section-header entries. appendRecords compares
     * against its last element to decide whether a new month header is needed.
     */
    private List<MyPointDetailData> records = new ArrayList<>();

    /**
     * Tags, mostly class names, of requests still in flight. List.remove drops only one matching
     * entry, so each add must be paired with exactly one remove, or the progress dialog never
     * closes.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private Calendar startCalendar;

    private Calendar endCalendar;

    private MyPointDetailRecyclerAdapter recordAdapter;

    private EndlessScrollListener paginationListener;

    /**
     * Last dialog shown from this screen, so that back can dismiss it before closing the drawer or
     * the activity.
     */
    private Dialog currentDialog;

    /**
     * Shared by every history request, so its class name also serves as the tag that onLoadMore
     * checks to avoid overlapping page loads.
     */
    private RequestCallback<PointHistoryResponse> historyCallback = new RequestCallback<PointHistoryResponse>() {
        @Override
        public void onRequestSuccess(PointHistoryResponse pointHistoryResponse) {
            setErrorStatus(false);
            // The end is detected when next does not move past the current offset. For example,
            // offset 0 and next 20 moves offset to 20, while a later reply with next 20 at offset
            // 20 sets state 13 and marks the footer as loaded.
            if (pointHistoryResponse.getNext() <= offset) {
                //不重新讀取新資料
                loadState = 13;
                recordAdapter.setFooterLoaded(true);
            } else {
                offset = pointHistoryResponse.getNext();
            }
            if (!pointHistoryResponse.isEmpty()) {
                setEmptyStatus(false);
                appendRecords(pointHistoryResponse.getData());
            } else {
                // The empty view is shown only when nothing has ever been appended and no further
                // page will be requested.
                if (records.isEmpty() && loadState == 13) {
                    setEmptyStatus(true);
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes the tag given to this callback by the request layer, then checks whether
            // anything is still loading.
            pendingRequests.remove(tag);
            dismissLoadingIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMsg, null);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.point_activity_my_point_detail;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open record or expiring dialog first, then the search drawer, and only
        // then leaves the screen.
        if((currentDialog != null) && currentDialog.isShowing()){
            currentDialog.dismiss();
            return;
        }
        if(searchDrawer.isDrawerOpen()){
            searchDrawer.closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first: initViews reads searchPoint, and initBottomButtons needs
        // buttonHelper.
        initData();
        initViews();
        initBottomButtons();
        initSearchDrawer();
        loadMemberSummary();
        loadExpiringPoints();
        loadPointInfo();
    }

    @Override
    protected void onResume() {
        setGACurrentScreen(getString(R.string.screen_mypointdetail));
        super.onResume();
    }

    @Override
    public void setErrorStatus(boolean status) {
        // In the error state the title is set to the page name in white and the right nav buttons
        // are hidden. Otherwise the right buttons come back and the title is cleared.
        super.setErrorStatus(status);
        if (status) {
            setNavTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white));
            setNavTitleText(R.string.mypointdetail_title);
            setNavRightButtonContainerVisibility(false);
        } else {
            setNavRightButtonContainerVisibility(true);
            setNavTitleText("");
        }
    }

    private void initData() {
        buttonHelper = new ButtonHelper(mContext);
        if (getIntent() != null && getIntent().getExtras() != null) {
            pointId = getIntent().getExtras().getInt(BaseBundleKey.MY_POINT_DETAIL_POINT_ID);
        }
        // Both dates come from the saved search filter. If no item with the wanted id exists, a
        // default SearchItemBean is used instead.
        searchPoint = new SearchHelper(mContext).getPoint();
        // 取得篩選器中的"結束日期"
        endCalendar = Stream.of(searchPoint.getItems())
                .filter((Predicate<SearchItemBean>) bean -> bean.getItem_id() == SearchItemBean.SEARCH_ITEM_END_DATE)
                .findFirst()
                .orElse(new SearchItemBean())
                .getDate()
                .getCalendar();
        // 結束日期時分秒設為23:59:59
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        // The time is pushed to 23:59:59 so the end date is included as a whole day in the query.
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        // 取得篩選器中的"起始日期"
        startCalendar = Stream.of(searchPoint.getItems())
                .filter((Predicate<SearchItemBean>) bean -> bean.getItem_id() == SearchItemBean.SEARCH_ITEM_START_DATE)
                .findFirst()
                .orElse(new SearchItemBean())
                .getDate()
                .getCalendar();
        // 起始日期時分秒設為00:00:00
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        // The time is set to 00:00:00 so the query covers the whole start day.
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        offset = 0;
    }

    private void initViews() {
        float titleMaxSize = getResources().getDimension(R.dimen.xxl);
        float titleMinSize = getResources().getDimension(R.dimen.l);

        setNavBarBackgroundColor(ContextCompat.getColor(mContext, R.color.common_transparent));
        addNavLeftButtonImage(R.mipmap.btn_nav_back_point_n, v -> onBackPressed());
        // The search button appears only when the filter has at least one item; its lambda reads
        // searchDrawer when clicked, after initSearchDrawer has run.
        if(!searchPoint.getItems().isEmpty()){
            addNavRightButton(R.mipmap.btn_nav_search_point_n, v -> searchDrawer.openDrawer());
        }
        // Retrying from the error view reloads the history from the first page and repeats all
        // three header requests.
        setOnErrorViewClickListener(v -> {
                    loadHistory(11);
                    loadPointInfo();
                    loadMemberSummary();
                    loadExpiringPoints();
                }
        );
        setOnEmptyViewClickListener(v -> loadHistory(11));
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 (expanded) to minus the total scroll range. With a range
            // of 200 and an offset of -50, alpha is 1 - 50/200 = 0.75.
            float alpha = 1 - ((float)(-verticalOffset)/appBarLayout.getTotalScrollRange());
            mPointName.setAlpha(alpha);
            mPointDescription.setAlpha(alpha);

            if (!TextUtils.isEmpty(pointAmountText)) {
                // The amount text shrinks linearly from the xxl to the l dimension as the bar
                // collapses. Halfway collapsed it is the average of the two sizes.
                float textSize = titleMaxSize - (titleMaxSize - titleMinSize) * (-verticalOffset) / appBarLayout.getTotalScrollRange();
                mPointAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh clears the loaded footer flag and restarts from offset 0. The
            // spinner is stopped by dismissLoadingIfIdle.
            recordAdapter.setFooterLoaded(false);
            loadHistory(11);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        recordAdapter = new MyPointDetailRecyclerAdapter(mContext);
        recordAdapter.setFooterState(true);
        recordAdapter.setOnDetailClickListener(data ->{
            String point;
            // The amount string is parsed to an int only to pick the positive or negative format
            // resource. The shown text still uses the original string.
            if(FormatHelper.toInt(data.getAmount()) >= 0){
                point = mContext.getString(R.string.point_positiveamount, data.getAmount());
            } else {
                point = mContext.getString(R.string.point_negativeamount, data.getAmount());
            }

            PointRecordDialog pointRecordDialog = new PointRecordDialog(mContext);
            pointRecordDialog.setHeaderTitle(data.getTitle());
            pointRecordDialog.setHeaderPoint(point);
            pointRecordDialog.addMetaList(buildRecordDetails(data));
            pointRecordDialog.show();
            // The dialog is kept so that onBackPressed can close it.
            currentDialog = pointRecordDialog.getDialog();
        });

        paginationListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView recyclerView) {
                // A page load is skipped while a refresh is running, after the end is reached, or
                // while another history request is still pending.
                if (!mSwipeRefreshLayout.isRefreshing() &&
                        loadState != 13 &&
                        !pendingRequests.contains(historyCallback.getClass().getName())) {
                    loadHistory(12);
                }
            }
        };
        mPointList.setAdapter(recordAdapter);
        mPointList.addItemDecoration(itemDecoration);
        mPointList.setLayoutManager(layoutManager);
        mPointList.addOnScrollListener(paginationListener);
    }

    private void loadMemberSummary() {
        // The tag is added before the call, while the progress dialog is shown from onStart.
        // onRequestDone removes the same tag.
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(MemberSummaryResponse data) {
                setErrorStatus(false);
                // Finds the summary entry whose point_id equals pointId. If none matches, the
                // screen goes into the error state and the amount is left unchanged.
                Stream.of(data.getData().getPoint_summary().getCurrent_point())
                        .filter((Predicate<CurrentPointSummaryBean>) bean -> bean.getPoint_id() == pointId)
                        .findFirst()
                        .ifPresentOrElse(
                                payload -> {
                                    pointAmountText = payload.getAmount();
                                    mPointAmount.setText(pointAmountText);
                                },
                                () -> setErrorStatus(true));
            }

            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissLoadingIfIdle();
            }
        });
    }

    private void loadExpiringPoints(){
        // Without a point-info provider the request is skipped entirely and no tag is added.
        if(getPointInfoProvider() == null){
            return;
        }
        // The class name is captured once so that onRequestDone removes exactly the tag that was
        // added.
        String className = getPointInfoProvider().getClass().getName();
        showProgressDialog();
        pendingRequests.add(className);
        PointDueToExpireBody.Params pointDueToExpireRequestParams = new PointDueToExpireBody.Params();
        pointDueToExpireRequestParams.setPoint_id(pointId);
        getPointInfoProvider().pointDueToExpire(pointDueToExpireRequestParams, new RequestCallback<PointDueToExpireResponse>() {
            @Override
            public void onRequestSuccess(PointDueToExpireResponse data) {
                setErrorStatus(false);
                expiringPoints = data.getData();
                // The expiring row is filled and shown only when at least one expiring entry
                // exists.
                if(!expiringPoints.isEmpty()){
                    updateExpiringPoint();
                }
            }

            @Override
            public void onRequestDone(String tag) {
                pendingRequests.remove(className);
                dismissLoadingIfIdle();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String errorCode, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
                setErrorStatus(true);
            }
        });
    }

    private void loadPointInfo(){
        String className = PointInformationHelper.getInstance().getClass().getName();
        Set<Integer> pointIds = new HashSet<>();
        pointIds.add(pointId);

        showProgressDialog();
        pendingRequests.add(className);
        // The response is keyed by point id, so get(pointId) returns this point's entry. A missing
        // entry or an empty response puts the screen into the error state.
        PointInformationHelper.getInstance().getPointInformation(mContext, pointIds, pointInformationResponse -> {
            setErrorStatus(false);
            SimpleDateFormat formatPointDateTime = new SimpleDateFormat(getString(R.string.mypointdetail_durationdatetimeformat));
            if(!pointInformationResponse.isEmpty()){
                PointInformationResponseBean pointInformation = pointInformationResponse.get(pointId);
                if(pointInformation != null){
                    mPointName.setText(pointInformation.getTitle());
                    // With hide_duration the description is the normal-point text. Otherwise it
                    // shows the circulation start and end, formatted with the duration pattern.
                    if(pointInformation.isHide_duration()){
                        mPointDescription.setText(R.string.mypoint_normalpoint);
                    } else {
                        String startDatetime = Utility.getDisplayDateFromResponse(mContext, pointInformation.getPoint_circulate_start_datetime(), formatPointDateTime);
                        String endDatetime = Utility.getDisplayDateFromResponse(mContext, pointInformation.getPoint_circulate_end_datetime(), formatPointDateTime);

                        String description = getString(R.string.mypointdetail_duration, startDatetime, endDatetime);
                        mPointDescription.setText(description);
                    }
                } else {
                    setErrorStatus(true);
                }
            } else {
                setErrorStatus(true);
            }
            // Both the success and failure lambdas remove the tag themselves, because this helper
            // takes plain lambdas rather than a callback with a done hook.
            pendingRequests.remove(className);
            dismissLoadingIfIdle();
        }, false, (isServerError, errorCode, errorMsg) -> {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMsg);
            setErrorStatus(true);
            pendingRequests.remove(className);
            dismissLoadingIfIdle();
        });
    }

    private void dismissLoadingIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // The swipe spinner is stopped here too, so a refresh ends only when all pending
            // requests have finished.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @OnClick(R.id.expiring_point_container)
    void expiringPointClick(){
        ExpiringPointDialog expiringPointDialog = new ExpiringPointDialog(mContext);
        expiringPointDialog.setFooterPoint(pointAmountText);
        expiringPointDialog.setHeaderPoint(expiringPointText);
        expiringPointDialog.setPointUnitResId(R.string.point_unit);
        expiringPointDialog.setExpiringPoints(expiringPoints);
        expiringPointDialog.refreshForm();
        expiringPointDialog.show();
        currentDialog = expiringPointDialog.getDialog();
    }

    public void updateExpiringPoint() {
        // Amounts are strings, so each is converted to an int before summing. DecimalFormat
        // "#,###" then turns 1234567 into "1,234,567".
        int amount = Stream.of(expiringPoints)
                .mapToInt((ToIntFunction<PointDueToExpireBean>) pointDueToExpireBean -> FormatHelper.toInt(pointDueToExpireBean.getAmount()))
                .sum();
        DecimalFormat formatter = new DecimalFormat("#,###");
        expiringPointText = formatter.format(amount);
        // The container is made visible only here, after a non-empty expiring list.
        mExpiringPointContainer.setVisibility(View.VISIBLE);
        mExpiringPoint.setText(getString(R.string.mypointdetail_expiringpoint, expiringPointText));
    }

    /**
     * The transaction id and time come first, followed by the record's own meta key/value pairs,
     * in that order.
     */
    private List<KeyValueBean> buildRecordDetails(MyPointDetailData data){
        KeyValueBean txnIdInfo = new KeyValueBean();
        txnIdInfo.setKey(mContext.getString(R.string.point_txnid));
        txnIdInfo.setValue(data.getId());
        KeyValueBean txnDatetime = new KeyValueBean();
        txnDatetime.setKey(mContext.getString(R.string.point_txndatetime));
        txnDatetime.setValue(data.getDatetime());
        List<KeyValueBean> details = new ArrayList<>();
        details.add(txnIdInfo);
        details.add(txnDatetime);
        details.addAll(data.getMeta());
        return details;
    }

    private void initSearchDrawer() {
        searchDrawer  = new SearchDrawer(mContext)
                .setData(searchPoint)
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onViewModeChange(int mode) {

                    }

                    @Override
                    public void onOkClick(String requestBody) {
                        // OK opens the search-result route with this point id and the drawer's
                        // request body. The other drawer callbacks do nothing.
                        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.point_router_point_point_search_result));
                        routerRequest.withInt("point_search_result_point_id", pointId);
                        routerRequest.withString("point_search_result_request_body", requestBody);
                        routerRequest.navigation();
                    }

                    @Override
                    public void onItemClick(SearchItemBean data) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .build();
    }

    private void initBottomButtons(){
        // Only buttons whose id appears in PointBottomButtonConfig's list are kept from the
        // configured point-detail buttons.
        List<ButtonBean> bottomButtonList = Stream.of(buttonHelper.getPointDetail().getBottom_button())
                .filter((Predicate<ButtonBean>) bean -> PointBottomButtonConfig.getButtonIdList().contains(bean.getButton_id()))
                .toList();
        String buttonStyle = LocalConfigHelper.getInstance().getMyPointDetailBottomBarStyle();
        FormAdapter formAdapter = new FormAdapter();

        BottomButtonsBar.Builder builder = new BottomButtonsBar.Builder(mContext)
                .setDataList(bottomButtonList)
                .setStyle(buttonStyle)
                .setClickListener(bean -> PointBottomButtonHandler.onBottomButtonsItemClick(mContext, bean, () -> openPointInformation()));
        // Only the "text" and "icon" styles get explicit colours. Any other style keeps the
        // builder's defaults.
        if (TextUtils.equals(buttonStyle, "text")) {
            builder.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_bottom_main_background))
                    .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_bottom_main_text));
        } else if (TextUtils.equals(buttonStyle, "icon")) {
            builder.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
                    .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text));
        }
        bottomButtonsBar = builder.build();
        formAdapter.addFormItem(bottomButtonsBar);
        mPointBottomButtons.setAdapter(formAdapter);
    }

    /**
     * Section headers are inserted whenever the month changes. For example, if the old list ends
     * in March and the new page is [March, April, April], no header goes before the first March
     * record, one goes before the first April record, and none before the second.
     */
    private void appendRecords(List<PointHistoryBean> newRecords) {
        final List<MyPointDetailData> recordsWithSectionHeaders = new ArrayList<>();
        Stream.of(newRecords)
                .map(this::toRecord)
                .forEachIndexed((i, record) -> {
                    if (recordsWithSectionHeaders.isEmpty()) {
                        // 如果是import進來的列表
                        if (records.isEmpty()) {
                            // 而且先前完全沒有資料, 則給予section header
                            recordsWithSectionHeaders.add(createSectionHeader(record));
                        } else {
                            // 判斷import進來的點數紀錄是否跟舊的list最後一筆點數紀錄在同一月
                            Calendar inputCalendar = record.getDatetimeCalendar(mContext);
                            Calendar existingCalendar = records.get(records.size() - 1).getDatetimeCalendar(mContext);
                            // 如果不是同一個月，則給予section header
                            if(!Utility.isSameMonth(inputCalendar, existingCalendar)) {
                                recordsWithSectionHeaders.add(createSectionHeader(record));
                            }
                        }
                    } else {
                        // 判斷import進來的點數紀錄是否跟此次新增的list最後一筆點數紀錄在同一月, 但如果指是import進來的list，前面那個if是用來判斷舊的list最後一筆
                        // 因為上一次新增的list可能與這一次的list具有同一個月的紀錄，必須要排除掉這個狀況
                        Calendar inputCalendar = record.getDatetimeCalendar(mContext);
                        // The last element may itself be a header. That is harmless, because a
                        // header copies its record's datetime and so has the same month.
                        Calendar outputCalendar = recordsWithSectionHeaders.get(recordsWithSectionHeaders.size() - 1).getDatetimeCalendar(mContext);
                        if (!Utility.isSameMonth(inputCalendar, outputCalendar)) {
                            recordsWithSectionHeaders.add(createSectionHeader(record));
                        }
                    }
                    recordsWithSectionHeaders.add(record);
                });

        // The same header-augmented list goes to both the adapter and records, keeping the two in
        // step.
        recordAdapter.addAll(recordsWithSectionHeaders);
        records.addAll(recordsWithSectionHeaders);
    }

    public MyPointDetailData createSectionHeader(MyPointDetailData data) {
        SimpleDateFormat formatPointSectionTitle = new SimpleDateFormat(getString(R.string.mypointdetail_sectiontitle));
        MyPointDetailData sectionHeader = new MyPointDetailData();
        sectionHeader.setViewType(MyPointDetailData.VIEW_TYPE_SECTION_HEADER);
        // The header title is the record's date formatted with the section-title pattern, and its
        // datetime copies the record's, for later month comparisons.
        sectionHeader.setTitle(formatPointSectionTitle.format(data.getDatetimeCalendar(mContext).getTime()));
        sectionHeader.setDatetime(data.getDatetime());
        return sectionHeader;
    }

    /**
     * 把 PointHistoryBean 物件轉成 MyPointDetailData 物件
     */
    public MyPointDetailData toRecord(PointHistoryBean oneStepRecordData) {
        SimpleDateFormat datetimeFormat = new SimpleDateFormat(mContext.getString(R.string.point_datetimeformat));
        MyPointDetailData record = new MyPointDetailData();
        record.setViewType(MyPointDetailData.VIEW_TYPE_POINT_DATA);
        record.setId(oneStepRecordData.getTransaction_id());
        record.setTitle(oneStepRecordData.getTransaction_type());
        // The stored datetime is the response time reformatted with the point datetime pattern.
        // Month comparisons parse it back through getDatetimeCalendar.
        record.setDatetime(Utility.getDisplayDateFromResponse(mContext, oneStepRecordData.getDatetime(), datetimeFormat));
        record.setAmount(oneStepRecordData.getAmount());
        record.setMeta(oneStepRecordData.getMeta());
        return record;
    }

    private void loadHistory(int reason) {
        // Reason 11 restarts from the first page: it resets the offset, the adapter, the scroll
        // listener's paging state and records. Reason 12 continues from the current offset.
        loadState = reason;
        if (reason == 11) {
            offset = 0;
            recordAdapter.clear();
            paginationListener.resetState();
            records.clear();
        }
        PointHistoryBody.Params params = new PointHistoryBody.Params();
        params.setOffset(offset);
        params.setPoint_id(pointId);
        params.setQuery_start_datetime(mContext, startCalendar);
        params.setQuery_end_datetime(mContext, endCalendar);
        PointHistoryBody pointHistoryBody = new PointHistoryBody(
                params,
                MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // The tag is the callback's class name, which onLoadMore checks to block overlapping page
        // loads.
        pendingRequests.add(historyCallback.getClass().getName());
        ApiManager.getInstance().getPointHistory(pointHistoryBody, new ApiCallbackWrapper<>(mContext, historyCallback));
    }

    void openPointInformation(){
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.point_router_point_point_information));
        // The point id goes under the same extra key used by the search-result route.
        routerRequest.withInt("point_search_result_point_id", pointId);
        routerRequest.navigation();
    }
}
