/*
 * Shows a two-tab screen: a time-limited wallet pay code on tab 0 and a member QR code on tab 1.
 * Selecting a tab starts the loads. Tab 0 checks card binding and password verification, then
 * reloadPayCode fetches the member card, the pay code and the card list. Tab 1 fetches the member
 * card, profile and summary, and the summary adds a level-title request. Each request adds a key
 * to pendingRequests and removes it when done, and the code is drawn only when that list is empty
 * and no failure flag was set. Drawing either code forces full screen brightness, which onDestroy
 * restores after cancelling the countdown.
 */
package com.talrevex.wang.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmlevelapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import lib.common.util.helper.BrightnessHelper;
import lib.kit.util.ui.ScreenUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.helper.InvoiceCarrierHelper;
import com.talrevex.wang.invoice.InvoiceCarrierDialog;
import com.talrevex.wang.preference.SegmentPreference;
import com.talrevex.wang.model.local.MemberCardQRCodeData;
import com.talrevex.wang.model.local.SourceBean;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.BaseTSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.backend.tswallet.CardPayCode;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.CardPayCodeData;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.MemberCardInfoBean;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmtswallet.model.backend.CardDataBean;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardListResponse;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayCodeBody;
import com.ixvovo.mmrmtswallet.model.backend.TSWalletGetCardPayCodeResponse;
import com.ixvovo.mmrmtswallet.network.TSWalletAPI;
import com.ixvovo.mmrmtswallet.CardTokenStore;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.wowprimeapp.app.R;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ARouter resolves this path to the activity. Results that come back through onNewIntent and
 * onActivityResult act on the same fields, so they see the same countdown, card list and
 * pending-request list.
 */
@Route(path = "/app/custom_member_card")
public class CustomMemberCardActivity extends BaseActivity {

    //*** Pay code ***

    @BindView(R.id.pay_code_root_layout)
    ConstraintLayout payCodeRootLayout;
    /**
     * A single timer serves the current pay code. showPayCode cancels any earlier one before
     * starting a new one, and onDestroy cancels it so that onFinish no longer touches the views.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.pay_code_pay_hint)
    TextView payCodePayHint;
    @BindView(R.id.pay_code_btn_change_card)
    TextView payCodeBtnChangeCard;
    @BindView(R.id.pay_code_card_logo)
    ImageView payCodeCardLogo;
    @BindView(R.id.pay_code_card_number)
    TextView payCodeCardNumber;
    @BindView(R.id.pay_code_bank_name)
    TextView payCodeBankName;
    @BindView(R.id.pay_code_card_top_layout)
    ConstraintLayout payCodeCardTopLayout;
    @BindView(R.id.pay_code_btn_refresh)
    ImageView payCodeBtnRefresh;
    @BindView(R.id.pay_code_form_view)
    FormView payCodeFormView;
    @BindView(R.id.pay_code_countdown)
    TextView payCodeCountdownText;

    //*** Member code ***

    @BindView(R.id.member_code_root_layout)
    ConstraintLayout memberCodeRootLayout;
    @BindView(R.id.member_code_form_view)
    FormView memberCodeFormView;
    @BindView(R.id.member_code_level)
    TextView memberCodeLevel;
    @BindView(R.id.member_code_name)
    TextView memberCodeName;

    // keys of the requests still running; the page is shown once this is empty
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Holds the member QR code built by memberCardCallback. showMemberCode reads its code text and
     * bottom caption once every pending request has finished.
     */
    private BarcodeData barcodeData = new BarcodeData();
    /**
     * onRequestFailed sets this when any member-code request fails, and loadMemberData clears it.
     * While it is set, onMemberRequestsDone only dismisses the progress dialog and does not draw
     * the member code.
     */
    private boolean memberLoadFailed;
    private int qrCodeSize;
    /**
     * Mirrors the last mode passed to setPageMode: 0 is pay code, 1 is member code. The
     * countdown's onFinish shows the expired dialog only while this is 0.
     */
    private int currentTab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Latest pay code stored by loadPayCode. A failed reload leaves the previous value in place,
     * and showPayCode fills in no card details while it is null.
     */
    private CardPayCodeData cardPayCodeData;
    /**
     * Has three states: -1 before any pay code has run, above 0 while the code is still valid, and
     * 0 once the timer has finished. Refresh works only above 0. Selecting tab 0 or receiving a
     * password starts a new load only at 0 or below.
     */
    private int countdownSeconds = -1;

