/*
 * Verifies the code for a forgotten password. The screen shows a numeric code field, a footer
 * naming the mobile, and Verify and Resend buttons. The temporary token and the mobile come from
 * the launching intent's extras. Both requests send that token, and a successful verification
 * passes the same token on to the reset-password route. Each request opens a progress dialog that
 * its callback's onRequestDone dismisses, and failures show the message in a dialog.
 */
package com.ixvovo.mmrmmember;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * ARouter opens this activity for the path "/member/forget_password_verify".
 */
@Route(path = "/member/forget_password_verify")
public class ForgetPasswordVerifyActivity extends BaseActivity {

    /**
     * UI variables *
     */
    @BindView(R.id.forgetpwd_form)
    FormView mForgetpwdForm;
    private ButtonItem verifyButton, resendButton;
    /**
     * submitVerify reads the entered code from this item, so setupForm must have run before any
     * click can reach it.
     */
    private EditTextItem verifyCodeItem;

    /**
     * variables *
     */
    private String mobile, tempToken;

    /**
     * Override methods
     */
    @Override
    protected int getContentView() {
        // The layout must contain forgetpwd_form, because the binding looks it up as a required
        // view.
        return R.layout.member_activity_forget_password_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before setupForm, which sets the adapter on mForgetpwdForm.
        ButterKnife.bind(this);

        // Arguments are loaded before the form is built because setupForm formats mobile into the
        // footer text.
        loadArguments();
        setupTitle();
        setupForm();
    }

    /**
     * method *
     */

    private void loadArguments() {
        // If there is no intent or no extras bundle, both fields stay null. Otherwise a missing or
        // empty extra becomes "", so an absent mobile produces an empty argument in the footer.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("member_forget_password_verify_temp_token");
            String verifyMobile = getIntent().getExtras().getString("member_forget_password_verify_mobile");

            if (!TextUtils.isEmpty(token)) {
                tempToken = token;
            } else {
                tempToken = "";
            }

            if (!TextUtils.isEmpty(verifyMobile)) {
                mobile = verifyMobile;
            } else {
                mobile = "";
            }
        }
    }

    /**
     * ==================== Form ====================
     */

    private void setupForm() {

        // The helper is built with an empty list and is used here only to produce the
        // preconfigured verify-code item.
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        // The margin sets the buttons' left and right edges. The padding sets the footer's sides
        // and the buttons' top and bottom.
        int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        FormAdapter adapter = new FormAdapter();

        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(R.drawable.bg_formkit_corner);
        // The empty-error text names this field, and the number input type limits the keyboard to
        // digits.
        verifyCodeItem.setTitleText(R.string.memberforgetpwdverify_verifycode)
                .setHint(R.string.memberforgetpwdverify_p_verifycode)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberforgetpwdverify_verifycode))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        TextItem footerItem = new TextItem(mContext);
        // The mobile is formatted into the resource string once, at setup, so later changes to
        // mobile would not show here.
        footerItem.setText(getString(R.string.memberforgetpwdverify_footer, mobile));
        footerItem.setTextSize(R.dimen.s);
        footerItem.setPadding(padding, 0, padding, 0);
        footerItem.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));

        verifyButton = new ButtonItem(mContext);
        verifyButton.setTitleText(R.string.memberforgetpwdverify_b_verify);
        verifyButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        verifyButton.setTitleTextSize(R.dimen.m);
        verifyButton.setPadding(0, padding, 0, padding);
        verifyButton.setMargin(margin, 0, margin, 0);
        verifyButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        // Validation runs on every click. While the adapter reports an invalid item, a dialog
        // shows the form's empty-field message and no request is sent.
        verifyButton.setOnClickListener(view -> {
            if (!adapter.isValid()) {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
            } else {
                submitVerify();
            }
        });

        resendButton = new ButtonItem(mContext);
        resendButton.setTitleText(R.string.memberforgetpwdverify_b_resend);
        resendButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.color_btn_background_inside_second_text));
        resendButton.setTitleTextSize(R.dimen.m);
        resendButton.setPadding(0, padding, 0, padding);
        resendButton.setMargin(margin, 0, margin, 0);
        resendButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_background));
        // Resend needs no input, so it sends the request without validating the form.
        resendButton.setOnClickListener(view -> resendVerify());

        // Items appear in the order they are added: code field, 20 spacer, footer, 20 spacer,
        // Verify, 10 spacer, Resend.
        adapter.addItem(verifyCodeItem);

        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        adapter.addItem(dividerItem);

        adapter.addItem(footerItem);

        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        adapter.addItem(dividerItem);

        adapter.addItem(verifyButton);

        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        adapter.addItem(dividerItem);

        adapter.addItem(resendButton);

        // Nothing is shown until the adapter is attached, and that needs the bound form view.
        mForgetpwdForm.setAdapter(adapter);
    }

    private void setupTitle(){
        setNavTitleText(R.string.memberforgetpwdverify_title);
    }

    /**
     * ==================== API ====================
     */
    private void submitVerify() {
        ForgetPasswordVerifyBody.Params params = new ForgetPasswordVerifyBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());
        // The temporary token travels in the body next to the code, so an empty token from
        // loadArguments is sent as "".
        ForgetPasswordVerifyBody body = new ForgetPasswordVerifyBody(params, tempToken);

        // verifyCallback.onRequestDone closes this dialog.
        showProgressDialog();

        MemberAPI.getInstance().forgetPasswordVerify(body, new ApiCallbackWrapper<>(mContext, verifyCallback));
    }

    private void resendVerify() {
        // Resend carries only the temporary token; the code field is not read.
        ResendForgetVerifyBody body = new ResendForgetVerifyBody(tempToken);

        showProgressDialog();

        MemberAPI.getInstance().resendForgetVerify(body, new ApiCallbackWrapper<>(mContext, resendCallback));
    }

    /**
     * A single callback instance is kept as a field and reused by each submit. It reads tempToken
     * when it runs.
     */
    private RequestCallback<EmptyResultResponse> verifyCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // On success the user goes to the reset-password route, with the same temporary token
            // passed under member_reset_password_temp_token.
            Postcard request = ARouter.getInstance().build(getString(R.string.member_router_member_resetpassword));
            request.withString("member_reset_password_temp_token", tempToken);
            request.navigation();
        }

        @Override
        public void onRequestDone(String tag) {
            // Dismissing here covers success and failure alike, whichever onRequestDone follows.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // isServerError and message together decide the failure dialog. The code value is not
            // used.
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    private RequestCallback<EmptyResultResponse> resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The server's message field from the empty-result response is shown as confirmation
            // that the code was resent.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String tag) {
            // This closes the dialog that resendVerify opened.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

}
