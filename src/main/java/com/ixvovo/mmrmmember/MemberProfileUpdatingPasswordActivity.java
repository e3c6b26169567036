/*
 * Lets a member change their password with a form of old, new and confirm password fields and an
 * update button. onCreate sets the title and builds the form. A tap validates the whole form,
 * including a check that the new and confirm fields match. If validation passes, only the old and
 * new values are posted through MemberAPI while a progress dialog shows. On success, a server
 * message is shown, and dismissing it closes the screen.
 */
package com.ixvovo.mmrmmember;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;

@Route(path = "/member/updating_password")
public class MemberProfileUpdatingPasswordActivity extends BaseActivity {
    @BindView(R.id.updatingpwd_form)
    FormView mUpdatingpwdForm;

    private PasswordItem oldPasswordItem;
    private PasswordItem newPasswordItem;
    private PasswordItem confirmPasswordItem;
    private ButtonItem updateButton;

    private FormAdapter formAdapter;

    private void initTitle()
    {
        setNavTitleText(R.string.memberprofileupdatepwd_title);
    }

    protected FormAdapter getFormAdapter()
    {
        return formAdapter;
    }

    /**
     * Handles the reply to updateMemberPassword; onRequestDone closes the progress dialog opened
     * in submitUpdate, and errorCode is ignored on failure.
     */
    private RequestCallback<EmptyResultResponse> updateCallback = new RequestCallback<EmptyResultResponse>()
    {
        @Override
        public void onRequestSuccess(EmptyResultResponse response)
        {
            showUpdateSuccessDialog(response.getRm());
        }



        @Override
        public void onRequestDone(String requestTag)
        {
            dismissProgressDialog();
        }



        @Override
        public void onRequestFailure(boolean isRmExist, String errorCode, String rm)
        {
            Utility.showRequestFailureDialog(mContext, isRmExist, rm);
        }
    };


    @Override
    protected int getContentView()
    {
        return R.layout.member_activity_member_proflie_updating_password;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initTitle();
        initForm();
    }


    /**
     * Must run after mUpdatingpwdForm is bound, because it ends by setting the adapter on that
     * view. All three fields come from the same preconfigured password-item factory and differ
     * only in title, hint, messages and the rules added below.
     */
    protected void initForm()
    {
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        ButtonItem buttonItem;
        DividerItem dividerItem;
        int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int topBottomPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        formAdapter = new FormAdapter();

        oldPasswordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberprofileupdatepwd_oldpwd)
                .setHint(R.string.memberprofileupdatepwd_p_oldpwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberprofileupdatepwd_oldpwd));

        // Under this local config flag, only the old-password item has its regex pattern and
        // message overwritten. This keeps the format rule from being applied the same way to
        // stored passwords, while the new password keeps the format error message set below.
        if(LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData())
        {
            oldPasswordItem
                    .setRegexErrorMessage("")
                    .setRegexPattern("");
        }

        // setAutofillHints exists only from API 26 (O), so each call is guarded by an SDK check.
        // The old field is hinted as an existing password and the other two as a new password.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { oldPasswordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD); }

        newPasswordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberprofileupdatepwd_newpwd)
                .setHint(R.string.memberprofileupdatepwd_p_newpwd)
                .setRegexErrorMessage(getString(R.string.g_e_formincorrectpwdformat))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberprofileupdatepwd_newpwd));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { newPasswordItem.getEditText().setAutofillHints("newPassword"); }

        confirmPasswordItem = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberprofileupdatepwd_newpwdconfirm)
                .setHint(R.string.memberprofileupdatepwd_p_newpwdconfirm)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberprofileupdatepwd_newpwdconfirm));

        // Links the new field to the confirm field, so form validation also compares the two and
        // reports memberprofileupdatepwd_e_inconsistpwd when they differ.
        newPasswordItem.setValidateEqualItem(confirmPasswordItem);
        newPasswordItem.setValidateNotEqualMessage(getString(R.string.memberprofileupdatepwd_e_inconsistpwd));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { confirmPasswordItem.getEditText().setAutofillHints("newPassword"); }

        buttonItem = new ButtonItem(mContext);
        buttonItem.setTitleText(R.string.memberprofileupdatepwd_b_update);
        buttonItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        buttonItem.setTitleTextSize(R.dimen.m);
        buttonItem.setPadding(0,topBottomPadding, 0, topBottomPadding);
        buttonItem.setMargin(margin,0,margin,0);//left,top,right,bottom
        buttonItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        buttonItem.setOnClickListener(view ->
        {
            onUpdateClick();
        });
        this.updateButton = buttonItem;


        // Display order: old, 10 gap, new, 10 gap, confirm, 20 gap, update button; the last gap
        // uses getDimensionPixelSize, the others getDimensionPixelOffset.
        formAdapter.addItem(oldPasswordItem);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(newPasswordItem);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(confirmPasswordItem);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelSize(R.dimen.common_margin_size_20));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(updateButton);

        mUpdatingpwdForm.setAdapter(formAdapter);
    }




    /**
     * The confirm field is not sent; it only takes part in the local equality check.
     */
    private void submitUpdate()
    {
            UpdateMemberPasswordBody.Params params = new UpdateMemberPasswordBody.Params();
            params.setOld_password(this.oldPasswordItem.getInputString());
            params.setNew_password(this.newPasswordItem.getInputString());

            UpdateMemberPasswordBody updateMemberPasswordBody = new UpdateMemberPasswordBody(params);

            showProgressDialog();
            MemberAPI.getInstance().updateMemberPassword(updateMemberPasswordBody, new ApiCallbackWrapper<>(mContext, updateCallback));
    }

    /**
     * A failed validation appends the message plus a newline, so errorMessage is never empty in
     * that case. For example, if the message were "" the text would still be "\n", so submitUpdate
     * runs only when validate() returns true.
     */
    protected void onUpdateClick()
    {
        boolean isPass = getFormAdapter().validate();
        StringBuilder sb = new StringBuilder();
        if (!isPass)
        {
            sb.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
            sb.append("\n");
        }

        String errorMessage = sb.toString();

        if (!TextUtils.isEmpty(errorMessage))
        {
            Utility.showCommonDialog(mContext, errorMessage, null);
        } else
        {
            submitUpdate();
        }
    }

    /**
     * The dialog's click handler finishes this activity, returning to the previous screen after a
     * successful update.
     */
    protected void showUpdateSuccessDialog(String rm)
    {
        Utility.showCommonDialog(mContext, rm, view ->
        {
            finish();
        });
    }
}