    /**
     * NaN means nothing has been saved yet. Otherwise it holds the window's screenBrightness
     * fraction, captured before brightness was first forced to maximum, and restoreBrightness does
     * nothing while it is still NaN.
     */
    private float originalBrightness = Float.NaN;
    private String memberName;
    private String memberLevelTitle;
    private List<CardDataBean> cardList = new ArrayList<>();
    /**
     * Becomes true once the member code has been drawn. After that, loadMemberData skips all
     * fetches, so returning to tab 1 reuses the name, level and QR code already on screen.
     */
    private boolean memberCodeDone;
    /**
     * Set by showErrorDialog, which every pay-code error path ends in, and cleared by
     * reloadPayCode. While it is set, onPayCodeRequestsDone hides the progress dialog but does not
     * call showPayCode.
     */
    private boolean payCodeLoadFailed;
    /**
     * True while this screen has sent the user to the card-selection or password page.
     * showExpiredDialog stays silent while it is set, and onActivityResult and onNewIntent clear
     * it on return.
     */
    private boolean launchingPage;
    /**
     * Created on the first successful carrier fetch and reused after that, so its add and delete
     * listeners are attached only once.
     */
    private InvoiceCarrierDialog invoiceCarrierDialog;

    /**
     * Builds the member QR code. The code text is the JSON from buildQrCodeJson, and the caption
     * is the value of the first card_info entry, left unset when that list is empty.
     */
    private RequestCallback memberCardCallback = new RequestCallback<GetMemberCardResponse>() {

        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            MemberCardInfoBean codeInfo = response.getData().getCode_info();
            BarcodeDataBean qrCode = new BarcodeDataBean();
            qrCode.setCode(buildQrCodeJson(response));
            List<KeyValueBean> card_info = codeInfo.getCard_info();
            if (card_info.size() > 0) {
                qrCode.setBottomText(card_info.get(0).getValue());
            }
            barcodeData.setQrCode(qrCode);
        }

