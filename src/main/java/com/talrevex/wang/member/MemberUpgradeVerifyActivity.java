/*
 * Checks the verification code sent after an upgrade registration, then stores the member's access
 * token and read register terms before routing to the member portal. readExtras reads the temp
 * token and mobile from the intent. setupForm then builds a form holding a code input, a mobile
 * footer and three buttons. Verify sends the code with the temp token; on success the token is
 * stored and a read-terms request follows. The read-terms and resend callbacks both end in
 * onAllRequestsDone, which runs the success steps once pendingRequests is empty and the member
 * counts as logged in.
 */
package com.talrevex.wang.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.FooterItem;
import com.wowprimeapp.app.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MemberUpgradeVerifyActivity extends BaseActivity {

    @BindView(R.id.member_upgrade_verify_form)
    FormView mRegisterVerifyForm;

    /**
     * Temp token from the intent, used by verify, resend and the update-mobile page; it is an
     * empty string when the extra is absent.
     */
    private String tempToken;
    /**
     * Message from a successful verify response, shown later by onAllRequestsDone; it is empty
     * until then.
     */
    private String successMessage;
    /**
     * Shown in the footer; replaced when the update-mobile page returns a new number.
     */
    private String mobile;

    /**
     * Class names of in-flight resend and read-term requests; the verify request itself is not
     * added.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Kept as fields so the code can be read at submit and the footer can be retexted after a
     * mobile change.
     */
    private EditTextItem verifyCodeItem;
    private ButtonItem verifyButton;
    private FooterItem footerItem;
    private ButtonItem resendButton;
    private ButtonItem updateMobileButton;

    /**
     * Success stores the token through MemberHelper before calling requestReadTerm, which reads
     * that token back to authorise the read-terms call.
     */
    private RequestCallback verifyCallback = new RequestCallback<RegisterVerifyResponse>() {
        @Override
        public void onRequestSuccess(RegisterVerifyResponse response) {
            successMessage = response.getRm();
            MemberHelper.setMemberAccessToken(mContext, response.getData());
            requestReadTerm();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String errorCode, String rm) {
            Utility.showRequestFailureDialog(mContext, isShowDialog, rm);
        }

        // Dismisses directly, because verify is not tracked in pendingRequests.
        @Override
        public void onRequestDone(String requestClassName) {
            dismissProgressDialog();
        }
    };

    /**
     * On success, resend shows the server's message. Its completion still passes through
     * onAllRequestsDone, where the login check stops the success steps from running before a
     * verify.
     */
    private RequestCallback resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String errorCode, String rm) {
            Utility.showRequestFailureDialog(mContext, isShowDialog, rm);
        }

        @Override
        public void onRequestDone(String requestClassName) {
            pendingRequests.remove(requestClassName);
            onAllRequestsDone();
        }
    };

    /**
     * Only the first entry typed register is saved as the member's read terms.
     */
    private RequestCallback readTermCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals("register", bean.getType()))
                    .findFirst()
                    .ifPresent(bean -> MemberHelper.setMemberAlreadyReadTerm(mContext, bean.getTerms()));
        }

        // Failures are not shown; the flow continues through onRequestDone as usual.
        @Override
        public void onRequestFailure(boolean isShowDialog, String errorCode, String rm) {

        }

        @Override
        public void onRequestDone(String requestClassName) {
            pendingRequests.remove(requestClassName);
            onAllRequestsDone();
        }
    };

    /**
     * Request code 11 is the update-mobile page. A RESULT_OK with data updates mobile and the
     * footer text; any other result leaves both unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK && data != null) {
                    mobile = data.getStringExtra("member_register_verify_mobile");
                    footerItem.setText(getString(R.string.memberupgradeverify_footer, mobile));
                }
                break;
            default:
                break;
        }
    }

    protected int getContentView() {
        return R.layout.activity_member_upgrade_verify;
    }

    /**
     * readExtras must run before setupForm, because the footer text is formatted with mobile.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();
        initTitle();
        setupForm();
    }

    /**
     * Builds a kit over an empty section list only to get its default verification code item;
     * every other item is made here.
     */
    private void setupForm() {
        MemberFormKit memberFormKit = new MemberFormKit(mContext, new ArrayList<>());
        // margin sets the buttons' side insets. padding sets both the footer text's side padding
        // and the buttons' vertical padding.
        int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
        FormAdapter formAdapter = new FormAdapter();
        verifyCodeItem = memberFormKit.getDefaultSettingVerifyCodeItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.memberupgradeverify_verifycode)
                .setHint(R.string.memberupgradeverify_p_verifycode)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberupgradeverify_verifycode))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        FooterItem footerItem = new FooterItem(mContext);
        footerItem.setText(getString(R.string.memberupgradeverify_footer, mobile));
        footerItem.setTextSize(R.dimen.s);
        footerItem.setTextPadding(padding, 0, padding, 0);
        this.footerItem = footerItem;

        ButtonItem verifyButton = new ButtonItem(mContext);
        verifyButton.setTitleText(R.string.memberupgradeverify_b_verify);
        verifyButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_white));
        verifyButton.setTitleTextSize(R.dimen.m);
        verifyButton.setPadding(0, padding, 0, padding);
        verifyButton.setMargin(margin, 0, margin, 0);
        verifyButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.project_main));
        // The adapter's validation covers the code item; only a valid form calls submitVerify.
        verifyButton.setOnClickListener(view -> {
            if (!formAdapter.isValid()) {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
            } else {
                submitVerify();
            }
        });
        this.verifyButton = verifyButton;

        ButtonItem resendButton = new ButtonItem(mContext);
        resendButton.setTitleText(R.string.memberupgradeverify_b_resend);
        resendButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        resendButton.setTitleTextSize(R.dimen.m);
        resendButton.setPadding(0, padding, 0, padding);
        resendButton.setMargin(margin, 0, margin, 0);
        resendButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_light_gray));
        resendButton.setOnClickListener(view -> resendVerifyCode());
        this.resendButton = resendButton;

        ButtonItem updateMobileButton = new ButtonItem(mContext);
        updateMobileButton.setTitleText(R.string.memberupgradeverify_b_updatemobile);
        updateMobileButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.fixed_dark_gray));
        updateMobileButton.setTitleTextSize(R.dimen.m);
        updateMobileButton.setPadding(0, padding, 0, padding);
        updateMobileButton.setMargin(margin, 0, margin, 0);
        updateMobileButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixed_light_gray));
        // Opens the update-mobile page with the temp token under request code 11, which
        // onActivityResult handles.
        updateMobileButton.setOnClickListener(view -> {
            Postcard router = ARouter.getInstance().build(getString(R.string.member_router_register_updating_mobile));
            router.withString("member_register_updating_mobile_temp_token", tempToken);
            router.navigation((Activity) mContext, 11);
        });
        this.updateMobileButton = updateMobileButton;


        // The order of addItem calls sets the layout. The code input, footer, verify, resend and
        // update-mobile items are separated by dividers: common_margin_size_20 gaps follow the
        // code input and the footer, and common_margin_size_10 gaps separate the buttons.
        formAdapter.addItem(this.verifyCodeItem);
        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(this.footerItem);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(this.verifyButton);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(this.resendButton);
        dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(this.updateMobileButton);

        mRegisterVerifyForm.setAdapter(formAdapter);
    }

    private void initTitle() {
        setNavTitleText(R.string.memberupgradeverify_title);
    }

    /**
     * Requests only the register type, authorised with the token the verify callback has just
     * stored.
     */
    private void requestReadTerm() {
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {
            {
                add("register");
            }
        });
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        pendingRequests.add(readTermCallback.getClass().getName());
        ApiClient.getInstance().getMyReadTerm(body, new ApiCallbackWrapper(mContext, readTermCallback));
    }

    /**
     * Does nothing while any tracked request is still running. Without a login, as after a resend
     * before any verify, it only closes progress.
     */
    private void onAllRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (MemberHelper.isLogin(mContext)) {
                PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
                getFirebaseAnalytics().logEvent("sign_up", new Bundle());
                Utility.showCommonDialog(mContext, successMessage, v -> {
                    Postcard request = ARouter.getInstance().build(getString(R.string.router_member_portal));
                    // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                    request.withFlags(603979776);
                    request.navigation(mContext);
                });
            }
        }
    }

    /**
     * Fields start as empty strings so they are not null before extras are read; an absent or
     * empty extra leaves the default in place.
     */
    private void readExtras() {
        this.tempToken = "";
        this.successMessage = "";
        this.mobile = "";

        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        Bundle extras = getIntent().getExtras();

        String tempToken = extras.getString("member_register_verify_temp_token");
        String mobile = extras.getString("member_register_verify_mobile");

        if (!TextUtils.isEmpty(tempToken)) {
            this.tempToken = tempToken;
        }
        if (!TextUtils.isEmpty(mobile)) {
            this.mobile = mobile;
        }
    }

    /**
     * Sends the code as typed, together with the temp token. This request is not tracked in
     * pendingRequests, so only verifyCallback's completion closes its progress dialog.
     */
    private void submitVerify() {
        RegisterVerifyBody.Params params = new RegisterVerifyBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());

        RegisterVerifyBody body = new RegisterVerifyBody(params, tempToken);

        showProgressDialog();
        MemberAPI.getInstance().registerVerify(body, new ApiCallbackWrapper<>(mContext, verifyCallback));
    }

    /**
     * Tracked in pendingRequests so that its completion runs onAllRequestsDone.
     */
    private void resendVerifyCode() {
        ResendRegisterVerifyBody body = new ResendRegisterVerifyBody(tempToken);
        showProgressDialog();
        pendingRequests.add(resendCallback.getClass().getName());
        MemberAPI.getInstance().resendRegisterVerify(body, new ApiCallbackWrapper<>(mContext, resendCallback));
    }

}
