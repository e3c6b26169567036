/*
 * Shows the signed-in member's voucher orders page by page, and lets the member open an order's
 * record or pay for it. Each page is fetched through ApiManager, and then the vouchers and brands
 * it mentions are looked up through two providers. New orders wait in pendingOrders until every
 * lookup has answered; they then get brand names and images and are appended to the adapter.
 * pendingRequests is the shared in-flight count: each request adds a name, each answer removes
 * one, and checkRequestsDone acts only when it is empty. loadOrderList refuses to start while
 * anything is pending, which serialises swipe refresh, endless scroll, error retry and the refresh
 * flag checked in onResume.
 */
package com.ixvovo.mmrmvoucher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import com.common.api.provider.VoucherInfoProvider;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmvoucher.adapter.MyVoucherOrderHistoryRecyclerAdapter;
import com.ixvovo.mmrmvoucher.helper.VoucherPaymentReflectHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;
import com.ixvovo.mmrmvoucher.model.MyVoucherOrderListData;
import com.ixvovo.mmrmvoucher.model.VoucherInfoData;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderListBody;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderListResponse;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInfoBean;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through ARouter by this path; every request it makes carries the member access token
 * from MemberHelper.
 */
@Route(path = "/voucher/my_voucher_order_history")
public class MyVoucherOrderHistoryActivity extends BaseActivity {

    /**
     * Assigned by MyVoucherOrderHistoryActivity_ViewBinding, which fails if the layout lacks
     * either id.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.order_list)
    RecyclerView mOrderList;

    /**
     * views declaration
     */
    private MyVoucherOrderHistoryRecyclerAdapter orderAdapter;
    private EndlessScrollListener scrollListener;

    /**
     * request parameter
     * requestType: 11 reloads from the first page, 12 loads the next page, 13 means no more data
     */
    private String selectedOrderNo;
    private int requestType;
    /**
     * Page number sent with the next order list request: reset to 0 by a reload, then replaced by
     * the response's next value while that value keeps growing.
     */
    private int nextPage;

    /**
     * request response
     */
    private Map<Integer, VoucherInformationBean> voucherInfoMap = new HashMap<>();
    /**
     * Brand details keyed by brand id, filled by loadBrandInfo and read in applyBrandInfoAndShow;
     * like voucherInfoMap it keeps entries across pages and reloads.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Orders of the page just received, held back until all lookups finish, then moved into the
     * adapter and emptied.
     */
    private List<MyVoucherOrderListData> pendingOrders = new ArrayList<>();

