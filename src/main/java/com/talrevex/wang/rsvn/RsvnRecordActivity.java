/*
 * Shows one reservation record, looked up by the order number from the intent extras, and lets the
 * user act on it. Each onResume rebuilds the bottom buttons and starts a chain of loads: first the
 * reservation query, then the brand id list, then brand and store details fetched side by side.
 * Each load adds its name to pendingRequests and removes it when done. Only when that list is
 * empty does checkLoadComplete close the progress dialog, copy the record into the shared TempRsvn
 * singleton and bind the views. The payment status then decides which of the countdown, footer,
 * bottom buttons and nav bar button are visible.
 */
package com.talrevex.wang.rsvn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.talrevex.wang.action.ButtonActionHandler;
import com.talrevex.wang.api.ApiClient;
import com.talrevex.wang.helper.BrandInfoHelper;
import com.talrevex.wang.helper.CustomButtonHelper;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.helper.PaymentHelper;
import com.talrevex.wang.helper.ReserveHelper;
import com.talrevex.wang.helper.RsvnRecordBundleKey;
import com.talrevex.wang.helper.StoreInfoHelper;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.model.backend.rsvn.RsvnBookingPlansResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryBody;
import com.talrevex.wang.model.backend.rsvn.RsvnNumberQryResponse;
import com.talrevex.wang.model.backend.rsvn.RsvnProgram;
import com.talrevex.wang.model.local.StoreListInfo;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmpayment.model.backend.PaymentInfo;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.HeaderItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.wowprimeapp.app.R;

import androidx.core.content.ContextCompat;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Registered with ARouter under this path, so other screens open it by route and pass the order
 * number under RsvnRecordBundleKey.RSVN_RECORD_ORDER_NO.
 */
@Route(path = "/app/rsvn_record")
public class RsvnRecordActivity extends BaseActivity {

    /**
     * bindData makes this visible and loads the brand image URL into it.
     */
    @BindView(R.id.icon) ImageView icon;

