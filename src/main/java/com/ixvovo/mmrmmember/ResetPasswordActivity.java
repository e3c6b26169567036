/*
 * Shows a reset-password screen, reached through its router path, as a form with a new-password
 * field, a confirmation field and a reset button. onCreate takes a temporary token from the
 * launching intent, sets the title, then builds the form. Pressing the button checks the form.
 * Only when no error is found does it send the new password and the token to the member API, with
 * a progress dialog showing. A successful reply shows the server's message in a dialog whose
 * button routes to the login screen, and a failure shows a failure dialog.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;

import androidx.core.content.ContextCompat;
import lib.common.network.callback.RequestCallback;
import lib.common.network.callback.ApiCallbackWrapper;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

@Route(path = "/member/reset_password")
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.resetpwd_form)
    FormView mResetpwdForm;

    private FormAdapter formAdapter;

    private PasswordItem newPasswordItem;
    private PasswordItem confirmPasswordItem;
    private ButtonItem resetButton;

    /**
     * Token sent with the reset request; it stays "" when the launching intent carries no
     * non-empty token extra.
     */
    private String tempToken = "";

    @Override
    protected int getContentView() {
        return R.layout.member_activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readTempToken();
        setupTitle();
        initForm();
    }

    /**
     * Reads the token from the member_reset_password_temp_token extra and guards against a null
     * intent or null extras; a missing or empty value leaves the current value in place.
     */
    private void readTempToken() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_reset_password_temp_token");

            if (!TextUtils.isEmpty(token)) {
                this.tempToken = token;
            }
        }
    }

    private void setupTitle() {
        setNavTitleText(R.string.memberresetpwd_title);
    }

    /**
     * Returns true and shows the message in a common dialog when getFormErrorMessage yields text.
     * Returns false with no dialog when the text is empty, and that false is what lets the button
     * handler go on to submit.
     */
    protected boolean hasFormError(FormAdapter formAdapter) {
        String errorMsg = getFormErrorMessage(formAdapter);

        if (!TextUtils.isEmpty(errorMsg)) {
            Utility.showCommonDialog(mContext, errorMsg, null);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Only asks the adapter for overall validity; when it is invalid, Utility builds the message
     * from the adapter, otherwise "" means no error.
     */
    protected String getFormErrorMessage(FormAdapter formAdapter) {
        if (!formAdapter.isValid()) {
            return Utility.getFormEmptyErrorMessage(formAdapter);
        }

        return "";
    }

    protected void initForm() {
        BaseFormKitHelper formKit = new MemberFormKit(mContext, new ArrayList<>());

        int marginSize10 = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding14 = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        this.formAdapter = new FormAdapter();

        //Password
        newPasswordItem = (PasswordItem) formKit.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberresetpwd_pwd)
                .setHint(R.string.memberresetpwd_p_pwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberresetpwd_pwd));

        //Confirm Password
        confirmPasswordItem = (PasswordItem) formKit.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberresetpwd_pwdconfirm)
                .setHint(R.string.memberresetpwd_p_pwdconfirm)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberresetpwd_pwdconfirm));

        //Validate the same as confirm Password
        PasswordItem shouldValidateTheSameItem = this.confirmPasswordItem;

        // Ties the new-password item to the confirmation item so their inputs are compared, and
        // the next line supplies the text for a mismatch.
        this.newPasswordItem.setValidateEqualItem(shouldValidateTheSameItem);
        this.newPasswordItem.setValidateNotEqualMessage(getString(R.string.memberresetpwd_e_inconsistpwd));

        //Reset Button
        resetButton = new ButtonItem(mContext);
        resetButton.setTitleText(R.string.memberresetpwd_b_reset);
        resetButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        resetButton.setTitleTextSize(R.dimen.m);
        resetButton.setPadding(0, padding14, 0, padding14);
        resetButton.setMargin(marginSize10, 0, marginSize10, 0);
        resetButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        // Submission is reached only through this handler, and only after hasFormError returns
        // false.
        resetButton.setOnButtonClickListener(v -> {
            if (!hasFormError(formAdapter)) {
                submitResetPassword();
            }
        });

        //Start Set Items

        //Password
        this.formAdapter.addItem(newPasswordItem);
        // Adapter order sets screen order: new password, this 10-size gap, confirmation, a 20-size
        // gap, then the button.
        DividerItem passwordDivider = new DividerItem(mContext);
        passwordDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        this.formAdapter.addItem(passwordDivider);

        //Confirm Password
        this.formAdapter.addItem(confirmPasswordItem);
        DividerItem confirmPasswordDivider = new DividerItem(mContext);
        confirmPasswordDivider.setHeight(getResources().getDimensionPixelSize(R.dimen.common_margin_size_20));
        this.formAdapter.addItem(confirmPasswordDivider);

        //Reset Button
        this.formAdapter.addItem(resetButton);

        // Attaching the fully built adapter shows the form; mResetpwdForm must already be bound
        // from the layout by this point.
        mResetpwdForm.setAdapter(formAdapter);
    }

    /**
     * Sends only the new password's text; the confirmation text is not part of the body. The
     * progress dialog opens just before the call, and onRequestDone closes it.
     */
    protected void submitResetPassword() {
        RequestCallback callback = new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                // The response's getRm() text is the dialog message, and the dialog's click
                // handler is what moves on to the login screen.
                Utility.showCommonDialog(mContext, response.getRm(), v -> navigateToLogin());
            }

            @Override
            public void onRequestDone(String tag) {
                dismissProgressDialog();
            }

            @Override
            public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
            }
        };

        ResetPasswordBody.Params resetPwdBodyParam = new ResetPasswordBody.Params();
        resetPwdBodyParam.setNew_password(this.newPasswordItem.getInputString());

        // tempToken travels beside the params rather than inside them.
        ResetPasswordBody resetPasswordBody = new ResetPasswordBody(resetPwdBodyParam, tempToken);

        showProgressDialog();

        MemberAPI.getInstance().resetPassword(resetPasswordBody, new ApiCallbackWrapper<>(mContext, callback));
    }

    protected void navigateToLogin() {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.member_router_member_login));
        // With both flags, an existing login activity in the task is brought to the front and the
        // activities above it are cleared, instead of a new login instance being stacked on top.
        routerRequest.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        routerRequest.navigation(mContext);
    }
}