    /**
     * Names of requests still in flight, one entry per call; being a List, a name added twice, as
     * when two brand lookups overlap, must be removed twice before the list counts as empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private RequestCallback<MyVoucherOrderListResponse> orderListCallback = new RequestCallback<MyVoucherOrderListResponse>() {
        @Override
        public void onRequestSuccess(MyVoucherOrderListResponse response) {
            // With nextPage 1, a response with next 2 sets type 12 and nextPage 2; a following
            // response with next 2 gives 2 <= 2 and sets type 13, which stops endless scrolling.
            int responsePage = response.getNext();
            if (responsePage <= nextPage)
                requestType = 13;
            else {
                requestType = 12;
                nextPage = responsePage;
            }
            if (response.isEmpty()) {
                // An empty page shows the empty view only when nothing is listed and no further
                // page is expected; a reload has already cleared the adapter, so an empty first
                // page qualifies.
                if ((orderAdapter.getDataList().size() == 0) && (requestType == 13))
                    setEmptyStatus(true);
            } else {
                setEmptyStatus(false);
                // Orders are not added to the adapter here; they wait until the lookups below have
                // filled voucherInfoMap and brandInfoMap.
                pendingOrders.addAll(Stream.of(response.getData())
                        .map(bean -> new MyVoucherOrderListData(mContext, bean))
                        .toList());
                // Collects the id of every voucher in every order's program; each lookup adds its
                // own name to pendingRequests before this callback returns.
                loadVoucherInfo(Stream.of(response.getData())
                        .flatMap(bean -> Stream.of(bean.getVoucher_activity().getProgram().getVoucher_info()))
                        .map(VoucherInfoBean::getId)
                        .toList());
                // distinct keeps each brand id once, so orders of brands 5, 5 and 8 ask for [5,
                // 8].
                loadBrandInfo(Stream.of(response.getData())
                        .map(bean -> bean.getVoucher_activity().getBrand_id())
                        .distinct()
                        .toList());
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removes the name added in requestOrderList; the list stays non-empty while the
            // voucher and brand lookups started in onRequestSuccess are still out.
            pendingRequests.remove(apiName);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String failureMessageCode, String failureMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, failureMessage);
            // With the error status set, checkRequestsDone does not show any orders held in
            // pendingOrders.
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_my_voucher_order_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the payment helper so a payment started
        // from onPayClick can complete.
        VoucherPaymentReflectHelper.getInstance().activityResult(this.mContext, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The first load is a full reload: nextPage becomes 0 and the adapter is cleared.
        loadOrderList(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload the list when a purchase has flagged it for refresh
        if (VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH) {
            // The flag is cleared before reloading, so one purchase causes one reload; if a
            // request is still pending, loadOrderList ignores the reload and the flag stays
            // cleared.
            VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH = false;
            loadOrderList(11);
        }
    }

    /**
     * Copies brand title and small feature image URL onto each held order whose brand is known,
     * appends all held orders to the adapter, and empties pendingOrders so the next page does not
     * append them again.
     */
    private void applyBrandInfoAndShow() {
        Stream.of(pendingOrders)
                .forEach(data -> {
                    BrandInformationBean brand = brandInfoMap.get(data.getBrandId());
                    // An order whose brand lookup returned nothing is still shown, only without a
                    // brand name or image.
                    if (brand != null) {
                        data.setBrandName(brand.getTitle());
                        data.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                    }
                });

        orderAdapter.addAll(pendingOrders);

        pendingOrders.clear();
    }

    /**
     * The callback's class name is registered before sending, so loadOrderList rejects another
     * start until onRequestDone removes it; the body asks for page nextPage with the member access
     * token.
     */
    private void requestOrderList() {
        showProgressDialog();
        pendingRequests.add(orderListCallback.getClass().getName());
        MyVoucherOrderListBody.Params params = new MyVoucherOrderListBody.Params(nextPage);
        MyVoucherOrderListBody orderListBody = new MyVoucherOrderListBody(params, MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().getMyVoucherOrderList(orderListBody, new ApiCallbackWrapper(mContext, orderListCallback));
    }

    /**
     * Acts only once every outstanding request has answered; orders are shown unless the error
     * status is set, and the progress dialog and refresh spinner are stopped once for the whole
     * batch.
     */
    private void checkRequestsDone() {
        if (pendingRequests.isEmpty()) {
            if (!isErrorStatus())
                applyBrandInfoAndShow();

            dismissProgressDialog();
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initViews() {
        setNavTitleText(R.string.myvoucherorderhistory_title);
        // Retry repeats the last requestType: 11 reloads from the start, 12 asks again for
        // nextPage, and 13 starts nothing.
        setOnErrorViewClickListener(v -> loadOrderList(requestType));

        // setup recycler adapters
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider));

        // Pull-to-refresh always reloads from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadOrderList(11));

        orderAdapter = new MyVoucherOrderHistoryRecyclerAdapter(mContext);
        orderAdapter.setFooterState(false);

        orderAdapter.setActionListener(new MyVoucherOrderHistoryRecyclerAdapter.OrderActionListener() {
            @Override
            public void onInfoClick(MyVoucherOrderListData data) {
                // Opens the order record screen by its route string, passing the order number as a
                // string extra.
                ARouter.getInstance().build(getString(R.string.voucher_router_my_voucher_order_record)).withString("my_voucher_order_record_order_no", data.getOrderNo()).navigation(mContext);
            }

            @Override
            public void onPayClick(MyVoucherOrderListData data) {
                // Remembers which order the member chose to pay.
                selectedOrderNo = data.getOrderNo();

                // Builds one VoucherInfoData per voucher of the order's program, carrying that
                // order's amount, and stores the list in the order's payment metadata before the
                // payment call.
                List<VoucherInfoData> voucherList = Stream.of(data.getProgramVoucherList())
                        .map(bean -> {
                            VoucherInformationBean info = voucherInfoMap.get(bean.getId());
                            // Each voucher gets its own VoucherInfoData, so the amount set here
                            // changes no other entry. Vouchers missing from voucherInfoMap are
                            // sent as a blank VoucherInfoData carrying only the amount.
                            VoucherInfoData voucher = (info != null) ? new VoucherInfoData(info) : new VoucherInfoData();
                            voucher.setAmount(bean.getAmount());
                            return voucher;
                        })
                        .toList();
                data.getPaymentData().getMetaParser().setVoucherList(voucherList);

                String paymentNumber = data.getPaymentNumber();
                VoucherPaymentCallback callback = new VoucherPaymentCallback() {
                };

                // An order that already has a payment number is modified rather than paid afresh;
                // TextUtils.isEmpty treats null and "" alike.
                if (!TextUtils.isEmpty(paymentNumber))
                    VoucherPaymentReflectHelper.getInstance().modifyPayment(mContext, paymentNumber, data.getPaymentData(), callback);
                else
                    VoucherPaymentReflectHelper.getInstance().startPayment(mContext, data.getPaymentData(), callback);
            }
        });

        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // No page is loaded while pull-to-refresh is running or after the last page.
                if (!mSwipeRefreshLayout.isRefreshing() && (requestType != 13)) {
                    // requestType stays 11 only until a first-page response arrives, for example
                    // after a failed reload, so scrolling then retries from the first page rather
                    // than asking for a later one.
                    if (requestType == 11)
                        loadOrderList(11);
                    else
                        loadOrderList(12);
                }
            }
        };

