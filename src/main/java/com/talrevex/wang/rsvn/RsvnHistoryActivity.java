/*
 * Shows a member's reservations split into an upcoming tab and a past tab. On every resume it
 * queries the reservation list. On success it fans out brand, store and per-reservation
 * payment-detail requests, each adding a key to pendingRequests and removing it when done.
 * checkLoadComplete shows the list filtered by currentSegment once that list is empty. Tapping pay
 * remembers the reservation and opens the card page; a result of 110 for request 100 then submits
 * a modified payment and fills TempRsvn before the result page opens.
 */
package com.talrevex.wang.rsvn;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.helper.PaymentHelper;
import com.talrevex.wang.helper.RsvnRecordBundleKey;
import com.talrevex.wang.helper.StoreInfoHelper;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryBody;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryResponse;
import com.talrevex.wang.model.local.StoreListInfo;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmpayment.model.backend.MyPaymentDetailBody;
import com.ixvovo.mmrmpayment.model.backend.MyPaymentDetailResponse;
import com.ixvovo.mmrmpayment.model.backend.PaymentIdentity;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;
import com.ixvovo.mmrmpayment.network.PaymentAPI;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers the screen under this ARouter path so other screens can open it by path alone.
 */
@Route(path = "/app/rsvn_history")
public class RsvnHistoryActivity extends BaseActivity {

    /**
     * The three views are assigned by RsvnHistoryActivity_ViewBinding.
     */
    @BindView(R.id.rsvn_history_recycler_view)
    RecyclerView rsvnHistoryRecyclerView;
    @BindView(R.id.left_tab)
    TextView mNowSegment;
    @BindView(R.id.right_tab)
    TextView mHistorySegment;
    private RsvnHistoryRecyclerAdapter adapter;
    /**
     * Holds the reservations of the last load; it is cleared, then replaced by the response's
     * list, and the loaders write brand, store and payment data into its elements for
     * filterRsvnList to read.
     */
    private List<RsvnNumber> rsvnNumbers = new ArrayList<>();

    /**
     * Holds SEGMENT_NOW or SEGMENT_HISTORY; the tab filter, tab highlighting and item-click event
     * all read it.
     */
    private int currentSegment;

    /**
     * Set when a pay button is tapped and read after the card page returns, by submitModifyPayment
     * and fillTempRsvn.
     */
    private RsvnNumber rsvnToModify;


    @OnClick(R.id.left_tab)
    void btnNow() {
        switchSegment(SEGMENT_NOW);
    }

    @OnClick(R.id.right_tab)
    void btnHistory() {
        switchSegment(SEGMENT_HISTORY);
    }

    // Names of the requests still running; the list is shown once this is empty
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_history;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 110 starts the payment change; any other code pair is only
        // passed to super.
        if (requestCode == 100) {
            if (resultCode == 110) {
                submitModifyPayment();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the starting tab before the listeners that read currentSegment are installed.
        initState();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is created in setupViews, so this guard covers an activity destroyed before
        // that ran.
        if (adapter != null) {
            adapter.cancelCountdowns();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Countdowns stop while the screen is hidden; onResume reloads and refilters, which
        // repopulates the adapter.
        if (adapter != null) {
            adapter.cancelCountdowns();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_rsvnhistory));
        // Reloading on every resume means returning from the record, barcode or payment screens
        // shows fresh data.
        loadRsvnList();
    }

    private void setupViews() {

        setNavTitleText(R.string.rsvnhistory_title);

        mNowSegment.setText(R.string.rsvnhistory_current);
        mHistorySegment.setText(R.string.rsvnhistory_history);

        // Retrying from the error view reruns the whole load chain.
        setOnErrorViewClickListener(v -> loadRsvnList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(mContext, layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.bg_default_recycler_view_item_divider);
        dividerItemDecoration.setDrawable(drawable);

        adapter = new RsvnHistoryRecyclerAdapter(mContext);
        adapter.setFooterState(true);
        adapter.setOnItemClickListener(rsvnNumber -> {

        });
        // Logs the tap against the tab showing now, then opens the record page keyed by the
        // reservation id.
        adapter.setOnItemClickListener(rsvnNumber -> {
            if (currentSegment == SEGMENT_NOW) {
                FirebaseEventHelper.rsvnHistorySegmentCurrentClickRecord(mContext, rsvnNumber);
            } else {
                FirebaseEventHelper.rsvnHistorySegmentHistoryClickRecord(mContext, rsvnNumber);
            }
            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_rsvn_record));
            routerRequest.withString(RsvnRecordBundleKey.RSVN_RECORD_ORDER_NO, rsvnNumber.getRvnm_id());
            routerRequest.navigation();
        });
        adapter.setOnBarcodeClickListener(rsvnNumber -> openBarcodePage(rsvnNumber));

        // The card page's result comes back through onActivityResult, which uses rsvnToModify
        // saved here.
        adapter.setOnPayClickListener(rsvnNumber -> {
            rsvnToModify = rsvnNumber;
            TSWalletReflectHelper.getInstance().openCardPayPage(RsvnHistoryActivity.this, "manage_card");
        });

        rsvnHistoryRecyclerView.setLayoutManager(layoutManager);
        rsvnHistoryRecyclerView.addItemDecoration(dividerItemDecoration);
        rsvnHistoryRecyclerView.setAdapter(adapter);

        setOnEmptyViewClickListener(v -> {

        }, false);
    }

