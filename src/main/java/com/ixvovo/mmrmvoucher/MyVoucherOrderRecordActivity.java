/*
 * Shows one voucher order, found by the order number passed in the launching intent, as a form of
 * sections, and lets the user pay an unpaid order or ask for a refund of a completed one. Loading
 * fans out: the order detail response starts voucher and brand lookups, and the voucher lookup
 * starts more brand lookups and one store lookup per voucher. Each request adds a key to
 * pendingRequests before it runs and removes it when it answers. renderWhenLoaded runs after every
 * answer and builds the four sections from orderDetail and the two lookup maps only once the list
 * is empty and no error was flagged. When a shared refresh flag is set, onResume clears the form
 * and repeats the whole load.
 */
package com.ixvovo.mmrmvoucher;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmvoucherapi.network.ApiManager;
import com.common.api.provider.VoucherInfoProvider;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmvoucher.formitem.VoucherOrderInfoItem;
import com.ixvovo.mmrmvoucher.formitem.VoucherOrderPriceItem;
import com.ixvovo.mmrmvoucher.helper.PaymentMetaParser;
import com.ixvovo.mmrmvoucher.helper.VoucherPaymentReflectHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;
import com.ixvovo.mmrmvoucher.model.VoucherInfoData;
import com.ixvovo.mmrmvoucher.model.VoucherPaymentData;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailBean;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailBody;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderDetailResponse;
import com.ixvovo.mmrmvoucherapi.model.order.VoucherOrderProgramBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInfoBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.FormItemView;
import com.ixvovo.wmaformview.item.TextItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through ARouter by this path; the caller must supply the order number under the extra key
 * read in initIntentAndHelper.
 */
@Route(path = "/voucher/my_voucher_order_record")
public class MyVoucherOrderRecordActivity extends BaseActivity {

