/*
 * Shows one point type's balance, its total of points due to expire and a paged history of
 * transactions. onCreate reads the point id and date range, builds the views, then starts three
 * requests side by side: history pages through historyCallback, the member summary for the
 * balance, and the points due to expire. Each request adds a key to pendingRequests and removes it
 * when done, and checkLoadingFinished hides the progress dialog and swipe spinner once that list
 * is empty. loadType and pageOffset carry paging state between loadPage, the scroll listener and
 * historyCallback, while the tabs switch valueType and reload from the first page.
 */
package com.talrevex.wang.point;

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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmpointapi.network.ApiManager;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import common.util.helper.format.FormatHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talrevex.wang.helper.FirebaseEventHelper;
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
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpoint.button.PointButtonActions;
import com.ixvovo.mmrmpoint.button.PointButtonIds;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.local.MyPointDetailData;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter so other screens open it by path; the point id arrives as the int extra
 * my_point_detail_point_id.
 */
@Route(path = "/point/mypointdetail")
public class CustomMyPointDetailActivity extends BaseActivity {

  /**
   * Stays 0 when the intent has no extras; it goes into the history and expiring requests and
   * picks this point's balance out of the member summary.
   */
  private int pointId;
  private SearchDrawer searchDrawer;
  private EndlessScrollListener scrollListener;
  private CustomMyPointRecyclerAdapter adapter;
  private BottomButtonsBar bottomButtonsBar;
  private ButtonHelper buttonHelper;
  /**
   * Offset sent with the next history request: 0 on a reload, then the server's next value.
   */
  private int pageOffset;
  // 11: reload from the first page, 12: load the next page, 13: no more pages
  private int loadType;
  private Calendar startCalendar;
  private Calendar endCalendar;
  /**
   * Expiring total with thousands separators, shown in the dialog header; empty until the expiring
   * request succeeds.
   */
  private String expiringAmount = "";
  /**
   * Raw balance from the member summary; while it is empty, the collapsing header leaves the
   * amount's text size alone.
   */
  private String pointAmountText = "";
  private SearchPoint searchPoint;
  private List<PointDueToExpireBean> expiringPoints = new ArrayList<>();
  /**
   * Every row handed to the adapter, headers included; its last row decides whether the next page
   * must start with a new month header.
   */
  private List<MyPointDetailData> pointDetails = new ArrayList<>();
  /**
   * Keys of requests in flight, which are class names of the callback, provider or helper; being a
   * List, a key can appear more than once and each remove drops one copy.
   */
  private List<String> pendingRequests = new ArrayList<>();
  private String valueType = "positive";
  /**
   * Maps each localized tab label to its filter value, because a selected tab is resolved by its
   * text.
   */
  private Map<String, String> tabValueMap = new HashMap<>();
  /**
   * Last dialog opened from this screen, so that back closes it before anything else.
   */
  private Dialog currentDialog;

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
  @BindView(R.id.category_tab)
  TabLayout mCategoryTab;

  /**
   * Shows whatever has loaded so far: the balance in the footer, the expiring total in the header
   * and the list of expiring batches, which may be empty strings and an empty list if the requests
   * have not finished.
   */
  @OnClick(R.id.expiring_point_container)
  void expiringPointClick() {
    FirebaseEventHelper.myPointClickExpirePoint(mContext);
    CustomExpiringPointDialog expiringPointDialog = new CustomExpiringPointDialog(mContext);
    expiringPointDialog.setFooterPoint(pointAmountText);
    expiringPointDialog.setHeaderPoint(expiringAmount);
    expiringPointDialog.setPointUnit(R.string.point_unit);
    expiringPointDialog.setExpiringPoints(expiringPoints);
    expiringPointDialog.build();
    expiringPointDialog.show();
    currentDialog = expiringPointDialog.getDialog();
  }