        @Override
        public void onRequestDone(String apiName) {
            // Removes the entry named by apiName, then lets onMemberRequestsDone check whether any
            // request is still running.
            pendingRequests.remove(apiName);
            onMemberRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            onRequestFailed(isServerError, errorCode, errorMessage);
        }

    };

    /**
     * Keeps the wallet's card list so showPayCode can find the default card's type. An empty
     * payload leaves the previous list in place. A failure goes through showNoCodeError, which
     * marks the pay code as failed.
     */
    private RequestCallback cardListCallback = new RequestCallback<TSWalletGetCardListResponse>() {

        @Override
        public void onRequestSuccess(TSWalletGetCardListResponse response) {
            if (!response.isPayloadEmpty()) {
                cardList = response.getPayload().getCard_data();
            }
        }

        @Override
        public void onRequestDone(String apiName) {
            pendingRequests.remove(apiName);
            onPayCodeRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            showNoCodeError();
        }
    };
    /**
     * Password received through onNewIntent and sent with the pay-code request. The countdown's
     * onFinish clears it, so an expired code needs a fresh verification.
     */
    private String paymentPassword;

    /**
     * Runs after each member request completes. pendingRequests is shared with the pay-code flow,
     * so the member code is drawn only when no request of either flow is still pending.
     */
    private void onMemberRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (!memberLoadFailed) {
                memberCodeDone = true;
                showMemberCode();
            }
        }
    }

    /**
     * Pay-code counterpart of onMemberRequestsDone. It draws the pay code only if no pay-code
     * error was reported since the last reloadPayCode.
     */
    private void onPayCodeRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (!payCodeLoadFailed) {
                showPayCode();
            }
        }
    }

    // pay code
    @OnClick(R.id.pay_code_btn_change_card)
    void btnChangeCard() {
        // Set before leaving, so a code that expires while the card-selection page is open does
        // not raise the expired dialog.
        launchingPage = true;
        TSWalletReflectHelper.getInstance().openWalletSelectCardPage(mContext);
    }

    @OnClick({R.id.btn_member_code_invoice_carrier, R.id.btn_pay_code_invoice_carrier})
    void btnInvoiceCarrier(View view) {
        // Both carrier buttons share this handler. The view id only decides which analytics event
        // is logged before the same carrier fetch runs.
        if (view.getId() == R.id.btn_member_code_invoice_carrier) {
            FirebaseEventHelper.memberCardSegmentMemberCardClickCarrier(mContext);
        } else {
            FirebaseEventHelper.memberCardSegmentPaymentBarcodeClickCarrier(mContext);
        }
        showInvoiceCarrier();
    }

    // pay code
    @OnClick(R.id.pay_code_btn_refresh)
    void btnRefresh() {
        // Refresh is ignored before the first code (-1) and after expiry (0). In those cases a new
        // code comes through the binding check or the expired dialog's password step.
        if (countdownSeconds > 0) {
            reloadPayCode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first so that showExpiredDialog below is allowed to show.
        launchingPage = false;

        // For request 120, an expired code prompts for re-authorisation, and a still-valid code is
        // reloaded only when the result is 121. Any other result leaves the current code as it is.
        if (requestCode == 120) {
            if (countdownSeconds == 0) {
                showExpiredDialog();
            }
            if (countdownSeconds > 0 && resultCode == 121) {
                reloadPayCode();
            }
        }

        // If request 130 is cancelled, the screen falls back to the member-code tab.
        if (requestCode == 130 && resultCode == Activity.RESULT_CANCELED) {
            selectTab(1);
        }

        // Request 100 is the add-carrier page opened from the carrier dialog. On RESULT_OK the
        // carrier is fetched again so the dialog shows the new barcode.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            showInvoiceCarrier();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_member_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The QR size is computed before initNavBar, because adding the tabs there selects one and
        // starts its loads.
        initQrCodeSize();
        initNavBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from running after the activity is destroyed. The
        // brightness is then put back if it was ever changed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        restoreBrightness();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchingPage = false;
        // Only intents whose function extra is 6 are handled, and a missing extra reads as 0. With
        // a payment_password extra, the password is stored and a new code loads unless the current
        // one is still running. Without that extra, the user is moved to the member-code tab.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getInt("function") == 6) {
            if (intent.hasExtra("payment_password")) {
                paymentPassword = intent.getStringExtra("payment_password");
                if (countdownSeconds <= 0) {
                    reloadPayCode();
                }
            } else {
                selectTab(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the analytics screen name on every resume, including returns from the wallet
        // pages.
        setGACurrentScreen(mContext.getString(R.string.screen_membercard));
    }

    // pay code
    private String formatCountdown() {
        // Formats minutes and seconds, zero-padded. For example, 125 seconds gives 02:05, and 0
        // after expiry gives 00:00.
        return String.format(Locale.getDefault(), "%02d:%02d", countdownSeconds / 60, countdownSeconds % 60);
    }

    // member code
    private void loadMemberData() {
        // Reset before each attempt, so a failure from an earlier attempt does not block drawing
        // after a retry.
        memberLoadFailed = false;

        // The three requests run in parallel. The summary's success adds a fourth request for the
        // level title.
        if (!memberCodeDone) {
            loadMemberCard();
            loadMemberProfile();
            loadMemberSummary();
        }
    }

    // pay code
    private void showPayCode() {
        // Reached only after every pending request finished with no pay-code error. Each call logs
        // the wallet event and forces full brightness.
        logWalletEvent();
        setPageMode(Mode.PayCode);
        maximizeBrightness();

        payCodeBtnChangeCard.setText(R.string.membercard_b_changepaycard);
        payCodeBtnChangeCard.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.btn_wallet_qrcode_indicatorright_n), null);
        payCodePayHint.setText(R.string.membercard_payhint);
        payCodeBtnRefresh.setImageResource(R.mipmap.btn_wallet_qrcode_reload_n);

        CardPayCodeData payCode = cardPayCodeData;
        if (payCode != null) {
            payCodeBankName.setText(payCode.getBank_name());
            payCodeCardNumber.setText(cardPayCodeData.getCard_number());

            // The logo and header colour come from the card in cardList whose token matches the
            // stored default card token. If no card matches, both keep what they showed before.
            Stream
                    .of(cardList)
                    .filter(bean -> TextUtils.equals(bean.getCard_token(), CardTokenStore.getDefaultCardToken(mContext)))
                    .findFirst()
                    .ifPresent(cardPayCodeBean -> {
                        payCodeCardLogo.setImageResource(getCardLogoRes(cardPayCodeBean.getCard_type()));
                        payCodeCardTopLayout.setBackgroundColor(ContextCompat.getColor(mContext, getCardColorRes(cardPayCodeBean.getCard_type())));
                    });

            FormAdapter adapter = new FormAdapter();
            // Without a barcode, no view or adapter is set and no timer starts, so
            // countdownSeconds keeps its previous value.
            if (!TextUtils.isEmpty(cardPayCodeData.getBarcode())) {
                adapter.addItem(new BarcodeView(mContext)
                        .setQRCodeImageSize(qrCodeSize)
                        .setQRCodeImageContent(TSWalletReflectHelper.getInstance().generateCardPayCode(cardPayCodeData))
                );
                payCodeFormView.setAdapter(adapter);

                // A reload replaces the running timer. Without this cancel, the old timer would
                // keep ticking and would still fire its own onFinish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                payCodeCountdownText.setText(cardPayCodeData.getShowDuration());
                // Counts down getIntDuration() seconds in one-second steps. For example, a
                // duration of 90 gives a 90000 ms timer, and a tick with 61500 ms left sets
                // countdownSeconds to 61, shown as 01:01.
                countDownTimer = new CountDownTimer(cardPayCodeData.getIntDuration() * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        // On expiry the counter drops to zero and the stored password is cleared.
                        // Only when the pay-code tab is showing does it also close the carrier
                        // dialog and ask for re-authorisation.
                        countdownSeconds = 0;
                        payCodeCountdownText.setText(formatCountdown());
                        paymentPassword = null;
                        if (currentTab == 0) {
                            dismissInvoiceDialog();
                            showExpiredDialog();
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        countdownSeconds = (int) (millisUntilFinished / 1000);
                        payCodeCountdownText.setText(formatCountdown());
                    }
                }.start();
            }
        }
    }

    private void initQrCodeSize() {
        // Half the screen width in pixels, using integer arithmetic. For example, 1080 gives 540,
        // and 1081 gives 5405 / 10 = 540.
        qrCodeSize = ScreenUtils.getScreenWidth(this) * 5 / 10;
    }

    // member code
    private void showMemberCode() {
        // Shows the name and level title collected by the member requests. The QR view is added
        // only when the code text is non-empty; otherwise the form keeps whatever adapter it had.
        setPageMode(Mode.MemberCode);
        maximizeBrightness();

        memberCodeName.setText(memberName);
        memberCodeLevel.setText(memberLevelTitle);

        FormAdapter adapter = new FormAdapter();
        if (!TextUtils.isEmpty(barcodeData.getQrCode().getCode())) {
            adapter.addItem(new BarcodeView(mContext)
                            .setQRCodeImageSize(qrCodeSize)
                            .setQRCodeImageContent(barcodeData.getQrCode().getCode())
                            .setBottomText(barcodeData.getQrCode().getBottomText())
                            .setBottomTextSize(R.dimen.xs)
            );
            memberCodeFormView.setAdapter(adapter);
        }
    }

    private void initTabs() {
        // The listener is attached before the tabs are added, because adding a tab with the
        // selected flag set selects it and fires onTabSelected, which starts the first load.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                switch (pos) {
                    case 0:
                        // Each selection saves the segment, so the next opening starts on the same
                        // tab. The pay tab starts the binding check only when no code is running.
                        SegmentPreference.saveSegment(mContext, 0);
                        setPageMode(Mode.PayCode);
                        if (countdownSeconds <= 0) {
                            checkWalletBinding();
                        }
                        break;
                    case 1:
                        SegmentPreference.saveSegment(mContext, 1);
                        setPageMode(Mode.MemberCode);
                        loadMemberData();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A stored segment of -1 or 0 opens on the pay-code tab, and 1 opens on the member-code
        // tab.
        int tabPos = SegmentPreference.getSegment(mContext);
        if (tabPos == -1 || tabPos == 0) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.membercard_b_paybarcode), true);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.membercard_b_memberbarcode), false);
        } else if (tabPos == 1) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.membercard_b_paybarcode), false);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.membercard_b_memberbarcode), true);
        }
    }

    private void initNavBar() {
        setNavTitleText(R.string.membercard_title);
        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, v -> onBackPressed());

        initTabs();
    }

    /**
     * Asks the wallet helper whether a card is bound. With a card bound, the password verification
     * page opens. Without one, a dialog offers card management or, on cancel, the member-code tab.
     * onStartLoad and onFinishLoad show and hide the progress dialog around the check.
     */
    private void checkWalletBinding() {
        TSWalletReflectHelper.getInstance().isBindCard(mContext, new BaseTSWalletReflectHelper.IsBindCardCallback() {

            @Override
            public void onBindCard() {
                TSWalletReflectHelper.getInstance().openPaymentPasswordVerificationPage(mContext, getString(R.string.router_custom_member_card));
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onNotBindCard() {
                Utility.showTwoButtonCommonDialog(
                        mContext,
                        getString(R.string.g_hint),
                        getString(R.string.membercard_a_notbindcard_msg),
                        false,
                        getString(R.string.membercard_a_notbindcard_manage),
                        v -> TSWalletReflectHelper.getInstance().openWalletManageCardPage(mContext),
                        getString(R.string.membercard_a_notbindcard_cancel),
                        v -> selectTab(1)
                );
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });
    }

    /**
     * Called from the expired dialog. It sets launchingPage, then opens password verification with
     * this page's router path string.
     */
    private void openPaymentPasswordPage() {
        launchingPage = true;
        TSWalletReflectHelper.getInstance().openPaymentPasswordVerificationPage(mContext, getString(R.string.router_custom_member_card));
    }

    private void loadCardList() {
        showProgressDialog();
        // The key is added before the call is sent, so a callback that arrives quickly cannot find
        // the list already empty.
        pendingRequests.add(cardListCallback.getClass().getName());
        TSWalletGetCardListBody body = new TSWalletGetCardListBody(new TSWalletGetCardListBody.RequestBody(), null, null, null);
        TSWalletAPI.getInstance().getCardList(body, new ApiCallbackWrapper<>(mContext, cardListCallback));
    }

    final void showInvoiceCarrier() {
        // Shows the progress dialog while the carrier request runs. Success opens the carrier
        // dialog with the returned value, and failure shows the standard request-failure dialog.
        InvoiceCarrierHelper.getInstance().performGetInvoiceCarrierRequest(mContext, new InvoiceCarrierHelper.OnGetInvoiceCarrierListener() {

            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String invoiceCarrier) {
                showInvoiceCarrierDialog(invoiceCarrier);
            }
        });
    }

    // member code
    private void loadMemberCard() {
        ((BaseActivity) mContext).showProgressDialog();
        GetMemberCardBody body = new GetMemberCardBody();
        // Added before the request starts so that the other member requests cannot empty the list
        // while this one is still pending.
        pendingRequests.add(memberCardCallback.getClass().getName());
        MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<>(mContext, memberCardCallback));
    }

    // member code
    private void loadMemberProfile() {
        // Profile and summary both add the helper's class name, so the list holds that name twice.
        // List.remove drops one copy per completed request, so the list empties only after both
        // are done.
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMessage) {
                onRequestFailed(isServerError, errorCode, errorMessage);
            }

            @Override
            public void onSuccess(MemberProfileDataBean response) {
                // Only the name is kept here; showMemberCode reads it later.
                memberName = response.getName();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                onMemberRequestsDone();
            }
        });
    }

    // member code
    private void loadMemberSummary() {
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onFailure(boolean isServerError, String errorCode, String errorMessage) {
                onRequestFailed(isServerError, errorCode, errorMessage);
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                // The summary carries only a level id, so the title needs another request. That
                // request's key is added here, which keeps the list non-empty as long as onSuccess
                // runs before this listener's onRequestDone.
                int levelId = response.getData().getLevel_summary().getCurrent_level().getLevel_id();
                loadLevelTitle(levelId);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                onMemberRequestsDone();
            }
        });
    }

    private void reloadPayCode() {
        // Clears the failure flag and starts both pay-code loads. The pay code needs the member
        // card first, so it is a two-step chain, while the card list loads alongside it.
        payCodeLoadFailed = false;
        loadCardPayCode();
        loadCardList();
    }

    private void restoreBrightness() {
        if (!Float.isNaN(originalBrightness)) {
            // Window brightness is a fraction from 0 to 1, and the helper takes 0 to 255. For
            // example, a saved 0.5 is restored as (int) 127.5 = 127.
            BrightnessHelper.setBrightness((Activity) mContext, (int) (255 * originalBrightness));
        }
    }

    private void maximizeBrightness() {
        // Saved once, before first forcing maximum brightness, so onDestroy can restore it.
        if (Float.isNaN(originalBrightness)) {
            originalBrightness = ((Activity) mContext).getWindow().getAttributes().screenBrightness;
        }
        BrightnessHelper.setBrightness((Activity) mContext, 255);
    }

    private void showNoCodeError() {
        showErrorDialog(getString(R.string.membercard_a_nocode_msg));
    }

    private void showExpiredDialog() {
        // Offers re-authorisation through the password page or, on cancel, the member-code tab. It
        // is skipped while a page launched from here is open.
        if (!launchingPage) {
            Utility.showTwoButtonCommonDialog(
                    mContext,
                    getString(R.string.g_hint),
                    getString(R.string.membercard_a_expired_msg),
                    false,
                    getString(R.string.membercard_a_expired_auth),
                    v -> openPaymentPasswordPage(),
                    getString(R.string.membercard_a_expired_cancel),
                    v -> selectTab(1)
            );
        }
    }

    /**
     * Only switches which root layout is visible and records currentTab. It loads nothing, so
     * callers start any loads themselves.
     */
    private void setPageMode(int type) {
        currentTab = type;

        switch (type) {
            case Mode.PayCode:
                payCodeRootLayout.setVisibility(View.VISIBLE);
                memberCodeRootLayout.setVisibility(View.GONE);
                break;
            case Mode.MemberCode:
                payCodeRootLayout.setVisibility(View.GONE);
                memberCodeRootLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadCardPayCode() {
        showProgressDialog();
        // Keyed by MemberReflectHelper's class name. The callback below removes that same key
        // without depending on apiName.
        pendingRequests.add(MemberReflectHelper.class.getName());
        GetMemberCardBody body = new GetMemberCardBody();
        MemberAPI.getInstance().getMemberCard(body, new ApiCallbackWrapper<>(mContext, new RequestCallback<GetMemberCardResponse>() {

            @Override
            public void onRequestSuccess(GetMemberCardResponse response) {
                // The member card is fetched here only for its card_info. That list goes to
                // loadPayCode together with the default card token and the stored password.
                MemberCardInfoBean codeInfo = response.getData().getCode_info();
                loadPayCode(
                        mContext,
                        codeInfo.getCard_info(),
                        CardTokenStore.getDefaultCardToken(mContext),
                        paymentPassword
                );
            }

            @Override
            public void onRequestDone(String apiName) {
                pendingRequests.remove(MemberReflectHelper.class.getName());
                onPayCodeRequestsDone();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
                showNoCodeError();
            }
        }));
    }

    public void logWalletEvent() {
        // Logs an app event named MobileWallet each time the pay code is drawn.
        AppEventsLogger.newLogger(mContext).logEvent("MobileWallet");
    }

    private void loadLevelTitle(int levelId) {
        // The level request takes a list of ids; here it holds only the current level.
        List<Integer> levelList = new ArrayList<>();
        levelList.add(levelId);

        LevelInformationBody.Params params = new LevelInformationBody.Params();
        params.setLevel_id(levelList);

        LevelInformationBody body = new LevelInformationBody(params);
        RequestCallback callback = createLevelCallback(levelId);
        pendingRequests.add(callback.getClass().getName());
        ApiClient.getInstance().getLevelInformation(body, new ApiCallbackWrapper<>(mContext, callback));
    }

    /**
     * Keeps the title of the response entry whose id matches finalLevelId. If no entry matches,
     * memberLevelTitle keeps its earlier value.
     */
    private RequestCallback createLevelCallback(int finalLevelId) {
        return new RequestCallback<LevelInformationResponse>() {

            @Override
            public void onRequestSuccess(LevelInformationResponse response) {
                Stream
                        .of(response.getData())
                        .filter(bean -> bean.getLevel_id() == finalLevelId)
                        .findFirst()
                        .ifPresent(bean -> memberLevelTitle = bean.getTitle());
            }

            @Override
            public void onRequestDone(String apiName) {
                pendingRequests.remove(apiName);
                onMemberRequestsDone();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String code, String message) {
                onRequestFailed(isServerError, code, message);
            }
        };
    }

    private void showErrorDialog(String message) {
        // Marks the pay code as failed, then shows the message with a button that moves to the
        // member-code tab.
        payCodeLoadFailed = true;
        Utility.showCommonDialog(mContext, message, v -> selectTab(1));
    }

    /**
     * Mode values equal the tab positions, so selectTab can pass a tab index straight to
     * setPageMode.
     */
    static class Mode {
        static final int PayCode = 0;
        static final int MemberCode = 1;
    }

    /**
     * Card types 1, 2 and 3 map to their logo images. Any other type gives 0, which
     * setImageResource treats as no image.
     */
    public int getCardLogoRes(final String brand) {
        switch (brand) {
            case "1":
                return R.mipmap.img_wallet_qrcode_logo_visa;
            case "2":
                return R.mipmap.img_wallet_qrcode_logo_master;
            case "3":
                return R.mipmap.img_wallet_qrcode_logo_jcb;
            default:
                return 0;
        }
    }

    private void dismissInvoiceDialog() {
        // Closes the carrier dialog, if one was ever created, before the expiry prompt appears.
        if (invoiceCarrierDialog != null) {
            invoiceCarrierDialog.getDialog().dismiss();
        }
    }

    /**
     * Uses the same type codes as getCardLogoRes. Unknown types fall back to the default card
     * colour.
     */
    public int getCardColorRes(final String cardType) {
        switch (cardType) {
            case "1":
                return R.color.bg_creditcard_visa;
            case "2":
                return R.color.bg_creditcard_master;
            case "3":
                return R.color.bg_creditcard_jcb;
            default:
                return R.color.bg_creditcard_default;
        }
    }

    private String buildQrCodeJson(GetMemberCardResponse response) {
        // The QR payload is the Gson JSON of a source tagged member plus the member card's
        // card_info list.
        SourceBean sourceBean = new SourceBean("member");

        MemberCardQRCodeData qrCodeData = new MemberCardQRCodeData();
        qrCodeData.setSource(sourceBean);
        qrCodeData.setCard_info(response.getData().getCode_info().getCard_info());

        return new Gson().toJson(qrCodeData);
    }

    private void showInvoiceCarrierDialog(String invoiceCarrier) {
        // Listeners are attached only when the dialog is created. Later calls just swap the shown
        // barcode and show the dialog again.
        if (invoiceCarrierDialog == null) {
            invoiceCarrierDialog = new InvoiceCarrierDialog(mContext);
            invoiceCarrierDialog.setAddCarrierListener(() -> {
                Postcard routerRquest = ARouter.getInstance().build(getString(R.string.router_app_invoice_carrier));
                // Request code 100 matches the branch in onActivityResult that fetches the carrier
                // again on RESULT_OK.
                routerRquest.withInt("invoice_carrier_request_code", 100);
                routerRquest.navigation(CustomMemberCardActivity.this, 100);
            });
            invoiceCarrierDialog.setDeleteCarrierListener(() -> InvoiceCarrierDialog.showDeleteCarrierConfirm(
                    mContext,
                    v -> InvoiceCarrierHelper.getInstance().performUnbindInvoiceCarrierRequest(mContext, new UnbindInvoiceCallback(CustomMemberCardActivity.this))
            ));
        }
        invoiceCarrierDialog.showCarrierBarcode(invoiceCarrier);
        invoiceCarrierDialog.show();
    }

    private void selectTab(int number) {
        // Switches the layout at once and logs the segment event, then selects the tab in
        // TabLayout. A tab that becomes newly selected also goes through onTabSelected and its
        // load; an already selected tab does not.
        setPageMode(number);
        switch (number) {
            case 0:
                FirebaseEventHelper.paymentBarcodeSegment(mContext);
                tabLayout.getTabAt(0).select();
                break;
            case 1:
                FirebaseEventHelper.memberCardSegment(mContext);
                tabLayout.getTabAt(1).select();
                break;
        }
    }

    private void loadPayCode(Context context, List<KeyValueBean> cardInfo, String cardToken, String password) {
        // Requests the pay code for cardToken with the verification password. An rcrm error of
        // PAYMENT_ERROR_OTHERS inserts the bank detail into the bank-error text; any other rcrm
        // error shows the server message. A missing payload or barcode shows the no-code error,
        // and each of these paths sets payCodeLoadFailed.
        showProgressDialog();
        // The key is held in a local that onRequestDone captures, so the removal always matches
        // what was added.
        String requestKey = TSWalletAPI.class.getName();
        pendingRequests.add(requestKey);
        TSWalletGetCardPayCodeBody body = new TSWalletGetCardPayCodeBody(new TSWalletGetCardPayCodeBody.RequestBody(cardToken), password, null, null);
        TSWalletAPI.getInstance().getCardPayCode(body, new ApiCallbackWrapper<>(context,
                new RequestCallback<TSWalletGetCardPayCodeResponse>() {
                    @Override
                    public void onRequestSuccess(com.ixvovo.mmrmtswallet.
                            model.backend.TSWalletGetCardPayCodeResponse response) {
                        if (!response.isPayloadEmpty()) {
                            CardPayCode payCode = response.getPayload().getCard_pay_code();
                            BaseResponse.Rcrm rcrm = response.getPayload().getRcrm();
                            if (rcrm == null) {
                                Timber.d("get_card_pay_code: received");
                                if (!TextUtils.isEmpty(payCode.getBarcode())) {
                                    CardPayCodeData data = new CardPayCodeData(cardInfo, payCode);
                                    cardPayCodeData = data;
                                } else {
                                    showNoCodeError();
                                }
                            } else {
                                if (TextUtils.equals(rcrm.getRc(), "PAYMENT_ERROR_OTHERS")) {
                                    showErrorDialog(getString(R.string.membercard_a_bankerror_msg, rcrm.getRM_detail()));
                                } else {
                                    showErrorDialog(rcrm.getRM());
                                }
                            }
                        } else {
                            showNoCodeError();
                        }
                    }

                    @Override
                    public void onRequestDone(String apiName) {
                        pendingRequests.remove(requestKey);
                        onPayCodeRequestsDone();
                    }

                    @Override
                    public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
                        showNoCodeError();
                    }
                }));
    }

    /**
     * Shared failure handler for the member-code requests. Setting memberLoadFailed stops the
     * member code from being drawn once the remaining requests finish, and each failed request
     * shows its own failure dialog.
     */
    private void onRequestFailed(boolean isServerError, String errorCode, String errorMessage) {
        memberLoadFailed = true;
        Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
    }
}
