/*
 * Lets a user who is partway through registration replace the mobile number their verification
 * code goes to. onCreate reads a temporary token from the launching intent and builds a form with
 * one phone field, a spacer and a submit button. Tapping submit checks the form and sends the
 * entered number with the token through MemberAPI. On success, the activity returns the number to
 * its caller in a RESULT_OK intent and closes. The submitted number is kept in a field, so the
 * result reports what was sent rather than what the field holds later.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;

import java.util.ArrayList;

/**
 * Opened through ARouter by this path; the caller waits for a result carrying the new number.
 */
@Route(path = "/member/register_updating_mobile")
public class RegisterUpdatingMobileActivity extends BaseActivity {

    /**
     * Filled by RegisterUpdatingMobileActivity_ViewBinding from the inflated layout, so it is only
     * usable once binding has run.
     */
    @BindView(R.id.register_update_mobile_form)
    FormView mRegisterUpdateMobileForm;

    private EditTextItem mobileItem;

    private ButtonItem submitButton;

    private FormAdapter formAdapter;

    /**
     * Captured in submitUpdate at the moment of sending and read back through getMobile by
     * returnResult, so later edits to the field do not change the reported number.
     */
    private String mobile = "";

    /**
     * Stays an empty string when the launching intent lacks the extra; the update request is then
     * still sent with that empty token.
     */
    private String tempToken = "";

    /**
     * Shared by every submit. Success finishes the activity with the result, while failure shows a
     * dialog and leaves the form open for another try. In both cases onRequestDone hides the
     * progress dialog that submitUpdate showed.
     */
    private RequestCallback submitCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            returnResult();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
        }

        @Override
        public void onRequestDone(String pathName) {
            dismissProgressDialog();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_updating_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the form exists, so tempToken is set before any submit can be triggered.
        readIntentExtras();

        initTitle();

        setupForm();

    }

    protected void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            // This key matches the one RegisterVerifyActivity.openUpdateMobile writes when it
            // opens this screen.
            String temp_token = getIntent().getExtras().getString("member_register_updating_mobile_temp_token");

            // A null or empty extra keeps the empty default instead of overwriting it.
            if (!TextUtils.isEmpty(temp_token)) {
                this.tempToken = temp_token;
            }

        }
    }

    private void initTitle() {
        setNavTitleText(R.string.memberregisterupdatemobile_title);
    }

    protected void setupForm() {

        // The helper is built with an empty list and is used here only to produce a preconfigured
        // mobile item.
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        int margin_top_bottom = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        formAdapter = new FormAdapter();

        // mobile
        mobileItem = formKit.getDefaultSettingMobileItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberregisterupdatemobile_mobile)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberregisterupdatemobile_mobile))
                .setHint(R.string.memberregisterupdatemobile_p_mobile)
                // 規定 input type 為 3
                .setInputType(InputType.TYPE_CLASS_PHONE);
        // Autofill hints exist only from API 26 (O) on; older devices skip them and the field
        // works without autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mobileItem.getEditText().setAutofillHints("newUsername", "phoneNumber");
        }

        // Submit button
        submitButton = new ButtonItem(mContext);
        submitButton.setTitleText(R.string.memberregisterupdatemobile_b_update);
        submitButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        submitButton.setTitleTextSize(R.dimen.m);
        submitButton.setPadding(0, padding, 0, padding);
        submitButton.setMargin(margin_top_bottom, 0, margin_top_bottom, 0);
        submitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        // The click goes through validateAndSubmit, so an invalid form never reaches the network
        // call.
        submitButton.setOnButtonClickListener(view -> validateAndSubmit());

        // Items render in insertion order: mobile field, a 20-size spacer, then the submit button.
        formAdapter.addItem(mobileItem);
        // space
        DividerItem spaceItem = new DividerItem(mContext);
        spaceItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(spaceItem);

        formAdapter.addItem(submitButton);

        mRegisterUpdateMobileForm.setAdapter(formAdapter);

    }

    protected void validateAndSubmit() {

        // If the adapter reports the form invalid, a dialog shows the error text built from the
        // adapter and no request is sent.
        if (!formAdapter.isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
            return;
        }

        submitUpdate();

    }

    protected void submitUpdate() {
        // Stored in the field so that returnResult, which runs after the asynchronous success
        // callback, reports this exact value.
        mobile = mobileItem.getInputString();

        UpdateRegisterMobileBody.Params params = new UpdateRegisterMobileBody.Params();
        params.setMobile(mobile);

        // The temporary token travels with the body, because the user is not yet logged in at this
        // point.
        UpdateRegisterMobileBody data = new UpdateRegisterMobileBody(params, tempToken);

        // Paired with dismissProgressDialog in submitCallback.onRequestDone, which runs on both
        // success and failure.
        showProgressDialog();

        MemberAPI.getInstance().updateRegisterMobile(data,
                new ApiCallbackWrapper<EmptyResultResponse>(mContext, submitCallback));
    }

    protected String getMobile() {
        return mobile;
    }

    protected void returnResult() {
        Intent resultIntent = new Intent();
        // RegisterVerifyActivity.onActivityResult reads this same key to refresh its footer text.
        resultIntent.putExtra("member_register_verify_mobile", getMobile());
        // RESULT_OK together with the caller's request code 11 is what makes the verify screen
        // accept the new number.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

}