  /**
   * Back closes an open dialog first, then an open search drawer, and only after that leaves the
   * screen.
   */
  @Override
  public void onBackPressed() {
    if (currentDialog != null && currentDialog.isShowing()) {
      currentDialog.dismiss();
      return;
    }

    if (searchDrawer.isDrawerOpen()) {
      searchDrawer.closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Order matters: initFields must set searchPoint and the calendars before setupViews reads them,
   * and setupViews must create adapter and scrollListener before loadPage uses them.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initFields();
    setupViews();
    setupBottomButtons();
    setupSearchDrawer();
    loadPage(11);
    loadMemberSummary();
    loadExpiringPoints();
  }

  @Override
  protected void onResume() {
    setGACurrentScreen(getString(R.string.screen_mypointdetail));
    super.onResume();
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_custom_my_point_detail;
  }

  /**
   * On error a white nav title with the screen name is shown and the right buttons are hidden;
   * clearing the error restores the buttons and blanks the title, and each success callback clears
   * it.
   */
  @Override
  public void setErrorStatus(boolean isError) {
    super.setErrorStatus(isError);
    if (isError) {
      setNavTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white));
      setNavTitleText(R.string.mypointdetail_title);
      setNavRightButtonContainerVisibility(false);
    } else {
      setNavRightButtonContainerVisibility(true);
      setNavTitleText("");
    }
  }

  /**
   * Builds the query range from the search configuration; a missing date item falls back to a new
   * SearchItemBean, whose date supplies the calendar.
   */
  private void initFields() {
    buttonHelper = new ButtonHelper(mContext);

    if (getIntent() != null && getIntent().getExtras() != null) {
      pointId = getIntent().getExtras().getInt("my_point_detail_point_id");
    }

    SearchHelper searchHelper = new SearchHelper(mContext);
    searchPoint = searchHelper.getPoint();

    // Search item 9 holds the end date, item 8 the start date
    endCalendar = Stream.of(searchPoint.getItems()).filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_END_DATE).findFirst().orElse(new SearchItemBean()).getDate().getCalendar();
    // Pushing the end to 23:59:59 includes the whole last day in the query.
    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
    endCalendar.set(Calendar.MINUTE, 59);
    endCalendar.set(Calendar.SECOND, 59);

    startCalendar = Stream.of(searchPoint.getItems()).filter(item -> item.getItem_id() == SearchItemBean.SEARCH_ITEM_START_DATE).findFirst().orElse(new SearchItemBean()).getDate().getCalendar();
    // Starting at midnight includes the whole first day.
    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
    startCalendar.set(Calendar.MINUTE, 0);
    startCalendar.set(Calendar.SECOND, 0);

    pageOffset = 0;
  }

  private void setupViews() {
    setNavBarBackgroundColor(ContextCompat.getColor(mContext, R.color.common_transparent));
    addNavLeftButtonImage(R.mipmap.btn_nav_back_point_n, v -> onBackPressed());
    // The search button appears only when the search configuration has items.
    if (!searchPoint.getItems().isEmpty()) {
      addNavRightButton(R.mipmap.btn_nav_search_point_n, v -> {
        FirebaseEventHelper.myPointClickSearch(mContext);
        searchDrawer.openDrawer();
      });
    }
    // The error view retries all three requests, while the empty view only reloads the history.
    setOnErrorViewClickListener(v -> {
      loadPage(11);
      loadMemberSummary();
      loadExpiringPoints();
    });
    setOnEmptyViewClickListener(v -> {
      loadPage(11);
    });

    final float bigTitleTextSize = getResources().getDimension(R.dimen.xxl);
    final float smallTitleTextSize = getResources().getDimension(R.dimen.l);

    // The offset arrives as zero or negative, so negating it gives the distance scrolled. With a
    // scroll range of 200 and an offset of -100, alpha is 0.5 and the amount's size is halfway
    // between the xxl and l dimensions.
    mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
      verticalOffset = -verticalOffset;
      float alpha = 1f - (verticalOffset / (float) (appBarLayout.getTotalScrollRange()));
      mPointName.setAlpha(alpha);
      mPointDescription.setAlpha(alpha);
      if (!TextUtils.isEmpty(pointAmountText)) {
        float step = bigTitleTextSize - smallTitleTextSize;
        final float size = bigTitleTextSize - (step * verticalOffset / (float) appBarLayout.getTotalScrollRange());
        mPointAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      }
    });

    // Pull-to-refresh resets the footer loading flag and restarts from offset 0.
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      adapter.setFooterLoading(false);
      loadPage(11);
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
    itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

    adapter = new CustomMyPointRecyclerAdapter(mContext);
    adapter.setFooterState(true);
    // The sign of FormatHelper.toInt of the amount picks the format string, so an amount of zero
    // uses the positive one.
    adapter.setDetailClickListener(pointDetail -> {

      String deltaAmount = "";
      if (FormatHelper.toInt(pointDetail.getAmount()) >= 0) {
        deltaAmount = mContext.getString(R.string.point_positiveamount, pointDetail.getAmount());
      } else {
        deltaAmount = mContext.getString(R.string.point_negativeamount, pointDetail.getAmount());
      }
      CustomPointRecordDialog pointoRecordDialog = new CustomPointRecordDialog(mContext);
      pointoRecordDialog.setHeaderTitle(pointDetail.getTitle());
      pointoRecordDialog.setHeaderPoint(deltaAmount);
      pointoRecordDialog.bindData(pointDetail);
      pointoRecordDialog.show();
      currentDialog = pointoRecordDialog.getDialog();

    });
    // A next page is requested only when no refresh is running, the last page has not been reached
    // and no history request is pending, which keeps scrolling from queueing duplicate pages.
    scrollListener = new EndlessScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int page, RecyclerView view) {
        if (!mSwipeRefreshLayout.isRefreshing()
            && loadType != 13
            && !pendingRequests.contains(historyCallback.getClass().getName())) {
          loadPage(12);
        }
      }
    };
    mPointList.setAdapter(adapter);
    mPointList.addItemDecoration(itemDecoration);
    mPointList.setLayoutManager(layoutManager);
    mPointList.addOnScrollListener(scrollListener);

    // Tabs are added before the listener is attached, so the automatic selection of the first
    // (positive) tab does not start a second load, and valueType already starts as positive.
    tabValueMap.put(getString(R.string.mypointdetail_b_positive), "positive");
    TabLayout.Tab positiveTab = mCategoryTab.newTab();
    positiveTab.setText(R.string.mypointdetail_b_positive);
    mCategoryTab.addTab(positiveTab);

    tabValueMap.put(getString(R.string.mypointdetail_b_negative), "negative");
    TabLayout.Tab negativeTab = mCategoryTab.newTab();
    negativeTab.setText(R.string.mypointdetail_b_negative);
    mCategoryTab.addTab(negativeTab);

    mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Resolves the filter from the tab label, logs which tab was chosen, and restarts paging
        // at offset 0 with the new filter.
        if (!TextUtils.isEmpty(tab.getText())) {
          String key = (String) tab.getText();
          valueType = tabValueMap.get(key);

          if (TextUtils.equals(valueType, "positive")) {
            FirebaseEventHelper.myPointSegmentPositive(mContext);
          } else {
            FirebaseEventHelper.myPointSegmentNegative(mContext);
          }

          loadPage(11);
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

  /**
   * Does nothing when there is no point info provider; otherwise the provider's class name is the
   * pending key for this request.
   */
  private void loadExpiringPoints() {
    if (getPointInfoProvider() != null) {
      String url = getPointInfoProvider().getClass().getName();
      showProgressDialog();
      pendingRequests.add(url);
      PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
      params.setPoint_id(pointId);
      getPointInfoProvider().pointDueToExpire(params, new RequestCallback<PointDueToExpireResponse>() {
        @Override
        public void onRequestSuccess(PointDueToExpireResponse response) {
          setErrorStatus(false);
          expiringPoints = response.getData();
          // Each success replaces the list and recomputes the total shown.
          updateExpiringPoint();
        }

        @Override
        public void onRequestDone(String tag) {
          pendingRequests.remove(url);
          checkLoadingFinished();
        }

        @Override
        public void onRequestFailure(boolean isSystemError, String code, String message) {
          Utility.showRequestFailureDialog(mContext, isSystemError, message);
          setErrorStatus(true);
        }
      });
    }
  }

  /**
   * One progress dialog covers all the parallel requests and stays up until every pending key has
   * been removed.
   */
  private void checkLoadingFinished() {
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
      if (mSwipeRefreshLayout.isRefreshing()) {
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }
  }

  /**
   * Confirming the drawer does not filter this list; it opens the search result screen with the
   * point id and the drawer's request body.
   */
  private void setupSearchDrawer() {
    searchDrawer = new SearchDrawer(mContext).setData(searchPoint)
        .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
      @Override
      public void onItemClick(SearchItemBean item) {
      }

      @Override
      public void onViewModeChange(int viewMode) {
      }

      @Override
      public void onOkClick(String requestBody) {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.point_router_point_point_search_result));
        routerRequest.withInt("point_search_result_point_id", pointId);
        routerRequest.withString("point_search_result_request_body", requestBody);
        routerRequest.navigation();
      }

      @Override
      public void onCancelClick() {
        //不做事
      }
    }).build();
  }

  /**
   * One shared instance serves every page, and its class name is the pending key that loadPage
   * adds and onLoadMore checks.
   */
  private RequestCallback<PointHistoryResponse> historyCallback = new RequestCallback<PointHistoryResponse>() {
    @Override
    public void onRequestSuccess(PointHistoryResponse response) {
      setErrorStatus(false);

      // A next offset no greater than the current one means there are no more pages. With
      // pageOffset 20, a next of 20 sets loadType to 13 and calls setFooterLoading(true), while a
      // next of 40 moves pageOffset to 40 for the following call.
      if (response.getNext() <= pageOffset) {
        loadType = 13;
        adapter.setFooterLoading(true);
      } else {
        pageOffset = response.getNext();
      }

      if (!response.isEmpty()) {
        setEmptyStatus(false);
        appendPointHistory(response.getData());
      } else {
        // The empty view is shown only when nothing is listed and the last page has been reached.
        if (pointDetails.isEmpty()) {
          if (loadType == 13) {
            setEmptyStatus(true);
          }
        }
      }
    }

    @Override
    public void onRequestDone(String tag) {
      pendingRequests.remove(tag);
      checkLoadingFinished();
    }

    @Override
    public void onRequestFailure(boolean isSystemError, String code, String message) {
      Utility.showRequestFailureDialog(mContext, isSystemError, message, null);
      setErrorStatus(true);
    }
  };


  /**
   * The key is added before the call, and the helper's onStart shows the progress dialog.
   */
  private void loadMemberSummary() {
    pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
    MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
      @Override
      public void onFailure(boolean isSystemError, String code, String message) {
        Utility.showRequestFailureDialog(mContext, isSystemError, message);
        setErrorStatus(true);
      }

      @Override
      public void onRequestDone() {
        pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
        checkLoadingFinished();
      }

      @Override
      public void onStart() {
        showProgressDialog();
      }

      @Override
      public void onSuccess(MemberSummaryResponse response) {
        // Looks for the summary entry whose point_id equals pointId; if none matches, the screen
        // goes into its error state.
        Stream.of(response.getData().getPoint_summary().getCurrent_point())
                .filter(points -> points.getPoint_id() == pointId).findFirst()
                .ifPresentOrElse(points -> {
                  pointAmountText = points.getAmount();
                  mPointAmount.setText(pointAmountText);
                }, () -> {
                  setErrorStatus(true);
                });
      }
    });
  }

  /**
   * Sums the amounts through FormatHelper.toInt and groups the digits: amounts 1000 and 234 give
   * "1,234", and an empty list gives "0". The container is made visible even when the total is
   * zero.
   */
  public void updateExpiringPoint() {
    int sumAmount = 0;
    if (!expiringPoints.isEmpty()) {
      sumAmount = Stream.of(expiringPoints).mapToInt(point -> FormatHelper.toInt(point.getAmount())).sum();
    }
    DecimalFormat df = new DecimalFormat("#,###");
    String amount = df.format(sumAmount);
    expiringAmount = amount;
    mExpiringPointContainer.setVisibility(View.VISIBLE);
    mExpiringPoint.setText(getString(R.string.mypointdetail_expiringpoint, expiringAmount));
  }

  private void setupBottomButtons() {
    // Keeps only the configured buttons whose ids PointButtonIds lists; clicks go to
    // PointButtonActions with a listener that wraps this activity.
    List<ButtonBean> bottomDetailBeanList = buttonHelper.getPointDetail().getBottom_button();
    List<ButtonBean> list = Stream.of(bottomDetailBeanList)
        .filter(button -> PointButtonIds.getButtonIdList().contains(button.getButton_id()))
        .toList();
    FormAdapter adapter = new FormAdapter();
    BottomButtonsBar.Builder builder = new BottomButtonsBar.Builder(mContext)
        .setDataList(list)
        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_background))
        .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_tabbar_text))
        .setStyle(LocalConfigHelper.getInstance().getMyPointDetailBottomBarStyle())
        .setClickListener(item -> PointButtonActions.onButtonClick(mContext, item, new PointButtonClickListener(CustomMyPointDetailActivity.this)));
    bottomButtonsBar = builder.build();
    adapter.addItem(bottomButtonsBar);
    mPointBottomButtons.setAdapter(adapter);
  }

  /**
   * Turns a page into rows and inserts a month header wherever the month changes. The first new
   * row is compared with the last row already shown, and each later row with the previous row in
   * this batch. If the list ends in March and the page holds March, March, April, one header is
   * added, before the April row.
   */
  private void appendPointHistory(List<PointHistoryBean> data) {
    List<MyPointDetailData> list = new ArrayList<>();
    Stream.of(data)

        .map(item -> {
          return createPointItem(item);
        })
        .forEachIndexed((index, item) -> {
          // Insert a month header before the first entry of each month
          if (list.isEmpty()) {
            if (pointDetails.isEmpty()) {
              list.add(createSectionHeader(item));
            } else if (!Utility.isSameMonth(item.getDatetimeCalendar(mContext), pointDetails.get(pointDetails.size() - 1).getDatetimeCalendar(mContext))) {
              list.add(createSectionHeader(item));
            }
          } else if (!Utility.isSameMonth(item.getDatetimeCalendar(mContext), list.get(list.size() - 1).getDatetimeCalendar(mContext))) {
            list.add(createSectionHeader(item));
          }
          list.add(item);
        });


    // Adapter and pointDetails receive the same rows so they stay in step; a reload in loadPage
    // clears both.
    adapter.addAll(list);
    pointDetails.addAll(list);

  }


  /**
   * Header row of view type 10, titled with the row's date in the section title pattern; it also
   * carries the row's datetime, so later month comparisons work when the previous row is a header.
   */
  public MyPointDetailData createSectionHeader(MyPointDetailData item) {
    SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.mypointdetail_sectiontitle));
    MyPointDetailData sectionHeader = new MyPointDetailData();
    sectionHeader.setViewType(10);
    sectionHeader.setTitle(sdf.format(item.getDatetimeCalendar(mContext).getTime()));
    sectionHeader.setDatetime(item.getDatetime());
    return sectionHeader;
  }

  /**
   * Entry row of view type 12, with the response datetime converted into the point_datetimeformat
   * display pattern.
   */
  public MyPointDetailData createPointItem(PointHistoryBean item) {
    SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.point_datetimeformat));

    MyPointDetailData point = new MyPointDetailData();
    point.setViewType(12);
    point.setId(item.getTransaction_id());
    point.setTitle(item.getTransaction_type());
    point.setDatetime(Utility.getDisplayDateFromResponse(mContext, item.getDatetime(), sdf));
    point.setAmount(item.getAmount());
    point.setMeta(item.getMeta());
    return point;
  }


  /**
   * Type 11 resets the offset, adapter, scroll listener and pointDetails before requesting offset
   * 0, while type 12 requests the current pageOffset. The request carries the date range, the
   * tab's valueType and the member access token.
   */
  private void loadPage(int type) {
    loadType = type;
    if (type == 11) {
      pageOffset = 0;
      adapter.clear();
      scrollListener.resetState();
      pointDetails.clear();
    }

    PointHistoryBody.Params params = new PointHistoryBody.Params();
    params.setOffset(pageOffset);
    params.setPoint_id(pointId);
    params.setQuery_start_datetime(mContext, startCalendar);
    params.setQuery_end_datetime(mContext, endCalendar);
    params.setValue_type(valueType);
    PointHistoryBody body = new PointHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));

    showProgressDialog();
    pendingRequests.add(historyCallback.getClass().getName());
    ApiManager.getInstance().getPointHistory(body, new ApiCallbackWrapper<>(mContext, historyCallback));
  }

  /**
   * The information screen receives the point id under the key point_search_result_point_id.
   */
  void openPointInformation() {
    FirebaseEventHelper.myPointClickInformation(mContext);
    Postcard routerRequest = ARouter.getInstance().build(getString(R.string.point_router_point_point_information));
    routerRequest.withInt("point_search_result_point_id", pointId);
    routerRequest.navigation();
  }

}
