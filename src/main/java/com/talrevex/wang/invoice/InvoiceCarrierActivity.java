/*
 * Lets a member see, bind or remove the e-invoice carrier on their profile. On create it reads the
 * caller's request code and starts two loads at once: the member profile, whose carrier number
 * picks between a not-bound form and a bound barcode, and the attention texts for both states.
 * Submitting the form verifies the carrier first and binds only if it exists; binding or unbinding
 * then reloads the profile, or returns RESULT_OK when opened with request code 100. Every request
 * adds a tag to loadingTags, and the shared progress dialog closes only once all tags are gone.
 */
package com.talrevex.wang.invoice;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrevex.wang.helper.FirebaseEventHelper;
import com.talrevex.wang.helper.InvoiceCarrierHelper;
import com.talrevex.wang.util.DateUtils;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheResult;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeBody;
import com.ixvovo.mmrmmember.model.backend.VerifyMobileBarcodeResponse;
import com.ixvovo.mmrmmember.network.EinvoiceCarrierAPI;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/invoice_carrier")
public class InvoiceCarrierActivity extends BaseActivity {

    /**
     * Bound fields are package-private so the binding class in the same package can assign them.
     */
    @BindView(R.id.view_carrier_not_bind)
    ConstraintLayout mCarrierNotBindView;
    @BindView(R.id.view_carrier_bound)
    ConstraintLayout mCarrierBoundView;
    @BindView(R.id.not_bind_form_view)
    FormView mNotBindFormView;
    @BindView(R.id.not_bind_attention_text)
    TextView mNotBindAttentionText;
    @BindView(R.id.bound_attention_text)
    TextView mBoundAttentionText;
    @BindView(R.id.barcode_form_view)
    FormView mBarcodeFormView;
    @BindView(R.id.btn_delete_carrier)
    TextView mDeleteCarrierButton;

    /**
     * Stays 0 when the intent carries no extras; 100 makes a successful bind close the screen with
     * RESULT_OK.
     */
    private int requestCode;
    /**
     * One entry per request in flight; List.remove drops a single matching entry, so if the same
     * load runs twice the dialog stays until both finish.
     */
    private List<String> loadingTags = new ArrayList<>();

    /**
     * Both items are rebuilt each time the not-bound state is shown; the verify callback reads
     * invoiceCarrierItem to get the number to bind.
     */
    private ButtonItem sendCodeButton;
    private EditTextItem invoiceCarrierItem;

    @Override
    protected int getContentView() {
        return R.layout.activity_invoice_carrier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavTitleText(R.string.invoicecarrier_title);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing must be turned
        // back on after it.
        mDeleteCarrierButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDeleteCarrierButton.getPaint().setAntiAlias(true);
        // The request code is read before the loads start, so it is set by the time any bind
        // success dialog checks it.
        readIntentExtras();
        loadMemberProfile();
        loadCopywritingNotes();
    }

    /*
Button Listener
 */
    @OnClick(R.id.btn_delete_carrier)
    void deleteCarrierButtonClick() {
        // Unbinding runs only from the confirm button; cancel has no listener and just closes the
        // dialog.
        Utility.showTwoButtonCommonDialog(mContext,
                getString(R.string.invoicecarrier_a_deletetitle),
                getString(R.string.invoicecarrier_a_deletemsg),
                getString(R.string.invoicecarrier_a_delete_ok),
                view -> unbindCarrier(),
                getString(R.string.invoicecarrier_a_delete_cancel),
                null);
    }

    @OnClick(R.id.btn_register_carrier)
    void registerCarrierButtonClick() {
        // Open the carrier register web page
        FirebaseEventHelper.memberInvoiceCarrierRegister(mContext);
        // Opens the register page in the in-app web screen with its toolbar shown.
        new WebActivitySettingHelper(mContext, "https://www.einvoice.nat.gov.tw/APCONSUMER/BTC501W/")
                .setToolbarEnable(true)
                .build();
    }