    /**
     * Each reload empties rsvnNumbers first, so when the response is not done the filtered list is
     * empty and the empty view shows.
     */
    private void loadRsvnList() {
        rsvnNumbers.clear();
        showProgressDialog();
        // The key is the callback's class name; onRequestDone removes whatever requestId it
        // receives.
        pendingRequests.add(rsvnListCallback.getClass().getName());
        ApiClient.getInstance().rsvnNumberQry(new RsvnNumberQryBody(new RsvnNumberQryBody.RequestBody()),
                new ApiCallbackWrapper<>(mContext, rsvnListCallback));
    }

    private RequestCallback<RsvnNumberQryResponse> rsvnListCallback = new RequestCallback<RsvnNumberQryResponse>() {
        @Override
        public void onRequestSuccess(RsvnNumberQryResponse data) {
            // Follow-up loads start only for a non-empty payload whose isdone is "T"; otherwise
            // rsvnNumbers stays empty.
            if (!data.isPayloadEmpty() && data.getPayload().getIsdone().equals("T")) {
                rsvnNumbers = data.getPayload().getData().getRsvnnumber();
                loadBrandInfo();
                // Runs alongside the brand chain; both work on the same rsvnNumbers elements.
                loadPaymentDetails();
            }
        }

        @Override
        public void onRequestDone(String requestId) {
            pendingRequests.remove(requestId);
            // Each finished request rechecks whether every pending key is gone.
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isTokenExpired, String returnCode, String returnMessage) {
            Utility.showRequestFailureDialog(mContext, isTokenExpired, returnMessage);
            // The error status pairs with the error-view retry set in setupViews.
            setErrorStatus(true);
        }
    };

    /**
     * Gets the brand ids, then starts the brand-information and store loads with the same ids.
     * Because pendingRequests is an ArrayList, duplicate keys are kept and each remove drops one
     * occurrence. So the BrandInfoHelper key added here and the one added in loadBrandInformation
     * each pair with their own remove.
     */
    private void loadBrandInfo() {
        pendingRequests.add(BrandInfoHelper.class.getName());
        BrandInfoHelper.getInstance().getAllBrandId(mContext, brandIdList -> {
            // No checkLoadComplete here; the two loads below add their own keys and recheck when
            // they finish.
            pendingRequests.remove(BrandInfoHelper.class.getName());
            loadBrandInformation(brandIdList);
            loadStoreInfo(brandIdList);
        });
    }

    private void loadStoreInfo(List<Integer> brandIdList) {
        pendingRequests.add(StoreInfoHelper.class.getName());
        StoreInfoHelper.getInstance().getAllStoreInformation(mContext, brandIdList, storeInformationBeanMap -> {
            pendingRequests.remove(StoreInfoHelper.class.getName());
            // Attaches each reservation's store by stor_id; an id missing from the map leaves the
            // store null, so fillTempRsvn skips it.
            Stream.of(rsvnNumbers)
                    .forEach(rsvnNumber -> rsvnNumber.setStoreInformationBean(storeInformationBeanMap.get(rsvnNumber.getStor_id())));
            checkLoadComplete();
        });
    }

