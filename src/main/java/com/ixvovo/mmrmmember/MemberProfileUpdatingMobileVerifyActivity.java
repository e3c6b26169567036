/*
 * Verifies a mobile-number change with a code sent to that number. onCreate reads the number from
 * the launching Intent, sets the title, and builds a form with a numeric code field, a footer
 * naming the number, and verify and resend buttons. Verify checks the form, posts the code through
 * MemberAPI and, on success, shows the server message; dismissing it returns to the member profile
 * screen. Resend posts a request for a new code. Each request opens a progress dialog, and its
 * callback's onRequestDone closes it.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.data.MemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendMemberVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.FooterItem;

import java.util.ArrayList;

@Route(path = "/member/updating_mobile_verify")
public class MemberProfileUpdatingMobileVerifyActivity extends BaseActivity {

    @BindView(R.id.update_mobile_verify_form)
    FormView mUpdateMobileVerifyForm;

    private FormAdapter formAdapter;
    /**
     * Defaults to an empty string so the footer format never receives null; it keeps that value
     * when the Intent extra is missing or empty.
     */
    private String mobile = "";

    private EditTextItem verifyCodeItem;
    private FooterItem footerItem;
    private ButtonItem verifyButton;
    private ButtonItem resendButton;

    private void initTitle()
    {
        setNavTitleText(R.string.memberprofilemobileverify_title);
    }




    /**
     * Handles the reply to memberVerify through the ApiCallbackWrapper built in submitVerifyCode;
     * onRequestDone closes the progress dialog that method opened.
     */
    private RequestCallback<EmptyResultResponse> verifyCallback = new RequestCallback<EmptyResultResponse>()
    {
        @Override
        public void onRequestSuccess(EmptyResultResponse response)
        {
            // Only shows the server message here; navigation happens later, when the user
            // dismisses that dialog.
            showVerifySuccessDialog(response.getRm());
        }



        @Override
        public void onRequestDone(String requestTag)
        {
            dismissProgressDialog();
        }



        @Override
        public void onRequestFailure(boolean isRmExist, String errorCode, String rm)
        {
            // errorCode is not used; the shared failure dialog decides what to show from isRmExist
            // and rm.
            Utility.showRequestFailureDialog(mContext, isRmExist, rm);
        }
    };



    /**
     * Same pattern as verifyCallback, but the success dialog has no click action, so the user
     * stays on this screen to type the new code.
     */
    private RequestCallback<EmptyResultResponse> resendCallback = new RequestCallback<EmptyResultResponse>()
    {
        @Override
        public void onRequestSuccess(EmptyResultResponse response)
        {
            Utility.showCommonDialog(mContext, response.getRm(), null);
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




    /**
     * The request body is built with its default constructor and nothing is set on it, so neither
     * mobile nor the typed code is sent. No form validation runs, so resending works while the
     * code field is empty.
     */
    private void resendVerifyCode()
    {
        ResendMemberVerifyBody resendMemberVerifyBody = new ResendMemberVerifyBody();
        showProgressDialog();
        MemberAPI.getInstance().resendMemberVerify(resendMemberVerifyBody, new ApiCallbackWrapper<>(mContext, resendCallback));
    }




    @Override
    protected int getContentView()
    {
        return R.layout.member_activity_member_profile_updating_mobile_verify;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Order matters: initForm formats the footer from mobile once, so the number must be
        // loaded first or the footer would show an empty value.
        loadMobileFromIntent();
        initTitle();
        initForm();
    }


    /**
     * On a failed validation, the form's empty-field message is shown and no request is sent. For
     * example, tapping verify with an empty code field shows the text built from
     * memberprofilemobileverify_verifycode.
     */
    protected void onVerifyClick() {
        if (getFormAdapter().validate())
        {
            submitVerifyCode();
        } else
        {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getFormAdapter()), null);
        }
    }

    protected void onResendClick() {
        resendVerifyCode();
    }

    protected FormAdapter getFormAdapter()
    {
        return formAdapter;
    }

    /**
     * Both the Intent and its extras are checked for null before reading. The key must match the
     * one the launching screen puts in its extras, or mobile stays empty.
     */
    protected void loadMobileFromIntent()
    {
        if(getIntent() != null && getIntent().getExtras() != null)
        {
            String mobileText = getIntent().getExtras().getString("member_profile_updating_mobile_verify_mobile");
            if(!TextUtils.isEmpty(mobileText))
            {
                mobile = mobileText;
            }
        }
    }


    /**
     * Builds every item, keeps the ones needed later in fields, then adds them to the adapter. It
     * ends by calling setAdapter on mUpdateMobileVerifyForm, so it must run after that view has
     * been bound.
     */
    protected void initForm()
    {
        // Built with an empty list and used only as a factory for the preconfigured verify-code
        // item.
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        ButtonItem buttonItem;
        DividerItem dividerItem;
        // getDimensionPixelSize rounds and gives at least one pixel for a non-zero value;
        // getDimensionPixelOffset truncates.
        int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int topBottomPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        formAdapter = new FormAdapter();

        // TYPE_CLASS_NUMBER brings up a numeric keyboard; the empty error text is built from the
        // same title string shown on the field.
        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberprofilemobileverify_verifycode)
                .setHint(R.string.memberprofilemobileverify_p_verifycode)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberprofilemobileverify_verifycode))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // This local shadows the field of the same name, which is assigned right after the footer
        // is configured.
        FooterItem footerItem = new FooterItem(mContext);
        footerItem.setText(getString(R.string.memberprofilemobileverify_footer, mobile));
        footerItem.setTextSize(R.dimen.s);
        footerItem.setPadding(topBottomPadding, 0 , topBottomPadding, 0);
        footerItem.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        this.footerItem = footerItem;

        buttonItem = new ButtonItem(mContext);
        buttonItem.setTitleText(R.string.memberprofilemobileverify_b_verify);
        buttonItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        buttonItem.setTitleTextSize(R.dimen.m);
        buttonItem.setPadding(0,topBottomPadding, 0, topBottomPadding);
        buttonItem.setMargin(margin,0,margin,0);//left,top,right,bottom
        buttonItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        buttonItem.setOnClickListener(view ->
        {
            onVerifyClick();
        });
        this.verifyButton = buttonItem;

        buttonItem = new ButtonItem(mContext);
        buttonItem.setTitleText(R.string.memberprofilemobileverify_b_resend);
        buttonItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_text));
        buttonItem.setTitleTextSize(R.dimen.m);
        buttonItem.setPadding(0,topBottomPadding, 0, topBottomPadding);
        buttonItem.setMargin(margin,0,margin,0);//left,top,right,bottom
        buttonItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_background));
        buttonItem.setOnClickListener(view ->
        {
            onResendClick();
        });
        this.resendButton = buttonItem;

        // Adapter order is display order: code field, 20 gap, footer, 20 gap, verify button, 10
        // gap, resend button, 10 gap.
        formAdapter.addItem(verifyCodeItem);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(footerItem);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(verifyButton);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(resendButton);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);

        mUpdateMobileVerifyForm.setAdapter(formAdapter);
    }


    /**
     * The dialog's click handler navigates to the profile route. With SINGLE_TOP and CLEAR_TOP, an
     * existing profile activity is brought forward and the activities above it, this one included,
     * are finished instead of a new copy being stacked.
     */
    protected void showVerifySuccessDialog(String rm)
    {
        Utility.showCommonDialog(mContext, rm, view ->
        {
            Postcard request = ARouter.getInstance().build(getString(R.string.router_member_profile));
            request.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            request.navigation(mContext);
        });
    }





    private void submitVerifyCode()
    {
        MemberVerifyBody.Params params = new MemberVerifyBody.Params();
        // The code is sent as the typed string; it is the only parameter in the request.
        params.setVerify_code(this.verifyCodeItem.getInputString());

        MemberVerifyBody memberVerifyBody = new MemberVerifyBody(params);

        showProgressDialog();
        MemberAPI.getInstance().memberVerify(memberVerifyBody, new ApiCallbackWrapper<>(mContext, verifyCallback));
    }
}
