/*
 * Builds a form for changing the payment password, with old, new and confirm items and a submit
 * button placed in one FormAdapter. On submit, it first checks for empty fields, then compares the
 * new and confirm passwords through WalletHelper, and any error text is shown in a dialog. When
 * there is no error, submitPasswordUpdate sends the old and new passwords. On success it runs the
 * keyguard check with the new password and then returns to the settings home. A forget-password
 * link opens the reset route.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmtswallet.helper.TSWalletFormKitHelper;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/tswallet/update_password")
public class TSWalletUpdatePasswordActivity extends BaseActivity {
    /**
     * The items are kept in fields because the submit handler and submitPasswordUpdate read their
     * input after setup.
     */
    private PasswordItem oldPassword;
    private PasswordItem newPassword;
    private PasswordItem confirmPassword;
    private ButtonItem submitButton;

    @BindView(R.id.update_password_form)
    FormView mUpdatePasswordForm;

    @OnClick(R.id.btn_forget_pwd)
    void forgetPwd() {
        Postcard routerRequest = ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_reset_password));
        // Opens the reset-password route with the extra "function" set to 1.
        routerRequest.withInt("function", 1);
        routerRequest.navigation(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.tswallet_activity_tswallet_update_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTitle();
        setupForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the analytics screen name on every resume, not just once.
        setGACurrentScreen(getString(R.string.screen_wallettsupdatepwd));
    }

    private void setupForm() {
        // Padding uses getDimensionPixelOffset, which truncates, while margin uses
        // getDimensionPixelSize, which rounds and gives at least 1 for a nonzero size.
        int defPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
        int defMargin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

        FormAdapter formAdapter = new FormAdapter();

        TSWalletFormKitHelper tsWalletFormKitHelper = new TSWalletFormKitHelper(mContext);

        //old password
        oldPassword = (PasswordItem) tsWalletFormKitHelper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.tswalletupdatepwd_oldpwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.tswalletupdatepwd_oldpwd))
                .setHint(R.string.tswalletupdatepwd_p_oldpwd);

        boolean oldDataDisabled = LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData();
        // The format regex is added to the old password only when old-data validation is not
        // disabled and the format error string is non-empty; the new and confirm items get no
        // regex here.
        if (!oldDataDisabled && !TextUtils.isEmpty(getString(R.string.tswallet_wrong_payment_pwd_format))) {
            oldPassword.setRegexPattern(getString(R.string.tswallet_payment_pwd_regex));
            oldPassword.setRegexErrorMessage(getString(R.string.tswallet_wrong_payment_pwd_format));
        }

        //new password
        newPassword = (PasswordItem) tsWalletFormKitHelper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.tswalletupdatepwd_newpwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.tswalletupdatepwd_newpwd))
                .setHint(R.string.tswalletupdatepwd_p_newpwd);

        //confirm password
        confirmPassword = (PasswordItem) tsWalletFormKitHelper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.tswalletupdatepwd_confirmnewpwd)
                .setHint(R.string.tswalletupdatepwd_p_confirmnewpwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.tswalletupdatepwd_confirmnewpwd));

        //submit button
        submitButton = new ButtonItem(mContext);
        submitButton.setTitleText(R.string.tswalletupdatepwd_b_ok);
        submitButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        submitButton.setTitleTextSize(R.dimen.m);
        submitButton.setPadding(0, defPadding, 0, defPadding);
        submitButton.setMargin(defMargin, 0, defMargin, 0);
        submitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        submitButton.setOnButtonClickListener(v -> {
            StringBuilder errorMsg = new StringBuilder();
            // The new/confirm comparison runs only once every item is filled; otherwise the
            // message comes from the empty-field check.
            if (formAdapter.isAllFilled()) {
                errorMsg.append(WalletHelper.paymentPasswordValidation(mContext, newPassword, confirmPassword, getString(R.string.tswalletupdatepwd_e_inconsistpwd)));
            } else {
                errorMsg.append(Utility.getFormEmptyErrorMessage(formAdapter));
            }
            // A non-empty message blocks the submit, and the validators signal success by
            // returning empty text.
            if (!TextUtils.isEmpty(errorMsg.toString())) {
                Utility.showCommonDialog(mContext, errorMsg.toString(), null);
            } else {
                submitPasswordUpdate();
            }
        });

        //add item
        formAdapter.addItem(oldPassword);
        DividerItem oldPasswordDivider = new DividerItem(mContext);
        oldPasswordDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(oldPasswordDivider);
        formAdapter.addItem(newPassword);
        DividerItem newPasswordDivider = new DividerItem(mContext);
        newPasswordDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(newPasswordDivider);
        formAdapter.addItem(confirmPassword);
        DividerItem confirmPasswordDivider = new DividerItem(mContext);
        confirmPasswordDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(confirmPasswordDivider);
        formAdapter.addItem(submitButton);
        DividerItem bottomDivider = new DividerItem(mContext);
        bottomDivider.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(bottomDivider);

        mUpdatePasswordForm.setAdapter(formAdapter);
    }

    private void setupTitle() {
        setNavTitleText(R.string.tswalletupdatepwd_title);
    }

    private void submitPasswordUpdate() {
        String oldPwd = oldPassword.getInputString();
        // Only the old and new values are sent; confirmPassword is used only in the comparison on
        // submit.
        String newPwd = newPassword.getInputString();

        MemberReflectHelper.getInstance().updatePaymentPassword(mContext, oldPwd, newPwd, new BaseMemberReflectHelper.UpdatePaymentPasswordCallback() {
            @Override
            public void onSuccess() {
                // Navigation happens inside the keyguard check's callback, so it waits for that
                // check to finish.
                MemberReflectHelper.getInstance().checkKeyguardSetting(mContext, newPwd, () -> {
                    Postcard routerRequest = ARouter.getInstance().build(mContext.getString(R.string.router_setting_home));
                    // With CLEAR_TOP and SINGLE_TOP, if settings home is already in the task, the
                    // activities above it, this one included, are finished and that existing
                    // instance is reused.
                    routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    routerRequest.navigation(mContext);
                });
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }
}