        mOrderList.setAdapter(orderAdapter);
        mOrderList.addItemDecoration(itemDecoration);
        mOrderList.setLayoutManager(linearLayoutManager);
        mOrderList.addOnScrollListener(scrollListener);
    }

    /**
     * Ignored while any request is pending. 11 sets nextPage to 0, clears the adapter and fetches;
     * 12 fetches nextPage without clearing; any other value is stored in requestType but starts
     * nothing.
     */
    private void loadOrderList(int type) {
        if (pendingRequests.isEmpty()) {
            requestType = type;
            switch (requestType) {
                case 12:
                    requestOrderList();
                    break;

                case 11:
                    nextPage = 0;
                    orderAdapter.clear();
                    requestOrderList();
                    break;
            }
        }
    }

    /**
     * The provider's class name is added before asking, so checkRequestsDone waits for the answer;
     * the callback parameter shadows the field, hence the qualified this when merging.
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        showProgressDialog();
        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(brandIds, (brandInfoMap) -> {
            MyVoucherOrderHistoryActivity.this.brandInfoMap.putAll(brandInfoMap);
            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            checkRequestsDone();
        });
    }

    /**
     * Adds the provider's class name, asks for the given voucher ids, stores each returned entry
     * by id, then looks up the brands those vouchers list.
     */
    private void loadVoucherInfo(List<Integer> voucherIds) {
        showProgressDialog();
        pendingRequests.add(VoucherInfoProvider.getInstance().getClass().getName());
        VoucherInfoProvider.getInstance().getVoucherInformation(mContext, voucherIds, voucherMap -> {
            Stream.of(voucherMap).forEach(entry -> voucherInfoMap.put(entry.getKey(), entry.getValue()));
            // The brand lookup for the vouchers' own brand ids is registered before this lookup's
            // name is removed, so pendingRequests never empties between the two and orders are not
            // shown before their brands arrive.
            loadBrandInfo(Stream.of(voucherMap)
                    .flatMap(entry -> Stream.of(entry.getValue().getBrand_ids()))
                    .distinct()
                    .toList());
            pendingRequests.remove(VoucherInfoProvider.getInstance().getClass().getName());
            checkRequestsDone();
        });
    }
}