    private void loadPaymentDetails() {
        // One payment request per reservation: with three reservations, three requests run and
        // three identical keys sit in pendingRequests.
        Stream.of(rsvnNumbers)
                .forEach(rsvnNumber -> loadPaymentDetail(rsvnNumber.getRvnm_id()));
    }

    private void loadPaymentDetail(String id) {

        // A new callback per id captures that id, so each response is matched back to its own
        // reservation.
        RequestCallback<MyPaymentDetailResponse> paymentDetailCallback = new RequestCallback<MyPaymentDetailResponse>() {
            @Override
            public void onRequestSuccess(MyPaymentDetailResponse myPaymentDetailResponse) {

                PaymentInfo paymentInfo = myPaymentDetailResponse.getResults().getPayment_info();
                // The first reservation with this id gets the payment info; its card number comes
                // from the external_meta entry keyed "card_number", or "" when there is none.
                Stream.of(rsvnNumbers).filter(value -> TextUtils.equals(value.getRvnm_id(), id)).findFirst().ifPresent(rsvnNumber -> {
                    rsvnNumber.setPaymentInfo(paymentInfo);
                    Stream.of(paymentInfo.getExternal_meta()).filter(value -> TextUtils.equals(value.getKey(), "card_number"))
                            .findFirst().ifPresentOrElse(keyValueBean -> rsvnNumber.setCardNumber(keyValueBean.getValue()), () -> rsvnNumber.setCardNumber(""));
                });
            }

            @Override
            public void onRequestDone(String requestId) {
                pendingRequests.remove(requestId);
                checkLoadComplete();
            }

            @Override
            public void onRequestFailure(boolean isTokenExpired, String returnCode, String returnMessage) {
                // These five return codes get the local fallback below; any other failure code
                // leaves the reservation untouched.
                boolean found = false;
                if (TextUtils.equals(returnCode, "THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_NOT_EXISTED")) {
                    found = true;
                } else if (TextUtils.equals(returnCode, "PAYMENT_TRADE_NO_IS_NOT_EXIST")) {
                    found = true;
                } else if (TextUtils.equals(returnCode, "THIS_PAYMENT_ITEM_WITH_ORDER_NO_IS_EXISTED")) {
                    found = true;
                } else if (TextUtils.equals(returnCode, "WALLET_PAYMENT_IS_NOT_EXIST")) {
                    found = true;
                } else if (TextUtils.equals(returnCode, "WALLET_BANK_PAYMENT_IS_NOT_EXIST")) {
                    found = true;
                }
                if (found) {

                    // Fall back to the locally kept payment info; without one it is a plain reservation
                    final PaymentInfo paymentInfo = PaymentInfoStore.getPaymentInfo(mContext, id);

                    if (paymentInfo != null) {
                        Stream.of(rsvnNumbers).filter(value -> TextUtils.equals(value.getRvnm_id(), id)).findFirst().ifPresent(rsvnNumber -> {
                            rsvnNumber.setPaymentInfo(paymentInfo);
                            Stream.of(paymentInfo.getExternal_meta()).filter(value -> TextUtils.equals(value.getKey(), "card_number"))
                                    .findFirst().ifPresentOrElse(keyValueBean -> rsvnNumber.setCardNumber(keyValueBean.getValue()), () -> rsvnNumber.setCardNumber(""));
                        });
                    } else {
                        // With no stored payment info the reservation is marked as a plain
                        // reservation.
                        Stream.of(rsvnNumbers).filter(value -> TextUtils.equals(value.getRvnm_id(), id)).findFirst().ifPresent(rsvnNumber -> {
                            rsvnNumber.setNormalReserve(true);
                        });
                    }
                }
            }
        };

        // Shown once per request but dismissed only once, in checkLoadComplete.
        showProgressDialog();
        // Every call uses the same anonymous class here, so the key repeats; each onRequestDone
        // removes one copy.
        pendingRequests.add(paymentDetailCallback.getClass().getName());

        MyPaymentDetailBody.Params paymentDetailBodyParams = new MyPaymentDetailBody.Params();
        // The payment is looked up by order number, using the reservation id as that number.
        PaymentIdentity payment_identity = new PaymentIdentity("order_no", "FMS_Booking", id);
        paymentDetailBodyParams.setPayment_identity(payment_identity);
        PaymentAPI.getInstance().myPaymentDetail(new MyPaymentDetailBody(paymentDetailBodyParams,
                MemberHelper.getMemberAccessToken(mContext)), new ApiCallbackWrapper<>(mContext, paymentDetailCallback));

    }

