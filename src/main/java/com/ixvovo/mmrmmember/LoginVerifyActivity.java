/*
 * Verifies a login code sent to a mobile number. A successful check stores the returned access
 * token, registers the push token, and asks which register terms the member has already read. Each
 * request adds its callback's class name to pendingRequests, and onRequestDone removes it again.
 * onAllRequestsDone dismisses the shared progress dialog only once that list is empty. If a login
 * is then detected, it logs the event and opens the member portal. Resend uses the same tracking,
 * so its completion also goes through that check.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmtermapi.model.TermTypeEnum;
import com.ixvovo.mmrmtermapi.network.ApiClient;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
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

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * ARouter opens this activity for the path "/member/login_verify".
 */
@Route(path = "/member/login_verify")
public class LoginVerifyActivity extends BaseActivity {

    /**
     * UI variables *
     */
    @BindView(R.id.verify_form)
    FormView mVerifyForm;
    /**
     * setupTitle hides this image when the form logo resource is not available.
     */
    @BindView(R.id.login_verify_image)
    ImageView mFormImage;
    private ButtonItem verifyButton, resendButton;
    private EditTextItem verifyCodeItem;
    private TextItem footerItem;

    /**
     * variables *
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * loadArguments sets both to "" before reading the extras, so neither is null after onCreate.
     */
    private String mobile, tempToken;

    /**
     * Override methods
     */
    @Override
    protected int getContentView() {
        // The layout must provide both verify_form and login_verify_image, since the binding
        // requires them.
        return R.layout.member_activity_login_verify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments come first because setupForm formats mobile into the footer.
        loadArguments();
        setupTitle();
        setupForm();
    }

    /**
     * method *
     */

