/*
 * Shows the transaction history for the member's card as a paged list. onCreate loads the saved
 * date range, builds the search drawer and requests the member card. The card number triggers
 * setupViews, which creates the adapter, refresh and scroll listeners. Each page request sends the
 * page number, both dates and the card number. A non-empty page starts a brand lookup, and rows
 * reach the adapter only once that lookup returns. pendingRequests holds one key per call in
 * flight, and the dialog and refresh spinner close only when it is empty.
 */
package com.talrevex.wang.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.api.TransactionApi;
import com.talrevex.wang.model.backend.transaction.CustomTransactionHistoryBody;
import com.talrevex.wang.model.backend.transaction.CustomTransactionListResponse;
import com.talrevex.wang.model.backend.transaction.Saleh;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.MemberCardInfoBean;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;
import com.wowprimeapp.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/transaction/txhistory")
public class CustomTransactionHistoryActivity extends BaseActivity {

  /**
   * Assigned by the router injection class. The transaction callback skips the brand lookup when
   * it is null.
   */
  BaseBrandInfoProvider brandInfoProvider;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.tx_list)
  RecyclerView mTxList;

  private SearchDrawer searchDrawer;
  private EndlessScrollListener endlessScrollListener;
  private CustomTransactionHistoryRecyclerAdapter adapter;
  /**
   * Loaded in initDates. It supplies the date range, the drawer data and whether the search button
   * appears.
   */
  private SearchTransaction searchTransaction;
  /**
   * Taken from the member card response and sent with every transaction page request.
   */
  private String memberCardNumber;

  /**
   * Next page to request, starting at 1. Only a successful response that is not the last page
   * advances it.
   */
  private int page;
  private Calendar startDate;
  private Calendar endDate;
  private int requestMode;

  /**
   * Maps brand code to brand info. It accumulates across pages and is handed to the adapter by
   * reference.
   */
  private Map<String, BrandInformationBean> brandInfoMap = new HashMap<>();

  /**
   * Keys are class names, and duplicates are allowed. Emptiness gates both closing the dialog and
   * loading the next page.
   */
  private List<String> pendingRequests = new ArrayList<>();

  private RequestCallback memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
    @Override
    public void onRequestSuccess(GetMemberCardResponse response) {
      MemberCardInfoBean memberCardInfoBean = response.getData().getCode_info();
      // Uses the value of the first card info entry, so the response must hold at least one.
      memberCardNumber = memberCardInfoBean.getCard_info().get(0).getValue();
      // Views are built only once the card number exists, because every transaction request
      // carries it.
      setupViews();
    }

    @Override
    public void onRequestDone(String key) {
      // The key added in fetchMemberCard is this callback's class name. Removing a key that is not
      // in the list changes nothing.
      pendingRequests.remove(key);
      dismissLoadingIfIdle();
    }

    @Override
    public void onRequestFailure(boolean unknownError, String rtnCode, String rtnMessage) {
      Utility.showRequestFailureDialog(mContext, unknownError, rtnMessage);
      setErrorStatus(true);
    }
  };

  private RequestCallback transactionCallback = new RequestCallback<CustomTransactionListResponse>() {
    @Override
    public void onRequestSuccess(CustomTransactionListResponse response) {
      setErrorStatus(false);
      // Compares the response's last page with the page just requested. With lastpage 3 and page
      // 3, the mode becomes 13 and the footer shows the end text. With page 2, the counter moves
      // to 3 for the next load.
      if (response.getData().getLastpage() <= page) {
        requestMode = 13;
        adapter.setLastPage(true);
      } else {
        page++;
      }

      if (!response.getData().getSale().isEmpty()) {
        setEmptyStatus(false);

        //取得不重複的品牌代碼
        List<String> brandCodeList = Stream
                .of(response.getData().getSale())
                .map(new Function<Saleh, String>() {
                  public String apply(Saleh saleh) {
                    return saleh.getBrnd_id();
                  }
                })
                .distinct()
                .toList();

        if (brandInfoProvider != null) {
          // This second key makes the dialog and next-page loading wait for the brand lookup as
          // well as the transaction call.
          pendingRequests.add(brandInfoProvider.getClass().getName());
          brandInfoProvider.getBrandInformationFromBrandCode(brandCodeList, new BrandCodeInfoDataCallback() {
            public void onBrandInformationLoaded(Map<String, BrandInformationBean> brandInformationBeanMap) {
              // Merges rather than replaces, so brands from earlier pages stay in the same map the
              // adapter holds.
              brandInfoMap.putAll(BrandInfoHelper.getInstance().brandCodeMapExcludeSpecifiedBrand(brandInformationBeanMap));
              pendingRequests.remove(brandInfoProvider.getClass().getName());

              //完成後將品牌信資料傳給 Adapter 顯示圖片，再將sale的資料渲染
              adapter.setBrandInfoMap(brandInfoMap);
              adapter.addAll(BrandInfoHelper.getInstance().transactionDataExcludeSpecifiedBrand(response.getData().getSale(), brandInfoMap));
              // Runs after this lookup's key is gone, so the dialog closes only if the transaction
              // call has also cleared its key.
              dismissLoadingIfIdle();
            }
          });
        }
      } else {
        setEmptyStatus(true);
      }
    }

    @Override
    public void onRequestDone(String key) {
      pendingRequests.remove(key);
      dismissLoadingIfIdle();
    }

    @Override
    public void onRequestFailure(boolean unknownError, String rtnCode, String rtnMessage) {
      Utility.showRequestFailureDialog(mContext, unknownError, rtnMessage, null);
      setErrorStatus(true);
    }
  };

  @Override
  public void onBackPressed() {
    // Back first closes an open search drawer; only with the drawer closed does back leave the
    // screen.
    if (searchDrawer.isDrawerOpen()) {
      searchDrawer.closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNavTitleText(R.string.txnhistory_title);
    // initDates must run before setupDrawer, since the drawer receives the searchTransaction that
    // initDates loads.
    initDates();
    setupDrawer();
    // Until the views are set up, retrying from the error view repeats the member card request.
    setOnErrorViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fetchMemberCard();
      }
    });
    fetchMemberCard();
  }

  @Override
  protected int getContentView() {
    return R.layout.custom_transaction_activity_transaction_history;
  }

  @Override
  protected void onResume() {
    super.onResume();
    setGACurrentScreen(getString(R.string.screen_txnhistory));
  }

  private void setupViews() {
    // The search button is added only when the saved search has items.
    if (!searchTransaction.getItems().isEmpty()) {
      addNavRightButton(R.mipmap.btn_nav_search_std_n, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          searchDrawer.openDrawer();
        }
      });
    }
    setOnEmptyViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both retry paths use mode 12, so they request the current page counter and do not clear
        // the list.
        loadTransactions(12);
      }
    });
    setOnErrorViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadTransactions(12);
      }
    });

    //設置 mSwipeRefreshLayout 的下拉刷新
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Clears the last-page flag so the footer returns to the progress bar. Mode 11 then resets
        // page to 1 and empties the list.
        adapter.setLastPage(false);
        loadTransactions(11);
      }
    });
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    final DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
    itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

    adapter = new CustomTransactionHistoryRecyclerAdapter(mContext);
    adapter.setOnItemClickListener(new CustomTransactionHistoryRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(Saleh info) {
        // Opens the detail screen with this row's sale id as the extra.
        Postcard request = ARouter.getInstance().build(getString(R.string.router_tx_txhistory_record));
        request.withString("transaction_detail_transaction_id", info.getSale_id());
        request.navigation(mContext);
      }
    });

    // The listener's own page argument goes unused; loadTransactions reads the activity's page
    // field.
    endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
      @Override
      public void onLoadMore(int page, RecyclerView view) {
        if (!mSwipeRefreshLayout.isRefreshing() //避免有在刷新時還在繼續叫下一頁
                && requestMode != 13 //避免footer 呼叫停止加載時會一直觸發 api call。
                && pendingRequests.isEmpty() //避免頁面還沒渲染結束就繼續加載下一個
        ) {
          loadTransactions(12);
          adapter.setFooterState(true);
        }
      }
    };

    mTxList.setAdapter(adapter);
    mTxList.addItemDecoration(itemDecoration);
    mTxList.setLayoutManager(linearLayoutManager);
    mTxList.addOnScrollListener(endlessScrollListener);
  }

  private void initDates() {
    SearchHelper searchHelper = new SearchHelper(mContext);
    searchTransaction = searchHelper.getTransaction();

    SearchItemBean endDateSearchItemBean = Stream
            .of(searchTransaction.getItems())
            .filter(new Predicate<SearchItemBean>() {
              @Override
              public boolean test(SearchItemBean searchItemBean) {
                // A missing end or start item falls back to a new SearchItemBean, whose date is
                // then used.
                return searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_END_DATE;
              }
            })
            .findFirst()
            .orElse(new SearchItemBean());
    endDate = endDateSearchItemBean.getDate().getCalendar();
    // Only the date part reaches the request, because loadTransactions formats with yyyyMMdd.
    endDate.set(Calendar.HOUR_OF_DAY, 23);
    endDate.set(Calendar.MINUTE, 59);
    endDate.set(Calendar.SECOND, 59);

    SearchItemBean startDateSearchItemBean = Stream
            .of(searchTransaction.getItems())
            .filter(new Predicate<SearchItemBean>() {
              @Override
              public boolean test(SearchItemBean searchItemBean) {
                return searchItemBean.getItem_id() == SearchItemBean.SEARCH_ITEM_START_DATE;
              }
            })
            .findFirst()
            .orElse(new SearchItemBean());
    startDate = startDateSearchItemBean.getDate().getCalendar();
    startDate.set(Calendar.HOUR_OF_DAY, 0);
    startDate.set(Calendar.MINUTE, 0);
    startDate.set(Calendar.SECOND, 0);

    // Paging starts at 1, the same value a refresh resets to.
    page = 1;
  }

  private void setupDrawer() {
    searchDrawer = new SearchDrawer(mContext)
            .setData(searchTransaction)
            .addDrawerListener(new DrawerLayout.DrawerListener() {
              @Override
              public void onDrawerStateChanged(int newState) {

              }

              @Override
              public void onDrawerOpened(View drawerView) {

              }

              @Override
              public void onDrawerSlide(View drawerView, float slideOffset) {

              }

              @Override
              public void onDrawerClosed(View drawerView) {

              }
            })
            .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
              @Override
              public void onViewModeChange(int viewMode) {

              }

              @Override
              public void onItemClick(SearchItemBean searchItemBean) {

              }

              @Override
              public void onOkClick(String requestBody) {
                // Hands the drawer's request body to the search result screen; this screen's list
                // is left as is.
                Postcard request = ARouter.getInstance().build(getString(R.string.router_tx_txhistory_search));
                request.withString("transaction_search_result_request_body", requestBody);
                request.navigation();
              }

              @Override
              public void onCancelClick() {

              }
            })
            .build();
  }

  private void fetchMemberCard() {
    showProgressDialog();
    GetMemberCardBody body = new GetMemberCardBody();
    // Added before the call, so dismissLoadingIfIdle keeps the dialog up until the member card
    // request completes.
    pendingRequests.add(memberCardCallback.getClass().getName());
    MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<>(mContext, memberCardCallback));
  }

  private void dismissLoadingIfIdle() {
    // Called from every completion path. It hides the dialog and stops the refresh spinner only
    // when no key remains.
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
      if (mSwipeRefreshLayout.isRefreshing()) {
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }
  }

  // 11: refresh from the first page, 12: load the next page
  private void loadTransactions(int pageMode) {
    // Stored for the scroll listener. A new call overwrites 13, which lets loading resume after a
    // refresh.
    requestMode = pageMode;
    if (pageMode == 11) {
      // A refresh restarts at page 1, empties the adapter and resets the scroll listener's state.
      page = 1;
      adapter.clear();
      endlessScrollListener.resetState();
    }
    showProgressDialog();
    // Every page request uses the same key. With two calls in flight the list holds it twice, and
    // each done callback removes one copy.
    pendingRequests.add(transactionCallback.getClass().getName());
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    CustomTransactionHistoryBody body = new CustomTransactionHistoryBody(
            String.valueOf(page),
            sdf.format(startDate.getTime()),
            sdf.format(endDate.getTime()),
            memberCardNumber
    );
    TransactionApi.getInstance().getTransactionHistory(body, new ApiCallbackWrapper(mContext, transactionCallback));
  }
}