    private void loadBrandInformation(List<Integer> brandIdList) {
        pendingRequests.add(BrandInfoHelper.class.getName());
        BrandInfoHelper.getInstance().getAllBrandInformation(mContext, brandIdList, storeInformationBeanMap ->
        {
            pendingRequests.remove(BrandInfoHelper.class.getName());
            Stream.of(rsvnNumbers).forEach(rsvnNumber -> {
                // Brand information is looked up by brnd_id; the map is keyed by brand id despite
                // its parameter name.
                rsvnNumber.setBrandInformationBean(storeInformationBeanMap.get(rsvnNumber.getBrnd_id()));
            });
            checkLoadComplete();
        });

    }

    /**
     * Each callback calls this, but it acts only when no key is left. It then closes the progress
     * dialog, highlights the current tab and shows the filtered list.
     */
    private void checkLoadComplete() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            (currentSegment == SEGMENT_NOW ? mNowSegment : mHistorySegment).setSelected(true);
            filterRsvnList(currentSegment);
        }
    }

    /**
     * The whole reservation goes to the barcode page as one Gson JSON string in the
     * "rsvn_code_rsvn_data" extra.
     */
    private void openBarcodePage(RsvnNumber rsvnNumber) {
        FirebaseEventHelper.rsvnHistoryClickBarcode(mContext, rsvnNumber);

        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_app_rsvn_code));
        Gson gson = new Gson();
        String json = gson.toJson(rsvnNumber);
        routerRequest.withString("rsvn_code_rsvn_data", json);
        routerRequest.navigation();
    }

    /**
     * The two tab ids; the code only compares them, so the values need only differ.
     */
    private static final int SEGMENT_NOW = 1;
    private static final int SEGMENT_HISTORY = 2;

    private void initState() {
        new FloatingButtonHelper(mContext);

        currentSegment = SEGMENT_NOW;
    }

    /**
     * Logs the tab choice, moves the highlight and refilters the loaded data without a new
     * request.
     */
    public void switchSegment(int segment) {
        if (segment == SEGMENT_NOW) {
            FirebaseEventHelper.rsvnHistorySegmentCurrent(mContext);
        } else {
            FirebaseEventHelper.rsvnHistorySegmentHistory(mContext);
        }

        // The old tab is cleared before the new one is set, so choosing the tab already shown
        // leaves it highlighted.
        switch (currentSegment) {
            case SEGMENT_NOW:
                mNowSegment.setSelected(false);
                break;
            case SEGMENT_HISTORY:
                mHistorySegment.setSelected(false);
                break;
            default:
                break;
        }

        switch (segment) {
            case SEGMENT_NOW:
                mNowSegment.setSelected(true);
                break;
            case SEGMENT_HISTORY:
                mHistorySegment.setSelected(true);
                break;
            default:
                break;
        }

        currentSegment = segment;
        filterRsvnList(segment);
    }

    /**
     * Splits rsvnNumbers at the start of today and replaces the adapter contents; an unknown
     * segment gives an empty list and so the empty view.
     */
    public void filterRsvnList(int segment) {
        List<RsvnNumber> rsvnNumberList = new ArrayList<>();
        switch (segment) {
            case SEGMENT_NOW:
                // Reservations after the start of today
                rsvnNumberList = Stream.of(rsvnNumbers)
                        .filter(value -> {
                            // The cutoff is rebuilt for each item, and its milliseconds keep the
                            // current value. At 15:30 today the cutoff is 00:00:00 today, so a
                            // 12:00 booking today goes to Now and 20:00 yesterday to History.
                            Calendar nowTimeCal = Calendar.getInstance();
                            nowTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                            nowTimeCal.set(Calendar.MINUTE, 0);
                            nowTimeCal.set(Calendar.SECOND, 0);
                            return value.getRsvnDateTime().after(nowTimeCal);
                        }).toList();
                break;
            case SEGMENT_HISTORY:
                rsvnNumberList = Stream.of(rsvnNumbers)
                        .filter(value -> {
                            Calendar nowTimeCal = Calendar.getInstance();
                            nowTimeCal.set(Calendar.HOUR_OF_DAY, 0);
                            nowTimeCal.set(Calendar.MINUTE, 0);
                            nowTimeCal.set(Calendar.SECOND, 0);
                            // after is strict, so a reservation exactly at the cutoff lands in
                            // History and each reservation appears in exactly one tab.
                            return !value.getRsvnDateTime().after(nowTimeCal);
                        }).toList();
                break;
            default:
                break;
        }

        adapter.clear();
        if (!CollectionUtils.isEmpty(rsvnNumberList)) {
            setEmptyStatus(false);
            // Scrolls to the top so a tab switch does not keep the previous list's position.
            rsvnHistoryRecyclerView.scrollToPosition(0);
            adapter.addAll(rsvnNumberList);
        } else {
            setEmptyStatus(true);
        }
    }

    /**
     * Resets the shared TempRsvn and copies rsvnToModify's brand, store, date, time, party size
     * and payment meta into it. Brand and store are copied only when set, but the payment info
     * must be set, either from the server or from the local fallback.
     */
    private void fillTempRsvn() {
        TempRsvn.getInstance().clear();

        /* feed the select brand */
        BrandInformationBean selectBrand = rsvnToModify.getBrandInformationBean();
        if (selectBrand != null) {
            TempRsvn.getInstance().setSelectBrand(selectBrand);
        }

            /* feed the select store */
        StoreInformationBean selectStore = rsvnToModify.getStoreInformationBean();
        if (selectStore != null) {
            // Wraps the store bean in a StoreListInfo keyed by stor_id, the shape TempRsvn takes
            // for a selected store.
            StoreListInfo storeListInfo = new StoreListInfo();
            storeListInfo.setStoreCode(rsvnToModify.getStor_id());
            StoreListData storeListData = new StoreListData(selectStore);
            storeListInfo.setStoreListData(storeListData);
            TempRsvn.getInstance().setSelectStore(storeListInfo);
        }

            /* feed the select date & time  */
        TempRsvn.getInstance().setSelectDate(rsvnToModify.getRsvnDate());
        TempRsvn.getInstance().setSelectTime(rsvnToModify.getRsvnTime());

            /* feed the select adult child */
        TempRsvn.getInstance().setSelectAdult(rsvnToModify.getAdultNum());
        TempRsvn.getInstance().setSelectChild(rsvnToModify.getChildNum());

            /* feed the select credit card */
        TempRsvn.getInstance().setMeta(rsvnToModify.getPaymentInfo().getMeta());

    }

    /**
     * Reads the payment tool, card token and card number from the wallet helpers and has
     * PaymentHelper change rsvnToModify's payment. The listener shows and hides the progress
     * dialog around the call, opens the result page on success and shows the message on failure.
     */
    private void submitModifyPayment() {

        /* feed the payment tool & payment token & card number */
        WalletHelper walletHelper = WalletHelper.getInstance();
        String paymentTool = walletHelper.getPaymentTool("ts-wallet");
        String paymentToken = TSWalletReflectHelper.getInstance().getCardToken();
        String cardNumber = TSWalletReflectHelper.getInstance().getCardNumber();

        PaymentHelper paymentHelper = PaymentHelper.getInstance();
        paymentHelper.makeModifyPayment(mContext, rsvnToModify, paymentTool, paymentToken, cardNumber,
                new PaymentHelper.PaymentListener() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        // Filled before navigating, so TempRsvn holds this reservation when the
                        // result page opens.
                        fillTempRsvn();
                        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_app_rsvn_result));
                        routerRequest.withInt("rsvn_result", 2);
                        routerRequest.navigation();
                    }

                    @Override
                    public void onFailure(String returnMessage) {
                        Utility.showCommonDialog(mContext, returnMessage, null);
                    }

                    @Override
                    public void onFinishLoad() {
                        dismissProgressDialog();
                    }
                });
    }
}
