/*
 * Handles the last step of registration: the user types the code sent to their mobile, asks for a
 * resend, or, if the launching intent allows it, opens RegisterUpdatingMobileActivity to change
 * the number. Verifying posts the code with a temporary token. On success it stores the member
 * access token, then fetches the terms the member has read and records the register-type terms.
 * Each request adds an entry to pendingRequests, and each callback's onRequestDone removes one and
 * calls onAllRequestsDone. That method hides the progress dialog only when no entries remain and,
 * if the member is then logged in, finishes with a dialog leading to the member portal.
 */
package com.ixvovo.mmrmmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.FirebaseApp;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.model.TermTypeEnum;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter by this path with the temporary token, the mobile number and an optional
 * flag for changing the number.
 */
@Route(path = "/member/register_verify")
public class RegisterVerifyActivity extends BaseActivity {

    @BindView(R.id.register_verify_form)
    FormView mRegisterVerifyForm;

    @BindView(R.id.register_verify_image)
    ImageView mRegisterVerifyImage;

    /**
     * Becomes true when extras exist but lack the flag. It stays false when the intent carries no
     * extras at all, which hides the change-number button.
     */
    private boolean updateMobileEnabled;

    /**
     * Shown in the footer text and replaced by onActivityResult after the user changes the number.
     */
    private String mobile;

    /**
     * Sent with the verify request, the resend request and to the update-mobile screen; it stays
     * empty if the intent did not supply it.
     */
    private String tempToken;

    private EditTextItem verifyCodeItem;

    private TextItem footerItem;

    private ButtonItem verifyButton;

    private ButtonItem resendButton;

    private ButtonItem updateMobileButton;

    private FormAdapter formAdapter;

    /**
     * Holds the verify response message, which completeRegistration later shows through getRm.
     */
    private String rm;