    @BindView(R.id.name) TextView name;
    /**
     * Shows the brand name; initNavBar sets its text colour to black.
     */
    @BindView(R.id.label) TextView label;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.people) TextView people;
    /**
     * Filled with the reservation id through the rsvnrecord_rsvno format string.
     */
    @BindView(R.id.rsvno) TextView rsvno;

    @BindView(R.id.store_name) TextView storeName;
    /**
     * Shows either the cancelled or the finished text, chosen by isReserveCancel.
     */
    @BindView(R.id.rsvn_status) TextView rsvnStatus;

    /**
     * Pay status text; showPaymentState replaces it with the refund application status name when
     * one is present.
     */
    @BindView(R.id.pay_status) TextView payStatus;
    @BindView(R.id.amount) TextView amount;
    /**
     * Holds the pay countdown; setPayVisibility shows it only while startCountdown has time left.
     */
    @BindView(R.id.pay_layout) RelativeLayout payLayout;
    /**
     * Countdown text in mm:ss form, rewritten once a second by the timer.
     */
    @BindView(R.id.tv_countdown) TextView tvCountdown;

    /**
     * Holds the custom bottom buttons; unpaid, refund and cancelled states hide it, and the paid
     * state and setCancelVisibility(false) show it.
     */
    @BindView(R.id.bottom_buttons_bar) FormView mBottomButtonsContainer;

    @BindView(R.id.dinning_form_view) FormView dinningFormView;
    @BindView(R.id.note_form_view) FormView noteFormView;
    /**
     * Footer text for the unpaid, refund-pending and refund-rejected states.
     */
    @BindView(R.id.tv_footer) TextView tvFooter;

    /**
     * Plan section; showPlan makes it visible only when the record carries a plan.
     */
    @BindView(R.id.plans_layout) RelativeLayout plansLayout;
    @BindView(R.id.plans_title) TextView plansTitle;
    @BindView(R.id.plans_content) TextView plansContent;
    @BindView(R.id.plans_cost) TextView plansCost;


    // Names of requests still running; the record is shown once this is empty
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Stays null when the launching intent has no extras. It is the only key sent in the
     * reservation query.
     */
    private String orderNo;

    /**
     * The first reservation from the last successful query, later carrying the brand and store
     * beans attached by the info loads. It is null until a query succeeds, so the button handlers
     * that read it assume a load has finished.
     */
    private RsvnNumber rsvnNumber;
    /**
     * Compared with each program id in getBookingPlanCallback.
     */
    private String planId;

    /**
     * Points at the TempRsvn singleton once syncTempRsvn has refilled it; null before the first
     * complete load.
     */
    private TempRsvn tempRsvn;
    /**
     * Kept so that onPause and onDestroy can cancel the running pay countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * Created in onCreate, before the first onResume reads its button list.
     */
    private CustomButtonHelper customButtonHelper;

    @Override
    protected int getContentView() {
        return R.layout.activity_rsvn_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run here, before onResume, because setupBottomButtons needs
        // customButtonHelper and queryRsvnNumber needs orderNo.
        initData();
        initNavBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here and building a new timer from the requery in onResume keeps two timers
        // from writing the same text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, whatever its request code, is handed to CalendarHelper together
        // with this activity.
        CalendarHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both steps run on every resume, so the buttons and the record are reloaded each time the
        // user comes back from another page.
        setupBottomButtons();
        queryRsvnNumber();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. Result 110 submits the modified payment with the
        // current wallet card, a cancelled result queries the record again, and any other result
        // is ignored.
        if (requestCode == 100) {
            switch (resultCode) {
                case 110:
                    processModifyPayment();
                    break;
                case Activity.RESULT_CANCELED:
                    queryRsvnNumber();
                    break;
            }
        }
    }

    /**
     * Builds a new adapter on every call and replaces the old one, so repeated resumes do not
     * stack buttons. Each click goes to ButtonActionHandler together with this activity.
     */
    private void setupBottomButtons() {
        FormAdapter formAdapter = new FormAdapter();
        BottomButtonsBar bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                .setDataList(customButtonHelper.getRsvnRecord().getMain_button())
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.project_main))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white))
                .setClickListener(bean -> ButtonActionHandler.handle(this, bean))
                .build();
        formAdapter.addItem(bottomButtonsBar);
        mBottomButtonsContainer.setAdapter(formAdapter);
    }

    /**
     * Uses tempRsvn, which is set only once syncTempRsvn has run after the first successful load.
     * The same holds for btnShare, navigateToStore, editRsvn and addToCalendar.
     */
    public void btnCalendar() {
        FirebaseEventHelper.rsvnRecordClickCalendar(mContext, tempRsvn.getRvnm_id());
        CalendarHelper.requestAddToCalendar(this);
    }

    public void btnShare() {
        FirebaseEventHelper.rsvnRecordClickShare(mContext, tempRsvn.getRvnm_id());
        ReserveHelper.getInstance().shareInfoPicture(mContext, tempRsvn);
    }

    @OnClick(R.id.btn_pay)
    public void btnPay() {
        // Opens the wallet card pay page through TSWalletReflectHelper with the manage_card
        // argument.
        TSWalletReflectHelper.getInstance().openCardPayPage(this, "manage_card");
    }

    private void initData() {
        customButtonHelper = new CustomButtonHelper(mContext);
        // The order number is read only when both the intent and its extras exist.
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString(RsvnRecordBundleKey.RSVN_RECORD_ORDER_NO);
        }
    }

    private void initNavBar() {
        setNavTitleText(getString(R.string.rsvnrecord_title));
        // The lambda reads the rsvnNumber field at tap time rather than now, while it is still
        // null, so the barcode page gets the latest loaded record.
        addNavRightButton(R.mipmap.img_reservehistory_nav_code_n, v -> showBarcode(rsvnNumber));
        label.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
    }

    /**
     * Adds the callback's class name before sending, so checkLoadComplete cannot bind until this
     * request reports done. A second call while a load is running adds a second entry, and
     * List.remove drops one entry per call, so every add needs its own done call.
     */
    private void queryRsvnNumber() {
        showProgressDialog();
        pendingRequests.add(rsvnQueryCallback.getClass().getName());

        RsvnNumberQryBody.RequestBody requestBody = new RsvnNumberQryBody.RequestBody(orderNo);
        RsvnNumberQryBody body = new RsvnNumberQryBody(requestBody);

        ApiClient apiClient = ApiClient.getInstance();
        apiClient.rsvnNumberQry(body, new ApiCallbackWrapper(mContext, rsvnQueryCallback));
    }

    private RequestCallback<RsvnNumberQryResponse> rsvnQueryCallback = new RequestCallback<RsvnNumberQryResponse>() {

        @Override
        public void onRequestSuccess(RsvnNumberQryResponse response) {
            // The record is taken only when the payload is non-empty and isdone is "T". Otherwise
            // rsvnNumber keeps its earlier value, so checkLoadComplete binds that older record
            // again, or binds nothing if there is none.
            if (!response.isPayloadEmpty() && response.getPayload().getIsdone().equals("T")) {
                // Only the first reservation in the returned list is shown.
                rsvnNumber = response.getPayload().getData().getRsvnnumber().get(0);
                String json = new Gson().toJson(response.getPayload().getData());
                Timber.d(json);
                // The entries this adds to pendingRequests keep checkLoadComplete from binding
                // until the brand and store beans are attached.
                loadBrandAndStoreIds();
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // Removes the entry equal to requestName. The entry added in queryRsvnNumber is the
            // callback's class name, so it is cleared only when requestName equals that name.
            pendingRequests.remove(requestName);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // Only shows the dialog; the pending entry is cleared by onRequestDone, not here.
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    /**
     * Chains the loads: the brand id list first, then brand and store details for those ids. The
     * first entry is removed and its names are added again inside one callback, with no
     * checkLoadComplete in between, so the list never reads as empty between the two stages.
     */
    private void loadBrandAndStoreIds() {
        String requestName = BrandInfoHelper.class.getName();
        pendingRequests.add(requestName);
        BrandInfoHelper.getInstance().getAllBrandId(mContext, brandIds -> {
            pendingRequests.remove(requestName);

            // Both names go in before either load starts, so whichever reply comes first still
            // finds the other pending.
            pendingRequests.add(BrandInfoHelper.class.getName());
            pendingRequests.add(StoreInfoHelper.class.getName());
            loadBrandInfo(brandIds);
            loadStoreInfo(brandIds);
        });
    }

    private void loadBrandInfo(List<Integer> brandIds) {
        BrandInfoHelper.getInstance().getAllBrandInformation(mContext, brandIds, resultMap -> {
            pendingRequests.remove(BrandInfoHelper.class.getName());

            // The bean found under the record's brand id is attached; if it is null, syncTempRsvn
            // leaves the selected brand unset.
            BrandInformationBean bean = resultMap.get(rsvnNumber.getBrnd_id());
            rsvnNumber.setBrandInformationBean(bean);
            checkLoadComplete();
        });
    }

    private void loadStoreInfo(List<Integer> brandIds) {
        StoreInfoHelper.getInstance().getAllStoreInformation(mContext, brandIds, resultMap -> {
            pendingRequests.remove(StoreInfoHelper.class.getName());

            // The bean found under the record's store id is attached; if it is null, syncTempRsvn
            // leaves the selected store unset.
            StoreInformationBean bean = resultMap.get(rsvnNumber.getStor_id());
            rsvnNumber.setStoreInformationBean(bean);
            // Example: with [BrandInfoHelper, StoreInfoHelper] pending, the brand reply leaves
            // [StoreInfoHelper] and binds nothing, and the store reply then empties the list and
            // the record is bound.
            checkLoadComplete();
        });
    }

    private void checkLoadComplete() {
        // Runs after every completion. It binds only when nothing is pending and a record is
        // loaded, so a failed or empty first query just closes the dialog.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (rsvnNumber != null) {
                syncTempRsvn();
                bindData();
            }
        }
    }

    private void syncTempRsvn() {
        // The shared singleton is cleared first, so a brand or store left from an earlier
        // reservation cannot remain when this record has none.
        TempRsvn.getInstance().clear();
        tempRsvn = TempRsvn.getInstance();
        BrandInformationBean brandBean = rsvnNumber.getBrandInformationBean();
        if (brandBean != null) {
            tempRsvn.setSelectBrand(brandBean);
        }
        StoreInformationBean storeBean = rsvnNumber.getStoreInformationBean();
        if (storeBean != null) {
            // Wraps the store bean together with the store id in the StoreListInfo form that
            // setSelectStore takes.
            StoreListInfo listInfo = new StoreListInfo();
            listInfo.setStoreCode(rsvnNumber.getStor_id());
            listInfo.setStoreListData(new StoreListData(storeBean));
            tempRsvn.setSelectStore(listInfo);
        }
        tempRsvn.setName(rsvnNumber.getRvnm_name());
        tempRsvn.setSelectDate(rsvnNumber.getRsvnDate());
        tempRsvn.setSelectTime(rsvnNumber.getRsvnTime());
        tempRsvn.setSelectAdult(rsvnNumber.getAdultNum());
        tempRsvn.setSelectChild(rsvnNumber.getChildNum());
    }

    /**
     * Views are filled in a fixed order. setCancelVisibility first sets the bottom buttons and the
     * nav bar button, and the payment branch after it may change them again.
     */
    private void bindData() {
        storeName.setText(rsvnNumber.getStoreName());
        label.setText(rsvnNumber.getBrandName());
        icon.setVisibility(View.VISIBLE);
        ImageHelper.loadImage(mContext, icon, rsvnNumber.getBrandImageURL());

        date.setText(rsvnNumber.getDinningTimeText());
        people.setText(rsvnNumber.getPeopleText(mContext));
        name.setText(rsvnNumber.getRvnm_name());
        rsvno.setText(getString(R.string.rsvnrecord_rsvno, rsvnNumber.getRvnm_id()));
        showRsvnStatus();
        showDinningForm();
        showPlan(rsvnNumber.getPlans());
        setCancelVisibility(rsvnNumber.isReserveCancel());
        // Normal reservations carry no payment, so the status text is fixed and the pay section is
        // hidden.
        if (rsvnNumber.isNormalReserve()) {
            showNormalPayStatus();
        } else {
            showPaymentState();
        }

        showNoteForm();
    }

    private void showRsvnStatus() {
        String rvnmStatus = rsvnNumber.isReserveCancel() ? mContext.getString(R.string.g_rsvn_cancel) : mContext.getString(R.string.g_rsvn_finish);
        rsvnStatus.setText(rvnmStatus);
    }

    private void showDinningForm() {
        String title1 = rsvnNumber.getRvpl_title1();
        // The dining section is built only when title1 is non-empty; otherwise the view keeps
        // whatever adapter it already had.
        if (title1.isEmpty()) {
            return;
        }
        FormAdapter formAdapter = new FormAdapter();
        HeaderItem headerItem = new HeaderItem(mContext);
        headerItem.setTitle(R.string.rsvnrecord_h_dinning);
        headerItem.setTitleSize(R.dimen.s);
        headerItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        headerItem.setPadding(getResources().getDimensionPixelSize(R.dimen.common_padding_14),
                getResources().getDimensionPixelSize(R.dimen.common_padding_24),
                0,
                getResources().getDimensionPixelSize(R.dimen.common_padding_14));
        formAdapter.addItem(headerItem);
        TextItem textFormItem = new TextItem(mContext);
        textFormItem.setText(title1);
        textFormItem.setTextSize(R.dimen.m);
        textFormItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
        formAdapter.addItem(textFormItem);
        dinningFormView.setAdapter(formAdapter);
    }

    /**
     * Builds the note card when the purpose or the special note is present, each adding a label
     * item and a value item. The purpose label has a rounded top and the note value a rounded
     * bottom, so with both present the four items form one card. With only the purpose, the card's
     * bottom is square; with only the note, its top is square.
     */
    private void showNoteForm() {
        String service1 = rsvnNumber.getRvnm_service1();
        String note = rsvnNumber.getRvnm_note();

        if (!service1.isEmpty() || !TextUtils.isEmpty(note)) {
            FormAdapter formAdapter = new FormAdapter();
            HeaderItem headerItem = new HeaderItem(mContext);
            headerItem.setTitle(R.string.rsvnrecord_h_note);
            headerItem.setPadding(getResources().getDimensionPixelSize(R.dimen.common_padding_14),
                    getResources().getDimensionPixelSize(R.dimen.common_padding_24),
                    0,
                    getResources().getDimensionPixelSize(R.dimen.common_padding_14));
            headerItem.setTitleColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
            headerItem.setTitleSize(R.dimen.s);
            formAdapter.addItem(headerItem);
            if (!TextUtils.isEmpty(service1)) {
                TextItem unAnimateTextFormItem = new TextItem(mContext);
                unAnimateTextFormItem.setTextRes(R.string.rsvnrecord_purpose);
                unAnimateTextFormItem.setTextSize(R.dimen.m);
                unAnimateTextFormItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
                unAnimateTextFormItem.setBackground(R.drawable.bg_formkit_top_corner);
                formAdapter.addItem(unAnimateTextFormItem);

                TextItem animateTextFormItem = new TextItem(mContext);
                animateTextFormItem.setText(service1);
                animateTextFormItem.setTextSize(R.dimen.m);
                animateTextFormItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
                animateTextFormItem.setBackground(R.drawable.bg_formkit_no_corner);
                formAdapter.addItem(animateTextFormItem);
            }

            if (!TextUtils.isEmpty(note)) {
                TextItem unAnimateTextFormItem = new TextItem(mContext);
                unAnimateTextFormItem.setTextRes(R.string.rsvnrecord_special);
                unAnimateTextFormItem.setTextSize(R.dimen.m);
                unAnimateTextFormItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_black));
                unAnimateTextFormItem.setBackground(R.drawable.bg_formkit_no_corner);
                formAdapter.addItem(unAnimateTextFormItem);

                TextItem animateTextFormItem = new TextItem(mContext);
                animateTextFormItem.setText(note);
                animateTextFormItem.setTextSize(R.dimen.m);
                animateTextFormItem.setTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
                animateTextFormItem.setBackground(R.drawable.bg_formkit_bottom_corner);
                formAdapter.addItem(animateTextFormItem);
            }
            noteFormView.setAdapter(formAdapter);
        }
    }

    private void showNormalPayStatus() {
        payStatus.setText(mContext.getString(R.string.g_rsvn_normal));
        payLayout.setVisibility(View.GONE);
    }

    private void showPaidState() {
        setNavRightButtonContainerVisibility(true);
        tvFooter.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        mBottomButtonsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves payLayout alone, because startCountdown runs right after this and sets it from the
     * time left.
     */
    private void showUnpaidState() {
        setNavRightButtonContainerVisibility(true);
        tvFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.rsvnrecord_unpaidfooter);
        mBottomButtonsContainer.setVisibility(View.GONE);
    }

    private void showUnrefundState() {
        // Refund pending: the nav bar button is hidden and the footer explains the pending refund.
        setNavRightButtonContainerVisibility(false);
        tvFooter.setVisibility(View.VISIBLE);
        tvFooter.setText(R.string.rsvnrecord_unrefundfooter);
        mBottomButtonsContainer.setVisibility(View.GONE);
    }

    private void showRefundState() {
        setNavRightButtonContainerVisibility(false);
        tvFooter.setVisibility(View.GONE);
        mBottomButtonsContainer.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the record has no payment info, which leaves the layout set by
     * setCancelVisibility.
     */
    private void showPaymentState() {
        PaymentInfo paymentInfo = rsvnNumber.getPaymentInfo();
        if (paymentInfo != null) {
            String strAmount = String.valueOf(paymentInfo.getPayment_amount());
            amount.setVisibility(View.VISIBLE);
            amount.setText(mContext.getString(R.string.g_rsvn_amount, strAmount));

            // This local shadows the payStatus field, which is why the text view is reached as
            // this.payStatus below.
            String payStatus = paymentInfo.getPay_status();
            // pay_init and unpaid share the unpaid layout and the countdown. paid, refund_init,
            // unrefund and refund each pick their own layout. Any other status changes no layout.
            if (TextUtils.equals(payStatus, "pay_init") || TextUtils.equals(payStatus, "unpaid")) {
                showUnpaidState();
                startCountdown(paymentInfo);
            } else {
                if (TextUtils.equals(payStatus, "paid")) {
                    showPaidState();
                } else if (TextUtils.equals(payStatus, "refund_init") || TextUtils.equals(payStatus, "unrefund")) {
                    showUnrefundState();
                } else if (TextUtils.equals(payStatus, "refund")) {
                    showRefundState();
                }

                // For a cancelled reservation every settled status reapplies cancel visibility
                // after its state method, so it hides the bottom buttons in every case. The unpaid
                // branch does not reapply it, so its own layout stands.
                if (rsvnNumber.isReserveCancel()) {
                    setCancelVisibility(true);
                }
            }

            // A refund application status overrides the status text, and refund_apply or
            // refund_reject also shows the footer after the state method has run. Example:
            // pay_status paid with refund_apply first hides the footer in showPaidState, then
            // shows it here with the unrefund text.
            if (!TextUtils.isEmpty(paymentInfo.getRefund_apply_status())) {
                this.payStatus.setText(rsvnNumber.getRefundApplyStatusName(mContext, paymentInfo));
                switch (paymentInfo.getRefund_apply_status()) {
                    case "refund_apply":
                        tvFooter.setVisibility(View.VISIBLE);
                        tvFooter.setText(R.string.rsvnrecord_unrefundfooter);
                        break;
                    case "refund_reject":
                        tvFooter.setVisibility(View.VISIBLE);
                        tvFooter.setText(R.string.rsvnrecord_rejectfooter);
                        break;
                }
            } else {
                // Without a refund application, the text comes from the pay status alone.
                this.payStatus.setText(rsvnNumber.getPayStatusName(mContext, paymentInfo));
            }
        }
    }

    /**
     * Sends the payment change for the loaded record with the wallet payment tool, card token and
     * card number read at call time. It relies on rsvnNumber and tempRsvn having been set by a
     * complete load.
     */
    private void processModifyPayment() {
        String card = WalletHelper.getInstance().getPaymentTool("ts-wallet");
        String mode = TSWalletReflectHelper.getInstance().getCardToken();
        String backCode = TSWalletReflectHelper.getInstance().getCardNumber();

        PaymentHelper.getInstance().makeModifyPayment(mContext, rsvnNumber, card, mode, backCode, new PaymentHelper.PaymentListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess() {
                // Copies the updated payment meta into the shared TempRsvn before opening the
                // result page with result code 2.
                tempRsvn.setMeta(rsvnNumber.getPaymentInfo().getMeta());
                Postcard request = ARouter.getInstance().build(getString(R.string.router_app_rsvn_result));
                request.withInt("rsvn_result", 2);
                request.navigation();
            }

            @Override
            public void onFailure(String errorMsg) {
                Utility.showCommonDialog(mContext, errorMsg, null);
            }
        });
    }

    public void navigateToStore() {
        FirebaseEventHelper.rsvnRecordClickNavigation(mContext, tempRsvn.getRvnm_id());
        StoreInformationBean storeBean = rsvnNumber.getStoreInformationBean();
        // Past the analytics event, nothing happens when the record has no store bean.
        if (storeBean != null) {
            LocationBean locationBean = storeBean.getLocation();
            BrightnessHelper.openNavigation(mContext, locationBean.getLatitude(), locationBean.getLongitude());
        }
    }

    public void editRsvn() {
        FirebaseEventHelper.rsvnRecordClickEdit(mContext, tempRsvn.getRvnm_id());
        String reservLink = rsvnNumber.getReservLink();
        // With no link, the user gets a message instead of the inline web page.
        if (!TextUtils.isEmpty(reservLink)) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_app_rsvn_inlineweb));
            request.withString("inline_url", reservLink);
            request.navigation(this);
        } else {
            Utility.showCommonDialog(mContext, getString(R.string.rsvnrecord_a_reserve_msg), null);
        }
    }

    /**
     * true shows the pay section and the footer and hides the bottom buttons; false reverses all
     * three, so the footer is hidden too.
     */
    private void setPayVisibility(boolean isUnpaid) {
        if (isUnpaid) {
            payLayout.setVisibility(View.VISIBLE);
            tvFooter.setVisibility(View.VISIBLE);
            mBottomButtonsContainer.setVisibility(View.GONE);
        } else {
            payLayout.setVisibility(View.GONE);
            tvFooter.setVisibility(View.GONE);
            mBottomButtonsContainer.setVisibility(View.VISIBLE);
        }
    }

    public void updateRsvn() {
        // Only modifiable records open the update page, which receives the whole record as Gson
        // JSON under RSVN_UPDATE_NUMBER.
        if (rsvnNumber.canModify()) {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_rsvn_update));
            request.withString(RsvnRecordBundleKey.RSVN_UPDATE_NUMBER, new Gson().toJson(rsvnNumber));
            request.navigation(this);
        } else {
            Utility.showCommonDialog(mContext, getString(R.string.rsvnrecord_a_cantupdate_msg), null);
        }
    }

    private void setCancelVisibility(boolean isRevnCancel) {
        // Cancelled records hide both the bottom buttons and the nav bar's right button container,
        // which holds the barcode button.
        if (isRevnCancel) {
            mBottomButtonsContainer.setVisibility(View.GONE);
            setNavRightButtonContainerVisibility(false);
        } else {
            mBottomButtonsContainer.setVisibility(View.VISIBLE);
            setNavRightButtonContainerVisibility(true);
        }
    }

    private void startCountdown(PaymentInfo paymentInfo) {
        // getCountdownTime gives seconds and CountDownTimer takes milliseconds, hence the factor
        // of 1000 and the one-second interval. Example: 90 seconds left shows 01:30 at once, and
        // onFinish about 90 seconds later brings the buttons back.
        int timeRemaining = rsvnNumber.getCountdownTime(mContext, paymentInfo);
        if (timeRemaining > 0) {
            setPayVisibility(true);
            showCountdownText(tvCountdown, timeRemaining);

            countDownTimer = new CountDownTimer(timeRemaining * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // The cast happens before the division, and integer division drops the partial
                    // second, so 59,999 ms becomes 59.
                    int secondsLeft = (int) millisUntilFinished / 1000;
                    showCountdownText(tvCountdown, secondsLeft);
                }

                @Override
                public void onFinish() {
                    setPayVisibility(false);
                }
            };
            countDownTimer.start();
        } else {
            // With no time left, the pay section is hidden at once, the same as when the timer
            // ends.
            setPayVisibility(false);
        }
    }

    private void showCountdownText(TextView textView, int timeRemaining) {
        // Example: 125 seconds gives 2 and 5, shown as 02:05. Minutes are not capped at 59, so
        // 3600 shows 60:00.
        int minutes = timeRemaining / 60;
        int seconds = timeRemaining % 60;
        String timeStr = String.format("%02d:%02d", minutes, seconds);
        textView.setText(mContext.getString(R.string.rsvnrecord_countdown, timeStr));
    }

    private void showPlan(RsvnProgram plan) {
        // A null plan leaves the plan section as it was; nothing here hides it.
        if (plan != null) {
            plansLayout.setVisibility(View.VISIBLE);
            plansTitle.setText(plan.getRvpg_name());
            plansContent.setText(plan.getRvpg_notice());
            plansCost.setText(plan.getprice(mContext));
        }
    }

    /**
     * Attaches the first program whose id equals planId to rsvnNumber. A reply whose isdone is not
     * "T", or one with no programs, leaves the plan unchanged. Like the query callback, it clears
     * its entry and rechecks on done, and a failure shows no dialog.
     */
    private RequestCallback<RsvnBookingPlansResponse> getBookingPlanCallback = new RequestCallback<RsvnBookingPlansResponse>() {
        @Override
        public void onRequestSuccess(RsvnBookingPlansResponse response) {
            if (response.getPayload().getIsdone().equals("T")) {
                List<RsvnProgram> programs = response.getPayload().getData().getRsvnprogram();
                if (!CollectionUtils.isEmpty(programs)) {
                    Stream.of(programs)
                            .filter(program -> TextUtils.equals(planId, program.getRvpg_id()))
                            .findFirst()
                            .ifPresent(program -> {
                                rsvnNumber.setPlans(program);
                            });
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
        }

        @Override
        public void onRequestDone(String requestName) {
            pendingRequests.remove(requestName);
            checkLoadComplete();
        }
    };

    private void showBarcode(RsvnNumber rsvnNumber) {
        // Reads rsvnNumber's id right away, so this needs a loaded record. The barcode page
        // receives the whole record as Gson JSON.
        FirebaseEventHelper.rsvnRecordClickBarcode(mContext, rsvnNumber.getRvnm_id());

        Postcard request = ARouter.getInstance().build(getString(R.string.router_app_rsvn_code));
        request.withString("rsvn_code_rsvn_data", new Gson().toJson(rsvnNumber));
        request.navigation();
    }

    void addToCalendar() {
        // Package-private; adds the calendar event from the shared TempRsvn, so it needs a
        // complete load first.
        ReserveHelper.getInstance().addToCalendar(this, tempRsvn);
    }
}