    @BindView(R.id.order_form)
    FormView mOrderForm;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.pay_layout)
    RelativeLayout mPayLayout;
    @BindView(R.id.refund)
    TextView mRefundButton;
    private FormAdapter formAdapter;
    private BaseFormKitHelper formKitHelper;
    /**
     * Set by each successful detail response; every section builder and both click handlers read
     * it, so they assume a response has arrived.
     */
    private MyVoucherOrderDetailBean orderDetail;
    /**
     * Replaced each time the payment section renders; kept so the old timer can be cancelled on
     * reload and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from the launch extras and stays null if they are absent; it is sent unchanged in the
     * detail request and in the payment data.
     */
    private String orderNo;
    /**
     * Keyed by the keys of the voucher provider's results; addVoucherSection and onPayClicked look
     * entries up by each voucher info id and change the stored object's amount in place.
     */
    private Map<Integer, VoucherInfoData> voucherInfoDataMap = new HashMap<>();
    /**
     * Filled by every brand lookup with putAll, so a later answer overwrites an earlier one for
     * the same brand id.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Tracks outstanding requests by class name. The same provider can appear more than once at a
     * time, for example the brand provider after both the order detail and the voucher lookup.
     * List.remove drops one occurrence per answer, so rendering waits until every call has
     * answered.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * 交易單詳細資料請求回應
     */
    private RequestCallback orderDetailCallback = new RequestCallback<MyVoucherOrderDetailResponse>() {
        @Override
        public void onRequestSuccess(MyVoucherOrderDetailResponse response) {
            // Clears a flag left by an earlier failure so that a successful reload can render
            // again.
            setErrorStatus(false);
            orderDetail = response.getData();

            // Collects the ids of the program's voucher infos, in order, to fetch their full
            // voucher data.
            List<Integer> ids = Stream.of(response.getData().getVoucher_activity().getProgram().getVoucher_info())
                .map(VoucherInfoBean::getId)
                .toList();
            // loadVoucherInformation always registers its key, and loadBrandInformation does when
            // a provider exists, both before this callback returns.
            loadVoucherInformation(ids);
            // A double-brace list holding only the brand id of the order's activity.
            loadBrandInformation(new ArrayList<Integer>() {{
                add(orderDetail.getVoucher_activity().getBrand_id());
            }});
        }

        @Override
        public void onRequestDone(String requestKey) {
            // Removes one occurrence of the detail key, then tries to render; nothing is drawn
            // while lookups are still pending.
            pendingRequests.remove(requestKey);
            renderWhenLoaded();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCodes, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            // With the flag set, renderWhenLoaded only dismisses the progress dialog and builds no
            // sections.
            setErrorStatus(true);
        }
    };

    /**
     * 建立間距分割項目 Item
     *
     * @return Item
     */
    private DividerItem createPaddedSection() {
        // A background-coloured divider padded by the same dimension on all four sides; it is
        // placed before each section header.
        final int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_4);
        DividerItem section = new DividerItem(mContext);
        section.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_main));
        section.setItemPadding(padding, padding, padding, padding);
        return section;
    }

    /**
     * 建立單純分割項目 Item
     *
     * @return Item
     */
    private DividerItem createSpacerSection() {
        // Unlike the padded divider, this one has a fixed item height taken from the dimension,
        // and it is placed before footer notes.
        final int padding = mContext.getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        DividerItem section = new DividerItem(mContext);
        section.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_main));
        section.setItemHeight(padding);
        return section;
    }

    /**
     * 初始化 Intent 收到的資料
     */
    private void initIntentAndHelper() {
        // Both checks guard against a launch with no extras; in that case orderNo stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("my_voucher_order_record_order_no");
        }

        // Gets an empty settings list and no-op overrides; this screen uses it only to build
        // header and footer text items.
        formKitHelper = new BaseFormKitHelper(mContext, new ArrayList<FormSettingDataItem>()) {
            @Override
            public void checkItemEditType(FormItemView formItemView, FormSettingDataItem formSettingDataItem) {

            }

            @Override
            public void itemClick(FormItemView formItemView, FormSettingDataItem formSettingDataItem, boolean isFocusable) {

            }

            @Override
            public Object getData() {
                return null;
            }

            @Override
            public void setData(Object o) {

            }
        };
    }

    /**
     * 初始畫面 Views
     */
    private void initViews() {
        setNavTitleText(R.string.myvoucherorderrecord_title);

        formAdapter = new FormAdapter();
        // The adapter must exist before loadOrderDetail runs, because rendering and reloading add
        // items to it.
        mOrderForm.setAdapter(formAdapter);
    }

    /**
     * 請求交易單詳細資料
     */
    private void loadOrderDetail() {
        // Every load shows the dialog; renderWhenLoaded dismisses it once nothing is pending.
        showProgressDialog();
        // The key is the callback's anonymous class name. It is added before the call so that
        // renderWhenLoaded waits for the detail response.
        pendingRequests.add(orderDetailCallback.getClass().getName());

        // The body carries the order number and the member's access token.
        MyVoucherOrderDetailBody body = new MyVoucherOrderDetailBody(new MyVoucherOrderDetailBody.Params(
            orderNo
        ), MemberHelper.getMemberAccessToken(mContext));
        ApiManager.getInstance().getMyVoucherOrderDetail(body, new ApiCallbackWrapper(mContext, orderDetailCallback));
    }

    /**
     * 購買後，顯示型交易明細
     */
    private void reloadAfterPurchase() {
        // Sets the shared list flag so the order list is marked for refresh as well.
        VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH = true;
        // Clearing first stops the next render from appending a second copy of every section.
        formAdapter.clear();

        loadOrderDetail();
    }

    /**
     * 加入訂單編號相關資訊
     */
    private void addOrderInfoSection() {
        if (orderDetail != null) {
            FormAdapter adapter = formAdapter;

            // Spacer
            adapter.addItem(createPaddedSection());

            // Header
            adapter.addItem(formKitHelper.getHeaderOrFooter(getString(R.string.myvoucherorderrecord_orderinfo)));

            // Order Info
            BrandInformationBean brandInfo = brandInfoMap.get(orderDetail.getVoucher_activity().getBrand_id());

            // A missing brand falls back to an empty bean, so the label and icon setters still
            // receive a bean.
            if (brandInfo == null) {
                brandInfo = new BrandInformationBean();
            }
            VoucherOrderInfoItem orderInfoItem = new VoucherOrderInfoItem(mContext);
            // 交易時間
            orderInfoItem.setTxnDatetimeText(orderDetail.getOrder().getCreated_time());
            // Icon、設施名稱
            orderInfoItem.setLabelText(brandInfo.getTitle());
            orderInfoItem.setIconImageUrl(brandInfo.getFeature_image_small().getUrl());
            // 交易類型、配套
            orderInfoItem.setActivityTitle(R.string.myvoucherorderrecord_activity);
            orderInfoItem.setActivityText(orderDetail.getVoucher_activity().getTitle());
            orderInfoItem.setProgramTitle(R.string.myvoucherorderrecord_program);
            orderInfoItem.setProgramText(orderDetail.getVoucher_activity().getProgram().getTitle());
            // 訂單狀態
            orderInfoItem.setOrderStatusText(getRefundStatusText());
            // 付款狀態
            orderInfoItem.setPaymentStatusText(getPaymentStatusText());
            // 金額
            orderInfoItem.setAmountText(getString(R.string.voucheractivity_price, orderDetail.getOrder().getPayment_amount()));
            // 訂單編號
            orderInfoItem.setOrderNoText(getString(R.string.myvoucherorderrecord_ordernumber, orderDetail.getOrder().getOrder_no()));

            adapter.addItem(orderInfoItem);
        }
    }

    /**
     * 加入付款狀態提示訊息
     */
    private void addPaymentStatusSection() {
        // The pay and refund decisions below use three statuses: pay status and refund status from
        // the payment, and order status from the order.
        String paymentStatus = orderDetail.getPayment().getPay_status();
        String orderStatus = orderDetail.getOrder().getOrder_status();
        String refundStatus = orderDetail.getPayment().getRefund_apply_status();
        // The pay bar appears only when the pay status is empty, unpaid or pay_init and the
        // ten-minute window is still open. For example, pay_init with a creation time seven
        // minutes ago shows it; the same status twelve minutes ago hides it.
        if (
            (TextUtils.isEmpty(paymentStatus) ||
                TextUtils.equals(paymentStatus, "unpaid") || TextUtils.equals(paymentStatus, "pay_init")) &&
                isPaymentWindowOpen()
            ) {
            // 顯示倒數計時訊息、付款按鈕、footer 退款提示
            mPayLayout.setVisibility(View.VISIBLE);

            // Despite the name this value is in milliseconds. With two and a half minutes left it
            // is 150000, and the ticks count down from about 02:30.
            long remainSeconds = getRemainingPaymentMillis();
            // Cancelling the old timer matters on reload; otherwise two timers would write to the
            // same text view, and the older one could hide the bar early.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // An interval of 1000 ms gives one update per second; onFinish hides the bar if the
            // window closes while the screen is open.
            countDownTimer = new CountDownTimer(remainSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 更新倒數計時
                    int seconds = (int) (millisUntilFinished / 1000);
                    // Whole seconds left, formatted as mm:ss inside the countdown string.
                    mTvCountdown.setText(getString(R.string.myvoucherorderrecord_countdown, formatCountdown(seconds)));
                }

                @Override
                public void onFinish() {
                    // 隱藏倒數計時訊息、付款按鈕、footer 退款提示
                    mPayLayout.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();

            FormAdapter adapter = formAdapter;

            // The refund note footer is added only together with the visible pay bar.
            TextItem refundFooter = formKitHelper.getHeaderOrFooter(getString(R.string.myvoucherorderrecord_refundnote));

            adapter.addItem(createSpacerSection());
            adapter.addItem(refundFooter);
        } else {
            // 隱藏倒數計時訊息、付款按鈕、footer 退款提示
            mPayLayout.setVisibility(View.GONE);
        }

        // 購買訂單是否顯示退款按鈕 (當交易狀態為「completed」，且付款狀態為「paid」，且退款狀態為「空值」的時候，才顯示退款按鈕)
        if (TextUtils.equals(orderStatus, "completed") && TextUtils.equals(paymentStatus, "paid") && TextUtils.isEmpty(refundStatus)) {
            mRefundButton.setVisibility(View.VISIBLE);
        } else {
            mRefundButton.setVisibility(View.GONE);
        }
        // 退款失敗訊息提示
        if (TextUtils.equals(refundStatus, "refund_reject")) {
            // A rejected refund adds its own note footer, independent of the pay bar branch above.
            FormAdapter adapter = formAdapter;

            TextItem refundFooter = formKitHelper.getHeaderOrFooter(getString(R.string.myvoucherorderrecord_refundfailed));

            adapter.addItem(createSpacerSection());
            adapter.addItem(refundFooter);
        }
    }

    /**
     * 加入票券資訊
     */
    private void addVoucherSection() {
        // Height of the plain dividers placed between tickets.
        final int spacing = getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        if (orderDetail != null) {
            FormAdapter adapter = formAdapter;
            adapter.addItem(createPaddedSection());
            adapter.addItem(formKitHelper.getHeaderOrFooter(getString(R.string.myvoucherorderrecord_vouchers)));

            // The order's own voucher list decides which tickets appear; the fetched data only
            // fills in each entry.
            List<VoucherInfoBean> voucherInfos = orderDetail.getVoucher_activity().getProgram().getVoucher_info();
            Stream.of(voucherInfos)
                .map(voucherInfo -> {
                    // An entry missing from the lookup map becomes a blank VoucherInfoData, so the
                    // ticket still renders with the order's amount.
                    VoucherInfoData voucherInfoData = voucherInfoDataMap.get(voucherInfo.getId());

                    if (voucherInfoData == null) {
                        voucherInfoData = new VoucherInfoData();
                    }
                    // Writes the order's amount into the cached object itself, so onPayClicked
                    // later reads the same amount.
                    voucherInfoData.setAmount(voucherInfo.getAmount());

                    return voucherInfoData;
                })
                .forEachIndexed((index, voucherInfoData) -> {
                    // 顯示票券資料
                    TicketView ticketView = new TicketView(mContext);
                    // The brand label and icon are set only when this voucher's brand id was
                    // fetched.
                    BrandInformationBean brandInformationBean = brandInfoMap.get(voucherInfoData.getBrandId());
                    if (brandInformationBean != null) {
                        ticketView.setLabelText(brandInformationBean.getTitle())
                            .setIconImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                    }

                    // Joins the label, the colon string and the duration into one line.
                    String labelAvailableTime = String.format("%s%s%s", getString(R.string.myvoucherorderrecord_voucherduration), getString(R.string.g_colon), voucherInfoData.getDuration());
                    String labelAvailableStore;
                    // All-store vouchers show only the total; the others also show the store count
                    // set by loadVoucherAvailableStores.
                    if (voucherInfoData.isAllStoreAvailable()) {
                        labelAvailableStore = getString(R.string.myvoucherorderrecord_voucherinfoallbrand, voucherInfoData.getTotal());
                    } else {
                        labelAvailableStore = getString(R.string.myvoucherorderrecord_voucherinfo, String.valueOf(voucherInfoData.getAvailableStore()), voucherInfoData.getTotal());
                    }
                    List<KeyValueBean> keyValueBeans = new ArrayList<>();
                    // 可使用區間
                    KeyValueBean availableTimeRow = new KeyValueBean();
                    // Only keys are set, so each row holds its whole text in the key.
                    availableTimeRow.setKey(labelAvailableTime);
                    // 使用地點
                    KeyValueBean availableStoreRow = new KeyValueBean();
                    availableStoreRow.setKey(labelAvailableStore);

                    keyValueBeans.add(availableTimeRow);
                    keyValueBeans.add(availableStoreRow);
                    // Single-line rows and a one-line ellipsized title keep long text from
                    // wrapping inside the ticket.
                    ticketView.getContentView().getKeyValueView().setIsItemSingleLine(true);
                    ticketView.getContentView().getTitle().setMaxLines(1);
                    ticketView.getContentView().getTitle().setEllipsize(TextUtils.TruncateAt.END);

                    ticketView.setLeftLayoutSize(
                        getResources().getDimensionPixelSize(R.dimen.voucheractivity_detail_voucher_image_width),
                        getResources().getDimensionPixelSize(R.dimen.voucheractivity_detail_voucher_image_height)
                        )
                        .setTitleText(voucherInfoData.getTitle())
                        .setKeyValueData(keyValueBeans)
                        .setLeftLayoutMask(R.drawable.img_common_coupon_mask_left)
                        .setContentViewBackgroundResource(R.drawable.img_common_coupon_mask_right)
                        .setBottomDescriptionText(getString(R.string.myvoucherorderrecord_voucheramount, voucherInfoData.getAmount()))
                        .setBottomDescriptionTextViewVisibility(true)
                        .setItemClickListener(view -> {
                            // Tapping a ticket opens the voucher detail route and passes the
                            // voucher id, not the voucher info id.
                            Postcard routerRequest = ARouter.getInstance().build(getString(R.string.voucher_router_voucher_detail));
                            routerRequest.withInt("voucher_detail_voucher_id", voucherInfoData.getVoucherId());
                            routerRequest.navigation(mContext);
                        });
                    ImageHelper.loadImage(mContext, ticketView.getTicketImageView().getImageView(), voucherInfoData.getVoucherImageUrl());

                    adapter.addItem(ticketView);

                    // A divider follows every ticket except the last; three vouchers give ticket,
                    // divider, ticket, divider, ticket.
                    if (index != voucherInfos.size() - 1) {
                        DividerItem section = new DividerItem(mContext);
                        section.setItemHeight(spacing);
                        adapter.addItem(section);
                    }
                });
        }

    }

    /**
     * 當所有資料都載完後，才進行繪出
     */
    private void renderWhenLoaded() {
        // Called after every answer; while keys are still listed it returns at once, so the
        // sections are built only on the last answer.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            // An error from any request suppresses every section, so nothing new is added to the
            // form.
            if (!isErrorStatus()) {
                // 加入訂單「標題/訂單編號/訂單狀態」資訊
                addOrderInfoSection();
                // 加入「交易詳情」票券資訊
                addVoucherSection();
                // 加入「交易詳情」結帳資訊 ( 顯示小計、折扣、合計、付款方式、卡號、發票號碼 )
                addPriceSection();
                // 加入付款狀態提示訊息
                addPaymentStatusSection();

                // Sections are appended in this fixed order, order info first and payment notes
                // last, and refresh is called once after all of them are added.
                formAdapter.refresh();
            }
        }
    }

    /**
     * 加入價格資訊
     */
    public void addPriceSection() {
        if (orderDetail != null) {
            FormAdapter adapter = formAdapter;

            // Spacer
            adapter.addItem(createPaddedSection());

            // Header
            adapter.addItem(formKitHelper.getHeaderOrFooter(getString(R.string.myvoucherorderrecord_checkout)));

            VoucherOrderProgramBean voucherProgram = orderDetail.getVoucher_activity().getProgram();

            // Takes the first external meta entry keyed credit_card, or an empty bean when none
            // matches; the payment_tool lookup below works the same way.
            KeyValueBean external_meta_card = Stream.of(orderDetail.getPayment().getExternal_meta())
                .filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), "credit_card"))
                .findFirst()
                .orElse(new KeyValueBean());

            KeyValueBean external_meta_tool = Stream.of(orderDetail.getPayment().getExternal_meta())
                .filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), "payment_tool"))
                .findFirst()
                .orElse(new KeyValueBean());

            String cardNumberData = external_meta_card.getValue();
            String paymentToolData = external_meta_tool.getValue();

            // 優惠折扣金額 = 原價 - 折扣價
            int subtotal = FormatHelper.parseAmount(voucherProgram.getOriginal_price());
            int total = FormatHelper.parseAmount(voucherProgram.getDiscounted_price());
            // The discount is derived, not read: if the original price parses to 500 and the
            // discounted price to 450, the discount row shows 50.
            int discount = subtotal - total;

            VoucherOrderPriceItem priceItem = new VoucherOrderPriceItem(mContext);

            // 小計
            priceItem.setSubtotalTitle(R.string.myvoucherorderrecord_subtotal);
            // Subtotal and total show the raw price strings, while the discount row shows the
            // computed number.
            priceItem.setSubtotalText(getString(R.string.voucheractivity_price, voucherProgram.getOriginal_price()));
            // 折扣
            priceItem.setDiscountTitle(R.string.myvoucherorderrecord_discount);
            priceItem.setDiscountText(getString(R.string.voucheractivity_price, String.valueOf(discount)));
            // 合計
            priceItem.setTotalTitle(R.string.myvoucherorderrecord_total);
            priceItem.setTotalText(getString(R.string.voucheractivity_price, voucherProgram.getDiscounted_price()));
            // 付款方式
            priceItem.setPaymentToolTitle(R.string.myvoucherorderrecord_paymenttool);
            // 卡號
            priceItem.setCardNumberTitle(R.string.myvoucherorderrecord_cardnumber);
            // 發票號碼
            priceItem.setInvoiceNumberTitle(R.string.myvoucherorderrecord_invoicenumber);

            // 卡號
            if (!TextUtils.isEmpty(cardNumberData)) {
                // The card row is only ever made visible here, never hidden, so its default
                // visibility applies when there is no card number.
                priceItem.setCardNumberVisible(true);
                priceItem.setCardNumberText(cardNumberData);
            }

            // 付款方式，當付款方式為空值時，顯示未付款
            if (TextUtils.isEmpty(paymentToolData)) {
                priceItem.setPaymentToolText(getString(R.string.myvoucherorderrecord_unpaid));
            } else {
                priceItem.setPaymentToolText(paymentToolData);
            }

            // The invoice row follows the same rule as the card row: it is shown only for a
            // non-empty invoice number.
            if (!TextUtils.isEmpty(orderDetail.getInvoice().getInvoice_number())) {
                priceItem.setInvoiceNumberVisible(true);
                priceItem.setInvoiceNumberText(orderDetail.getInvoice().getInvoice_number());
            }

            adapter.addItem(priceItem);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.voucher_activity_my_voucher_order_record;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to the payment helper, which starts the pay and refund
        // flows of this screen.
        VoucherPaymentReflectHelper.getInstance().activityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the order number and form helper come first, then the views, and the
        // adapter must exist before the first load.
        initIntentAndHelper();
        initViews();
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so its ticks no longer touch views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.btn_pay)
    public void onPayClicked() {
        showProgressDialog();

        // A non-empty payment number selects modifyPayment at the end of this method; otherwise a
        // new payment is started.
        String paymentNo = orderDetail.getPayment().getPayment_no();
        VoucherPaymentData paymentData = new VoucherPaymentData();

        // Builds the same per-voucher data as addVoucherSection, including the order's amounts, to
        // hand to the meta parser.
        List<VoucherInfoData> voucherInfoDatas = Stream.of(orderDetail.getVoucher_activity().getProgram().getVoucher_info())
            .map(voucherInfoBean -> {
                VoucherInfoData voucherInfoData = voucherInfoDataMap.get(voucherInfoBean.getId());
                if (voucherInfoData == null) {
                    voucherInfoData = new VoucherInfoData();
                }
                voucherInfoData.setAmount(voucherInfoBean.getAmount());

                return voucherInfoData;
            })
            .toList();

        String paymentMethodWallet = getString(R.string.voucherpurchaseresult_paymenttoolwallet);
        BrandInformationBean brandInfo = brandInfoMap.get(orderDetail.getVoucher_activity().getBrand_id());
        // Arguments are positional; the two empty strings and the wallet and email labels are
        // fixed for this screen.
        PaymentMetaParser metaParser = new PaymentMetaParser(
            mContext,
            getString(R.string.voucherpurchaseresult_typevoucher),
            orderDetail.getOrder().getOrder_no(),
            orderDetail.getOrder().getCreated_time(),
            "",
            orderDetail.getOrder().getPayment_amount(),
            paymentMethodWallet,
            "",
            getString(R.string.voucherpurchaseresult_invoicetoolemail),
            orderDetail.getVoucher_activity().getTitle(),
            orderDetail.getVoucher_activity().getProgram().getTitle(),
            voucherInfoDatas
        );
        // The brand name is added only when the brand lookup returned this brand.
        if (brandInfo != null) {
            metaParser.setBrandName(brandInfo.getTitle());
        }

        // Uses the order number from the launch intent, not the one in the response.
        paymentData.setOrderNo(orderNo);
        paymentData.setBrandId(orderDetail.getVoucher_activity().getBrand_id());
        paymentData.setStoreId(null);
        // The amount string is parsed into a number for the payment request.
        paymentData.setPaymentAmount(FormatHelper.parseAmount(orderDetail.getOrder().getPayment_amount()));
        paymentData.setPaymentItem("voucher");
        paymentData.setMetaParser(metaParser);

        VoucherPaymentCallback paymentCallback = new VoucherPaymentCallback() {

        };

        if (!TextUtils.isEmpty(paymentNo)) {
            VoucherPaymentReflectHelper.getInstance().modifyPayment(mContext, paymentNo, paymentData, paymentCallback);
        } else {
            VoucherPaymentReflectHelper.getInstance().startPayment(mContext, paymentData, paymentCallback);
        }
    }

    /**
     * 購買訂單退款
     */
    @OnClick(R.id.refund)
    public void onRefundClicked() {
        // The refund starts only after the user confirms in the two-button dialog; the cancel
        // button starts nothing.
        Utility.showTwoButtonCommonDialog(mContext, getString(R.string.myvoucherorderrecord_a_refundmsg), getString(R.string.myvoucherorderrecord_a_refund), view -> {
            // Uses the payment number of the loaded order; the refund callback receives this
            // activity.
            VoucherPaymentReflectHelper.getInstance().startRefund(mContext, orderDetail.getPayment().getPayment_no(), new RefundCallback(this));
        }, getString(R.string.myvoucherorderrecord_a_cancel));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before reloading, so a later resume does not reload again unless the
        // flag is set anew.
        if (VoucherPurchaseSuccessRefreshController.IS_DETAIL_NEED_REFRESH) {
            VoucherPurchaseSuccessRefreshController.IS_DETAIL_NEED_REFRESH = false;
            reloadAfterPurchase();
        }
    }

    /**
     * 取得付款狀態字樣
     */
    public String getPaymentStatusText() {
        // Maps the pay status to a label, with an empty string for unknown values. The status must
        // be non-null, because a switch on a null String throws NullPointerException.
        String status = orderDetail.getPayment().getPay_status();
        switch (status) {
            case "paid":
                return getString(R.string.myvoucherorder_paymentstatuspaid);
            case "pay_init":
                return getString(R.string.myvoucherorder_paymentstatuspayinit);
            case "unpaid":
                return getString(R.string.myvoucherorder_paymentstatusunpaid);
            case "refund_init":
                return getString(R.string.myvoucherorder_paymentstatusrefundinit);
            case "unrefund":
                return getString(R.string.myvoucherorder_paymentstatusunrefund);
            case "refund":
                return getString(R.string.myvoucherorder_paymentstatusrefund);
            default:
                return "";
        }
    }

    /**
     * 回傳，是否可付款狀態
     *
     * @return true 可付款、false 不可付款
     */
    public boolean isPaymentWindowOpen() {
        String timeStamp;
        // The payment creation time takes priority when present; otherwise the order creation time
        // is used.
        if (!TextUtils.isEmpty(orderDetail.getPayment().getCreated_datetime())) {
            timeStamp = orderDetail.getPayment().getCreated_datetime();
        } else {
            timeStamp = orderDetail.getOrder().getCreated_time();
        }

        if (!TextUtils.isEmpty(timeStamp)) {
            try {
                Calendar currentCalendar = Calendar.getInstance();
                Calendar nextCalendar = Calendar.getInstance();

                // Parsed with the app's date format; a parse failure or any other exception
                // reports the window as closed.
                nextCalendar.setTime(FormatHelper.getDateFormat(mContext).parse(timeStamp));
                // The window lasts ten minutes. Created at 12:00:00 and checked at 12:07:30, the
                // deadline is 12:10:00, so the window is open.
                nextCalendar.add(Calendar.MINUTE, 10);

                long nextDate = nextCalendar.getTimeInMillis();
                long currentDate = currentCalendar.getTimeInMillis();
                return nextDate > currentDate;
            } catch (Exception e) {
                return false;
            }
        }

        // No timestamp at all also counts as closed.
        return false;
    }

    /**
     * 取得退款狀態字樣，無退款狀態時取得訂單狀態字樣
     */
    public String getRefundStatusText() {
        // A refund status, when present, wins over the order status; for example, a completed
        // order with refund_apply shows the refund-applied label.
        String refundStatus = orderDetail.getPayment().getRefund_apply_status();
        String orderStatus = orderDetail.getOrder().getOrder_status();

        if (!TextUtils.isEmpty(refundStatus)) {
            switch (refundStatus) {
                case "refund_apply":
                    return getString(R.string.myvoucherorder_refundstatusrefundapply);
                case "refund_reject":
                    return getString(R.string.myvoucherorder_refundstatusrefundreject);
                case "system_refund":
                    return getString(R.string.myvoucherorder_refundstatussystemrefund);
                case "manual_refund":
                    return getString(R.string.myvoucherorder_refundstatusmanualrefund);
                default:
                    return "";
            }
        } else {
            // Reached only when the refund status is empty; the order status must then be non-null
            // for the switch.
            switch (orderStatus) {
                case "init":
                    return getString(R.string.myvoucherorder_statusinit);
                case "unpaid_and_no_voucher":
                    return getString(R.string.myvoucherorder_statusunpaidandnovoucher);
                case "paid_but_no_voucher":
                    return getString(R.string.myvoucherorder_statuspaidbutnovoucher);
                case "completed":
                    return getString(R.string.myvoucherorder_statuscompleted);
                default:
                    return "";
            }
        }
    }

    /**
     * 載入「票券」資料
     */
    private void loadVoucherInformation(List<Integer> ids) {
        showProgressDialog();

        // The key is the provider's class name, added before the call so that rendering waits for
        // the answer.
        pendingRequests.add(VoucherInfoProvider.getInstance().getClass().getName());

        VoucherInfoProvider.getInstance().getVoucherInformation(mContext, ids, results -> {
            // Brand Info (List)
            List<Integer> brandIds = Stream.of(results).flatMap(kv -> Stream.of(kv.getValue().getBrand_ids())).toList();
            // The brand load and the store loads below both register their keys before this
            // callback removes its own key, so the render call at the end still waits for them.
            loadBrandInformation(brandIds);

            Stream.of(results).forEach(
                kv -> {
                    // Stores a fresh VoucherInfoData for each result key, replacing any entry from
                    // an earlier load.
                    VoucherInfoData existVoucherItem = voucherInfoDataMap.put(kv.getKey(), new VoucherInfoData(kv.getValue()));
                }
            );

            // Brand Voucher Stores Available
            Stream.of(results)
                .map(kv -> kv.getValue().getVoucher_id())
                .distinct()
                .forEach(id -> loadVoucherAvailableStores(id));

            // Remove Request Key
            pendingRequests.remove(VoucherInfoProvider.getInstance().getClass().getName());

            // 繪出資料
            renderWhenLoaded();
        });
    }

    /**
     * 載入「票券使用地點」資料
     */
    private void loadVoucherAvailableStores(int id) {
        // With no store provider, nothing is requested or registered, and the store fields keep
        // their defaults.
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());

            getStoreProvider().searchVoucherAvailableStore(id, results -> {
                // Updates the map entry under this voucher id only if one exists; otherwise the
                // result is dropped.
                VoucherInfoData voucherDetail = voucherInfoDataMap.get(id);
                if (voucherDetail != null) {
                    voucherDetail.setAllStoreAvailable(results.isAll_brands_available());
                    // The store count is the number of returned store ids; for example, three ids
                    // give 3.
                    voucherDetail.setAvailableStore(results.getStore_ids().size());
                }
                pendingRequests.remove(getStoreProvider().getClass().getName());

                // 繪出資料
                renderWhenLoaded();
            }, (force, errorCodes, errorMessage) -> {
                Utility.showRequestFailureDialog(mContext, force, errorMessage);
                // A failure flags the error, removes its key and still calls renderWhenLoaded,
                // which then only dismisses the dialog once nothing else is pending.
                setErrorStatus(true);
                pendingRequests.remove(getStoreProvider().getClass().getName());

                // 繪出資料
                renderWhenLoaded();
            });
        }
    }

    /**
     * 取得付款剩下多少時間
     *
     * @return 剩餘毫秒數
     */
    public long getRemainingPaymentMillis() {
        // Uses the same deadline as isPaymentWindowOpen, returned as milliseconds left: 12:07:30
        // against a 12:10:00 deadline gives 150000. The result goes negative after the deadline,
        // and any exception, including a missing or unparsable timestamp, gives 0.
        String timeStamp;
        if (!TextUtils.isEmpty(orderDetail.getPayment().getCreated_datetime())) {
            timeStamp = orderDetail.getPayment().getCreated_datetime();
        } else {
            timeStamp = orderDetail.getOrder().getCreated_time();
        }

        try {
            Calendar currentCalendar = Calendar.getInstance();
            Calendar nextCalendar = Calendar.getInstance();

            nextCalendar.setTime(FormatHelper.getDateFormat(mContext).parse(timeStamp));
            nextCalendar.add(Calendar.MINUTE, 10);

            long nextDate = nextCalendar.getTimeInMillis();
            long currentDate = currentCalendar.getTimeInMillis();
            return nextDate - currentDate;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 依據倒數秒數取得顯示格式
     *
     * @param seconds 秒數
     */
    public String formatCountdown(int seconds) {
        // Minutes are not capped at 59: 754 seconds gives 12:34, and 3725 seconds gives 62:05.
        int mm = seconds / 60;
        int ss = seconds % 60;
        return String.format("%02d:%02d", mm, ss);
    }

    /**
     * 載入「商家」資料
     */
    private void loadBrandInformation(List<Integer> ids) {
        // Skipped entirely when no brand provider is available; otherwise the provider's class
        // name is registered once per call, so two overlapping calls leave two entries.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider().getBrandInformation(ids, results -> {
                // Results are merged into the map rather than replacing it, so brands from the
                // order and from the vouchers accumulate.
                brandInfoMap.putAll(results);

                pendingRequests.remove(getBrandInfoProvider().getClass().getName());

                // 繪出資料
                renderWhenLoaded();
            });
        }
    }
}