    /**
     * Holds the callback class names of requests in flight. Because it is a list, repeated taps
     * add duplicate entries, and each entry needs its own removal before the list is empty.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private RequestCallback verifyCallback = new RequestCallback<RegisterVerifyResponse>() {
        @Override
        public void onRequestSuccess(RegisterVerifyResponse response) {

            // Saved before the terms request starts so the completion dialog can show it after all
            // requests finish.
            rm = response.getRm();

            // Stored first because requestTerms reads the token back through getMemberAccessToken
            // to authorise its call.
            MemberHelper.setMemberAccessToken(mContext, response.getData());

            // member module event
            MemberModuleEventHelper.getInstance().memberRegisterSuccess();

            // The terms request adds its own entry to pendingRequests, and onAllRequestsDone must
            // see that entry removed before it completes registration.
            requestTerms();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
        }

        @Override
        public void onRequestDone(String pathName) {
            // Removes one entry and rechecks, so the dialog and completion wait for every
            // outstanding request.
            pendingRequests.remove(pathName);
            onAllRequestsDone();
        }
    };

    private RequestCallback resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // Shows the server's message after a resend; no form state changes.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isServerError, errorMessage);
        }

        @Override
        public void onRequestDone(String pathName) {
            pendingRequests.remove(pathName);
            onAllRequestsDone();
        }
    };

    private RequestCallback termCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Takes the first entry whose type equals TYPE_REGISTER. If no entry matches, nothing
            // is recorded.
            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals(TermTypeEnum.TYPE_REGISTER, bean.getType())).findFirst()
                    .ifPresent(bean -> {
                        MemberHelper.setMemberAlreadyReadTerm(mContext, bean.getTerms());
                    });
        }

        @Override
        public void onRequestFailure(boolean isServerError, String errorCode, String errorMessage) {

        }

        @Override
        public void onRequestDone(String pathName) {

            // Placed in onRequestDone, so the login event fires whether the terms request
            // succeeded or failed.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();

            pendingRequests.remove(pathName);
            onAllRequestsDone();
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.member_activity_register_verify;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 11 matches the one openUpdateMobile passes; a cancelled or data-less return
        // leaves mobile unchanged.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {

            // update mobile
            mobile = data.getStringExtra("member_register_verify_mobile");
            // Only the footer text is refreshed; the form is not rebuilt.
            footerItem.setText(getString(R.string.memberregisterverify_footer, mobile));

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();

        initTitle();

        setupForm();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the analytics screen name on every resume, including a return from the
        // update-mobile screen.
        setGACurrentScreen(getString(R.string.screen_registerverify));
    }

    private void initTitle() {
        setNavTitleText(R.string.memberregisterverify_title);

        // Hides the step image when the resource check reports the image missing, so no empty
        // space is left.
        if (!Utility.checkResourceImageExist(mContext, R.mipmap.img_register_step_03_n)) {
            mRegisterVerifyImage.setVisibility(View.GONE);
        }
    }


    protected String getRm() {
        return rm;
    }

    protected void initData() {
        // Resets every field first, so missing extras leave empty strings rather than nulls.
        this.rm = "";

        mobile = "";
        tempToken = "";

        if (getIntent() != null && getIntent().getExtras() != null) {
            String temp_token = getIntent().getExtras().getString("member_register_verify_temp_token");
            String mobile = getIntent().getExtras().getString("member_register_verify_mobile");
            // Defaults to true, so the change-number button appears unless the caller explicitly
            // passes false.
            boolean update_mobile = getIntent().getExtras().getBoolean("member_register_verify_update_mobile", true);

            if (!TextUtils.isEmpty(temp_token)) {
                tempToken = temp_token;
            }

            if (!TextUtils.isEmpty(mobile)) {
                this.mobile = mobile;
            }

            updateMobileEnabled = update_mobile;
        }

    }

    /**
     * Relies on initData having run, because the footer text and whether the change-number button
     * is added are fixed here.
     */
    protected void setupForm() {

        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        int margin_top_bottom = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        formAdapter = new FormAdapter();

        verifyCodeItem = formKit.getDefaultSettingVerifyCodeItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberregisterverify_verifycode)
                .setHint(R.string.memberregisterverify_p_verifycode)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberregisterverify_verifycode))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        footerItem = new TextItem(mContext);
        // Formats the current mobile into the footer string; an empty mobile yields the string
        // with an empty slot.
        footerItem.setText(getString(R.string.memberregisterverify_footer, mobile));
        footerItem.setTextSize(R.dimen.s);
        footerItem.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        footerItem.setPadding(padding, 0, padding, 0);

        verifyButton = new ButtonItem(mContext);
        verifyButton.setTitleText(R.string.memberregisterverify_b_verify);
        verifyButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        verifyButton.setTitleTextSize(R.dimen.m);
        verifyButton.setPadding(0, padding, 0, padding);
        verifyButton.setMargin(margin_top_bottom, 0, margin_top_bottom, 0);
        verifyButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        verifyButton.setOnButtonClickListener(view -> validateAndSubmit());

        resendButton = new ButtonItem(mContext);
        resendButton.setTitleText(R.string.memberregisterverify_b_resend);
        resendButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_text));
        resendButton.setTitleTextSize(R.dimen.m);
        resendButton.setPadding(0, padding, 0, padding);
        resendButton.setMargin(margin_top_bottom, 0, margin_top_bottom, 0);
        resendButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_background));
        resendButton.setOnButtonClickListener(view -> onResendClicked());

        updateMobileButton = new ButtonItem(mContext);
        updateMobileButton.setTitleText(R.string.memberregisterverify_b_updatemobile);
        updateMobileButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_text));
        updateMobileButton.setTitleTextSize(R.dimen.m);
        updateMobileButton.setPadding(0, padding, 0, padding);
        updateMobileButton.setMargin(margin_top_bottom, 0, margin_top_bottom, 0);
        updateMobileButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_background));
        updateMobileButton.setOnButtonClickListener(view -> openUpdateMobile());

        // Render order: code field, spacer, footer, spacer, verify button, small spacer, resend
        // button, then optionally a spacer and the change-number button.
        formAdapter.addItem(verifyCodeItem);
        // space
        DividerItem spaceItem = new DividerItem(mContext);
        spaceItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(spaceItem);
        formAdapter.addItem(footerItem);
        // space
        DividerItem footerSpaceItem = new DividerItem(mContext);
        footerSpaceItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(footerSpaceItem);
        formAdapter.addItem(verifyButton);
        // space
        DividerItem verifySpaceItem = new DividerItem(mContext);
        verifySpaceItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(verifySpaceItem);
        formAdapter.addItem(resendButton);

        // updateMobileButton is always built, but it is only added to the form when this flag is
        // set.
        if (updateMobileEnabled) {
            // space
            DividerItem resendSpaceItem = new DividerItem(mContext);
            resendSpaceItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
            getFormAdapter().addItem(resendSpaceItem);
            getFormAdapter().addItem(updateMobileButton);
        }

        mRegisterVerifyForm.setAdapter(getFormAdapter());

    }

    protected void validateAndSubmit() {

        // An invalid form shows the adapter's error text and sends nothing.
        if (!getFormAdapter().isValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getFormAdapter()), null);
            return;
        }

        submitVerifyCode();
    }

    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    private void requestTerms() {

        // Asks only for the register term type, which termCallback then filters for.
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {{
            add("register");
        }});

        // Uses the access token just saved by verifyCallback rather than the temporary
        // registration token.
        MyReadTermBody myReadTermBody = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();

        // The entry is added before the call, so it exists before any callback can remove it.
        pendingRequests.add(termCallback.getClass().getName());
        ApiClient.getInstance().getMyReadTerm(myReadTermBody, new ApiCallbackWrapper<MyReadTermResponse>(mContext, termCallback));

    }

    private void submitVerifyCode() {

        RegisterVerifyBody.Params params = new RegisterVerifyBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());

        RegisterVerifyBody data = new RegisterVerifyBody(params, tempToken);

        showProgressDialog();

        // Added before the request starts, like the other two requests, so onAllRequestsDone
        // cannot see an empty list while this call is still running.
        pendingRequests.add(verifyCallback.getClass().getName());
        MemberAPI.getInstance().registerVerify(data,
                new ApiCallbackWrapper<RegisterVerifyResponse>(mContext, verifyCallback));

    }

    private void requestResendVerify() {

        // A resend needs only the temporary token; no form input is sent.
        ResendRegisterVerifyBody data = new ResendRegisterVerifyBody(tempToken);

        showProgressDialog();

        pendingRequests.add(resendCallback.getClass().getName());
        MemberAPI.getInstance().resendRegisterVerify(data,
                new ApiCallbackWrapper<EmptyResultResponse>(mContext, resendCallback));

    }

    private void onAllRequestsDone() {

        // With verify and terms entries both present, the first done callback leaves one entry and
        // returns here. The second callback empties the list and continues.
        if (!pendingRequests.isEmpty()) {
            return;
        }

        dismissProgressDialog();

        // After a resend or a failed verify, the list also empties, but registration completes
        // only if LoginChecker reports a logged-in member.
        if (LoginChecker.isLogin(mContext)) {
            completeRegistration();
        }

    }

    protected void completeRegistration() {

        // push token 上傳
        PushTokenRegisterHelper.getInstance().registerPushToken(mContext);

        // only when a Firebase app has been initialized
        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            // firebase analytics
            getFirebaseAnalytics().logEvent("sign_up", new Bundle());
        }

        // Shows the saved verify message. Dismissing the dialog opens the member portal with
        // CLEAR_TOP and SINGLE_TOP, so an existing portal instance is reused and the activities
        // above it are cleared.
        Utility.showCommonDialog(mContext, getRm(), view -> {

            Postcard request = ARouter.getInstance().build(getString(R.string.router_member_portal));
            request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            request.navigation(mContext);

        });

    }

    protected void onResendClicked() {
        requestResendVerify();
    }

    protected void openUpdateMobile() {

        Postcard request = ARouter.getInstance().build(getString(R.string.member_router_register_updating_mobile));
        request.withString("member_register_updating_mobile_temp_token", tempToken);
        // Starts the update screen with request code 11, which onActivityResult checks; the cast
        // requires mContext to be an Activity.
        request.navigation((Activity) mContext, 11);

    }

}