    private void loadArguments() {
        // The defaults are set before the extras check, so a missing intent, bundle or extra all
        // end up as "".
        mobile = "";
        tempToken = "";

        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("login_verify_temp_access_token");
            String verifyMobile = getIntent().getExtras().getString("login_verify_mobile");

            if (!TextUtils.isEmpty(token)) {
                tempToken = token;
            }

            if (!TextUtils.isEmpty(verifyMobile)) {
                mobile = verifyMobile;
            }
        }
    }

    /**
     * ==================== Form ====================
     */

    private void setupForm() {

        // The empty-list helper is used here only to build the preconfigured verify-code item.
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);

        FormAdapter adapter = new FormAdapter();

        verifyCodeItem = formKitHelper.getDefaultSettingVerifyCodeItem(R.drawable.bg_formkit_corner);
        verifyCodeItem.setTitleText(R.string.memberloginverify_verifycode)
                .setHint(R.string.memberloginverify_p_verifycode)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberloginverify_verifycode))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        footerItem = new TextItem(mContext);
        // The footer formats mobile into the resource string once, when the form is built.
        footerItem.setText(getString(R.string.memberloginverify_footer, mobile));
        footerItem.setTextSize(R.dimen.s);
        footerItem.setTextColor(ContextCompat.getColor(mContext, R.color.background_text_second));
        footerItem.setPadding(padding, 0, padding, 0);

        verifyButton = new ButtonItem(mContext);
        verifyButton.setTitleText(R.string.memberloginverify_b_verify);
        verifyButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        verifyButton.setTitleTextSize(R.dimen.m);
        verifyButton.setPadding(0, padding, 0, padding);
        verifyButton.setMargin(margin, 0, margin, 0);
        verifyButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));
        // Each click validates the form. If any item is invalid, its empty-field message is shown
        // and no login request is sent.
        verifyButton.setOnClickListener(view -> {
            if (!adapter.isValid()) {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
            } else {
                submitVerify();
            }
        });

        resendButton = new ButtonItem(mContext);
        resendButton.setTitleText(R.string.memberloginverify_b_resend);
        resendButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_text));
        resendButton.setTitleTextSize(R.dimen.m);
        resendButton.setPadding(0, padding, 0, padding);
        resendButton.setMargin(margin, 0, margin, 0);
        resendButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_second_background));
        // Resend needs no input, so validation is skipped.
        resendButton.setOnClickListener(view -> resendVerify());

        // Display order: code field, 20 spacer, footer, 20 spacer, Verify, 10 spacer, Resend.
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

        mVerifyForm.setAdapter(adapter);
    }

    private void setupTitle() {
        setNavTitleText(R.string.memberloginverify_title);
        // When the mipmap logo is reported missing, the image view is hidden and only the form
        // remains.
        if (!Utility.checkResourceImageExist(mContext, R.mipmap.img_common_form_logo_n)) {
            mFormImage.setVisibility(View.GONE);
        }
    }

    /**
     * ==================== API ====================
     */

    private void submitVerify() {
        // The entered code is sent with the temporary token, not with any stored access token.
        LoginVerifyBody.Params params = new LoginVerifyBody.Params(verifyCodeItem.getInputString());
        LoginVerifyBody body = new LoginVerifyBody(params, tempToken);

        showProgressDialog();

        // The anonymous callback's class name is the tracking key. onRequestDone removes whatever
        // tag it receives, so the list only empties if that tag equals this name. Two quick taps
        // add the name twice, and each completion removes one entry.
        pendingRequests.add(loginVerifyCallback.getClass().getName());
        MemberAPI.getInstance().loginVerify(body, new ApiCallbackWrapper<>(mContext, loginVerifyCallback));
    }

    private void resendVerify() {
        ResendLoginVerifyBody body = new ResendLoginVerifyBody(tempToken);

        showProgressDialog();

        // Resend is tracked like login, so its completion also passes through onAllRequestsDone.
        pendingRequests.add(resendCallback.getClass().getName());

        MemberAPI.getInstance().resendLoginVerify(body, new ApiCallbackWrapper<>(mContext, resendCallback));
    }


    private RequestCallback<LoginVerifyResponse> loginVerifyCallback = new RequestCallback<LoginVerifyResponse>() {
        @Override
        public void onRequestSuccess(LoginVerifyResponse response) {
            // The token must be stored first, because requestTerms reads it back through
            // MemberHelper.getMemberAccessToken for the terms call.
            MemberHelper.setMemberAccessToken(mContext, response.getData());

            PushTokenRegisterHelper.getInstance().registerPushToken(mContext);

            // requestTerms adds its own pending entry. If that happens before this callback's
            // onRequestDone removes the login entry, the list stays non-empty and navigation waits
            // for the terms result.
            requestTerms();
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes one matching entry by value. If the tag matches nothing, the list is left
            // unchanged.
            pendingRequests.remove(tag);

            onAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            // On failure no token is stored, so the later login check finds no login and does not
            // navigate.
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    private RequestCallback<EmptyResultResponse> resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            // The response's message field is shown to confirm the code was resent.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String tag) {
            // If LoginChecker does not report a login at this point, onAllRequestsDone only closes
            // the dialog.
            pendingRequests.remove(tag);

            onAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    private RequestCallback<MyReadTermResponse> termCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Takes the first entry whose type equals TermTypeEnum.TYPE_REGISTER and saves its
            // terms as already read. If no entry matches, nothing is saved.
            Stream.of(response.getData())
                    .filter(data -> TextUtils.equals(TermTypeEnum.TYPE_REGISTER, data.getType())).findFirst()
                    .ifPresent(data -> {
                        MemberHelper.setMemberAlreadyReadTerm(mContext, data.getTerms());
                    });
        }

        @Override
        public void onRequestDone(String tag) {
            // The login-success event is raised here rather than in onRequestSuccess, so it does
            // not depend on a register entry being found.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();

            pendingRequests.remove(tag);

            onAllRequestsDone();
        }

        // A failed terms lookup shows no dialog, unlike the other two callbacks.
        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }
    };

    /**
     * Called after every completion. It does nothing while another tracked request is still
     * pending.
     */
    private void onAllRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            // Login state is checked rather than assumed, because resend completions also end up
            // here.
            if (LoginChecker.isLogin(mContext)) {
                // The "login" analytics event is logged only when at least one FirebaseApp has
                // been initialised.
                if (!com.google.firebase.FirebaseApp.getApps(mContext).isEmpty()) {
                    getFirebaseAnalytics().logEvent("login", new Bundle());
                }

                Postcard request = ARouter.getInstance().build(getString(R.string.router_member_portal));
                // CLEAR_TOP combined with SINGLE_TOP clears the activities above an existing
                // portal instance and reuses it instead of starting a new one.
                request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                request.navigation(mContext);
            }
        }
    }

    private void requestTerms() {
        // The single-entry list asks only for the "register" term type.
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {
            {
                add("register");
            }
        });
        // Uses the access token that loginVerifyCallback has just stored, not the temporary token.
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        // The progress dialog is shown again here. It is dismissed only once pendingRequests is
        // empty.
        showProgressDialog();
        pendingRequests.add(termCallback.getClass().getName());
        // This name is added before the call, so a quick completion still finds an entry to
        // remove.
        ApiClient.getInstance().getMyReadTerm(body, new ApiCallbackWrapper(mContext, termCallback));
    }
}