    /*
    Load member profile that will get member invoice carrier binding state.
     */
    private void loadMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                // onRequestDone, not onSuccess or onFailure, releases this tag, so the dialog can
                // close on either outcome.
                loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean mosMemberProfile) {
                // An empty or null carrier number shows the not-bound form; anything else shows
                // the bound barcode.
                showCarrierState(mosMemberProfile.getEinvoiceCarrierNo());
            }

            @Override
            public void onFailure(boolean isShowAlertMessage, String errorMessageCode, String errorMessageInfo) {
                Utility.showRequestFailureDialog(mContext, isShowAlertMessage, errorMessageInfo);
            }

            @Override
            public void onRequestDone() {
                loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }
        });
    }

    /*
    Unbind invoice carrier
    */
    private void unbindCarrier() {
        // Unlike the profile load, this listener releases its tag in onFinished.
        InvoiceCarrierHelper.getInstance().performUnbindInvoiceCarrierRequest(mContext, new InvoiceCarrierHelper.OnUpdateMemberProfileListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                loadingTags.add(InvoiceCarrierHelper.class.getName());
            }

            @Override
            public void onFinished() {
                loadingTags.remove(InvoiceCarrierHelper.class.getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onSuccess() {
                // Confirming the success dialog reloads the profile so the screen switches to
                // whatever state the server now reports.
                DateUtils.showSuccessDialog(mContext, getString(R.string.invoicecarrier_a_deletesuccessmsg), view -> loadMemberProfile());
            }

            @Override
            public void onFailure(boolean isShowMessage, String messageCode, String messageInfo) {
                Utility.showRequestFailureDialog(mContext, isShowMessage, messageInfo);
            }
        });
    }

    /*
    Show alert dialog if the carrier does not exist.
     */
    private void showCarrierNotExistDialog() {
        Utility.showCommonDialog(mContext,
                getString(R.string.invoicecarrier_a_failtitle),
                getString(R.string.invoicecarrier_a_carrieridnotexistmsg),
                getString(R.string.g_ok), null);
    }

    /*
    Dismiss progress dialog if there are no loading apis.
     */
    private void dismissProgressIfIdle() {
        // Called after each tag removal; with the profile and copywriting loads both running, the
        // first to finish leaves the dialog up and the second closes it.
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /*
    Get extra flag to know where this activity is from.
     */
    private void readIntentExtras() {
        // Without an intent or extras, requestCode keeps its default 0; getInt also yields 0 when
        // the key is absent.
        if (getIntent() == null || getIntent().getExtras() == null) return;
        requestCode = getIntent().getExtras().getInt("invoice_carrier_request_code");
    }

    /*
    Load copy writing will be shown when member carrier state is bound or unbind.
     */
    private void loadCopywritingNotes() {
        // Both note keys are fetched in one call, and the single tag covers the whole fetch.
        showProgressDialog();
        loadingTags.add(CopywritingCacheHelper.getInstance().getClass().getName());
        List<String> copyWritingKeys = new ArrayList<>();
        copyWritingKeys.add("hasbind_einvoice_carrier_note");
        copyWritingKeys.add("nobind_einvoice_carrier_note");
        CopywritingCacheHelper.getInstance().getConfigs(mContext, copyWritingKeys, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigCacheResult result) {
                // The stored text holds literal backslash-n pairs; the regex matches a backslash
                // followed by n and puts a real line break there, so the text A, backslash, n, B
                // shows as A and B on two lines.
                mNotBindAttentionText.setText(result.getValue("nobind_einvoice_carrier_note").replaceAll("\\\\n", "\n"));
                mBoundAttentionText.setText(result.getValue("hasbind_einvoice_carrier_note").replaceAll("\\\\n", "\n"));
                loadingTags.remove(CopywritingCacheHelper.class.getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onLoadFail(boolean isShowAlertMessage, String errorMessageCode, String errorMessageInfo) {
                // On failure the notes keep their layout text, but the tag is still removed so the
                // progress dialog can close.
                Utility.showRequestFailureDialog(mContext, isShowAlertMessage, errorMessageInfo);
                loadingTags.remove(CopywritingCacheHelper.class.getName());
                dismissProgressIfIdle();
            }
        });
    }


    /**
     * Shared by every verify request; the tag removed in onRequestDone is the one handed back by
     * the API callback wrapper.
     */
    private RequestCallback<VerifyMobileBarcodeResponse> verifyCallback = new RequestCallback<VerifyMobileBarcodeResponse>() {

        @Override
        public void onRequestSuccess(VerifyMobileBarcodeResponse response) {
            // An empty payload ends here with no dialog and no bind.
            if (!response.isPayloadEmpty()) {
                if (response.getPayload().getMobile_barcode().isExist()) { // verify OK
                    // The number to bind is read again from the input item instead of being
                    // carried over from the verify call.
                    bindCarrier(invoiceCarrierItem.getInputString());
                } else { // verify fail
                    showCarrierNotExistDialog();
                }
            }
        }


        @Override
        public void onRequestFailure(boolean isShowAlertMessage, String errorMessageCode, String errorMessageInfo) {
            // Errors the API marks as silent show nothing; the tag is still released in
            // onRequestDone.
            if (isShowAlertMessage) {
                Utility.showCommonDialog(mContext,
                        getString(R.string.invoicecarrier_a_failtitle),
                        errorMessageInfo,
                        getString(R.string.g_ok),
                        null);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            loadingTags.remove(tag);
            dismissProgressIfIdle();
        }
    };

    /**
     * The carrier number is wrapped in a request body, then an outer body, before being posted;
     * the result goes to verifyCallback.
     */
    private void verifyCarrierBarcode(String carrierId) {
        showProgressDialog();
        loadingTags.add(verifyCallback.getClass().getName());
        VerifyMobileBarcodeBody.RequestBody requestBody = new VerifyMobileBarcodeBody.RequestBody(carrierId);
        VerifyMobileBarcodeBody body = new VerifyMobileBarcodeBody(requestBody);
        EinvoiceCarrierAPI.getInstance().verifyMobileBarcode(body, new ApiCallbackWrapper<>(mContext, verifyCallback));
    }

    /*
    Show carrier bound state.
     */
    private void showCarrierState(String carrierId) {
        if (TextUtils.isEmpty(carrierId)) { // Not bind state
            mCarrierNotBindView.setVisibility(View.VISIBLE);
            mCarrierBoundView.setVisibility(View.GONE);

            // The form kit is given an empty list and is used only for its preset carrier input
            // item.
            BaseFormKitHelper<MemberProfileDataBean> memberFormKit = new MemberFormKit(mContext, new ArrayList<>());
            int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
            int verticalPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
            FormAdapter notBindFormAdapter = new FormAdapter();
            invoiceCarrierItem = memberFormKit.getDefaultSettingInvoiceCarrierItem(R.drawable.bg_formkit_corner)
                    .setTitleText(R.string.invoicecarrier_invoicecarrier)
                    .setHint(R.string.invoicecarrier_p_invoicecarrier)
                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                    .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.invoicecarrier_invoicecarrier));

            ButtonItem sendButton = new ButtonItem(mContext);
            sendButton.setTitleText(R.string.memberforgetpwd_b_send);
            sendButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
            sendButton.setTitleTextSize(R.dimen.m);
            sendButton.setPadding(0, verticalPadding, 0, verticalPadding);
            sendButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
            sendButton.setMargin(horizontalMargin, 0, horizontalMargin, 0);
            sendButton.setOnClickListener(v -> {
                // The completion event is logged on each tap, even when validation then fails.
                FirebaseEventHelper.memberInvoiceCarrierComplete(mContext);
                // The adapter checks its items, here the required carrier field; an empty field
                // shows its empty-error message and no request is made.
                if (!notBindFormAdapter.isValid()) {
                    Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(notBindFormAdapter), null);
                    return;
                }
                verifyCarrierBarcode(invoiceCarrierItem.getInputString());

            });
            sendCodeButton = sendButton;

            // Order in the form: carrier input, a spacer of common_margin_size_20, then the send
            // button.
            notBindFormAdapter.addItem(invoiceCarrierItem);
            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
            notBindFormAdapter.addItem(dividerItem);
            notBindFormAdapter.addItem(sendCodeButton);
            mNotBindFormView.setAdapter(notBindFormAdapter);
        } else { // Bound state
            mCarrierNotBindView.setVisibility(View.GONE);
            mCarrierBoundView.setVisibility(View.VISIBLE);
            FormAdapter formAdapter = new FormAdapter();
            formAdapter.addItem(new BarcodeView(mContext)
                    .setBarcode128ImageContent(carrierId)
                    .setBottomTextColor(ContextCompat.getColor(mContext, R.color.foreground_text_main))
                    .setBottomText(carrierId)
                    .setBottomTextSize(R.dimen.xs));
            mBarcodeFormView.setAdapter(formAdapter);
        }
    }

    /*
    Bind carrier if member does not bind. And switch to carrier bound state.
     */
    private void bindCarrier(final String invoiceCarrierId) {
        InvoiceCarrierHelper.getInstance().performBindingInvoiceCarrierRequest(mContext, invoiceCarrierId, new InvoiceCarrierHelper.OnUpdateMemberProfileListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                loadingTags.add(InvoiceCarrierHelper.class.getName());
            }

            @Override
            public void onFinished() {
                loadingTags.remove(InvoiceCarrierHelper.class.getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onSuccess() {
                Utility.showCommonDialog(mContext,
                        getString(R.string.invoicecarrier_a_bindingsuccesstitle),
                        getString(R.string.invoicecarrier_a_bindingsuccessmsg),
                        getString(R.string.g_ok),
                        view -> {
                            // 100 means the caller waits for a result, so the screen reports
                            // RESULT_OK and closes; any other code reloads the profile to show the
                            // bound barcode.
                            if (requestCode == 100) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                loadMemberProfile();
                            }
                        });
            }

            @Override
            public void onFailure(boolean isShowMessage, String messageCode, String messageInfo) {
                // Silent failures show nothing, and the form keeps what was typed.
                if (isShowMessage) {
                    Utility.showCommonDialog(mContext,
                            getString(R.string.invoicecarrier_a_failtitle),
                            messageInfo,
                            null);
                }
            }
        });
    }
}
