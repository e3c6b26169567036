/*
 * Runs the member login screen: the account and password form, extra link buttons, and third-party
 * sign-in. Login goes from validateAndLogin to performLogin to loginCallback; a two-factor reply
 * opens the verify screen. Otherwise the member token is stored, the push token is registered and
 * fetchRegisterTerms runs. Facebook sign-in goes through loginWithFacebook into
 * loginWithThirdParty and ends in the same token, push and terms steps. pendingRequests is shared
 * by both API callbacks. onAllRequestsDone closes the progress dialog and opens the portal only
 * once that list is empty and LoginChecker reports a login.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmtermapi.model.TermTypeEnum;
import com.ixvovo.mmrmtermapi.network.ApiClient;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.FirebaseApp;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.button.AccessoryButtonIds;
import com.ixvovo.mmrmmember.button.ButtonActionHelper;
import com.ixvovo.mmrmmember.button.ThirdPartyButtonIds;
import com.ixvovo.mmrmmember.formitem.ThirdPartyDividerItem;
import com.ixvovo.mmrmmember.formitem.ThirdPartyLoginSectionView;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.EditTextItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * 登入頁
 */
public class MemberLoginActivity extends BaseActivity {

    @BindView(R.id.login_logo)
    ImageView mLoginLogo;
    @BindView(R.id.login_form)
    FormView mLoginForm;
    @BindView(R.id.accessory_form)
    LinearLayout mAccessoryForm;
    @BindView(R.id.third_party_login_form)
    FormView mThirdPartyLoginForm;

    /**
     * Built first in onCreate, because setupAccessoryButtons and setupThirdPartyLoginForm both
     * read the login button settings from it.
     */
    private ButtonHelper buttonHelper;
    private EditTextItem accountItem;
    private PasswordItem passwordItem;
    private ButtonItem loginButtonItem;

    /**
     * Stays null until loginWithFacebook runs; onActivityResult checks for null before forwarding.
     */
    private FacebookLoginHelper facebookLoginHelper;
    private FormAdapter formAdapter;
    /**
     * Holds a callback class name for each API call in flight, added just before the call is sent;
     * removal happens in each callback's onRequestDone with the target it receives.
     */
    private List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.member_activity_member_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the helper must exist before the two button setups that read it.
        initButtonHelper();
        initTitle();
        setupLoginForm();
        setupAccessoryButtons();
        setupThirdPartyLoginForm();
    }

    /**
     * Facebook 登入
     */
    final void loginWithFacebook() {
        // A successful sign-in wraps the access token in a FacebookVerifyData map and hands it to
        // loginWithThirdParty with the FACEBOOK source. A failure does nothing here.
        FacebookLoginHelper.FacebookLoginHelperListener facebookLoginHelperListener = new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onSuccess(String accessToken) {
                FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
                facebookVerifyData.setFacebookToken(accessToken);
                loginWithThirdParty(ThirdPartySourceEnum.FACEBOOK, facebookVerifyData.getVerifyDataMap());
            }

            @Override
            public void onFailure() {

            }

        };

        // Kept in a field so onActivityResult can pass the sign-in result back to this helper.
        facebookLoginHelper = new FacebookLoginHelper(this, facebookLoginHelperListener).login();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (facebookLoginHelper != null) {
            // Forwards every result, whatever its request code, so the Facebook helper can finish
            // its sign-in flow.
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initButtonHelper() {
        buttonHelper = new ButtonHelper(mContext);
    }

    private void initTitle() {
        setNavTitleText(R.string.memberlogin_title);
    }

    /**
     * 登入API
     */
    private void performLogin() {
        LoginBody.Params loginBodyParams = new LoginBody.Params();
        // Values are read from the form as typed; validateAndLogin has already run the form's
        // checks before this point.
        loginBodyParams.setAccount(accountItem.getInputString());
        loginBodyParams.setPassword(passwordItem.getInputString());

        LoginBody loginBody = new LoginBody(loginBodyParams);

        showProgressDialog();

        // Registered before the call is sent, so onAllRequestsDone cannot see an empty list while
        // the login request is still running.
        pendingRequests.add(loginCallback.getClass().getName());
        MemberAPI.getInstance().login(loginBody, new ApiCallbackWrapper<>(mContext, loginCallback));
    }

    /**
     * Callbacks
     */

    // login
    private RequestCallback<LoginResponse> loginCallback = new RequestCallback<LoginResponse>() {
        @Override
        public void onRequestSuccess(LoginResponse loginResponse) {
            // With two-factor auth, no member token is stored here. The account and the temporary
            // token go to the verify route instead.
            if (loginResponse.getData().isTwo_factor_auth()) {
                Postcard request
                        = ARouter.getInstance().build(getString(R.string.member_router_member_login_verify));
                request.withString("login_verify_mobile", accountItem.getInputString());
                request.withString("login_verify_temp_access_token", loginResponse.getData().getTemp_access_token());
                request.navigation(mContext);
            } else {
                // The token must be stored before fetchRegisterTerms, which reads it back to build
                // the terms request body.
                MemberHelper.setMemberAccessToken(mContext, loginResponse.getData().getMember_access_token());
                PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
                fetchRegisterTerms();

            }
        }

        @Override
        public void onRequestDone(String target) {
            // If fetchRegisterTerms registered its own entry before this runs, the list is still
            // not empty, so the dialog stays up and navigation waits for the terms reply.
            pendingRequests.remove(target);
            onAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isServerError, message);
        }
    };

    // get register terms
    private RequestCallback<MyReadTermResponse> termsCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Keeps only the first entry whose type equals TYPE_REGISTER and stores its terms. If
            // there is no such entry, nothing is stored.
            Stream.of(response.getData())
                    .filter(bean -> TextUtils.equals(TermTypeEnum.TYPE_REGISTER, bean.getType()))
                    .findFirst()
                    .ifPresent(bean -> MemberHelper.setMemberAlreadyReadTerm(mContext, bean.getTerms()));
        }

        @Override
        public void onRequestDone(String target) {
            // Fires the login success event before this request is removed and before
            // onAllRequestsDone checks the list.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            pendingRequests.remove(target);
            onAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {

        }
    };

    private void fetchRegisterTerms() {
        // Asks only for the "register" term type, matching the filter in termsCallback.
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {{
            add("register");
        }});
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        // This is called again on the third-party path, after that listener's onStart has already
        // shown the dialog.
        showProgressDialog();
        pendingRequests.add(termsCallback.getClass().getName());
        ApiClient.getInstance().getMyReadTerm(body, new ApiCallbackWrapper<>(mContext, termsCallback));
    }

    private void onAllRequestsDone() {
        // The dialog is dismissed only when no request is pending. Navigation also needs
        // LoginChecker to report a login, so the two-factor path, which stores no token, stays on
        // this screen.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (LoginChecker.isLogin(mContext)) {
                navigateToPortal();
            }
        }
    }

    /**
     * Form
     */

    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    /**
     * setup 附屬按鈕
     */
    protected void setupAccessoryButtons() {
        // Only configured buttons whose id appears in AccessoryButtonIds are kept. If none match,
        // no views are added.
        List<ButtonBean> buttonBeanList = Stream.of(buttonHelper.getMemberLogin().getAccessory_button())
                .filter(bean -> AccessoryButtonIds.getButtonIdList().contains(bean.getButton_id()))
                .toList();

        if (!CollectionUtils.isEmpty(buttonBeanList)) {
            Stream.of(buttonBeanList).forEach(buttonBean -> {
                TextView textView = createAccessoryButtonView(buttonBean);
                // Each listener captures its own ButtonBean, so a click is handled with that
                // button's settings.
                textView.setOnClickListener(v -> ButtonActionHelper.onAccessoryButtonClick(mContext, buttonBean));
                mAccessoryForm.addView(textView);
            });
        }
    }

    /**
     * setup 登入表單
     */
    protected void setupLoginForm() {
        // Serves only to build the default account and password items.
        BaseFormKitHelper memberFormKit = new MemberFormKit(mContext, new ArrayList<>());
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
        int margin = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

        formAdapter = new FormAdapter();

        // 手機號碼
        accountItem = memberFormKit.getDefaultSettingMobileItem(R.drawable.bg_formkit_corner);
        accountItem.setTitleText(R.string.memberlogin_account)
                .setHint(R.string.memberlogin_p_account)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberlogin_account))
                .setInputType(InputType.TYPE_CLASS_PHONE);

        // setAutofillHints exists only from API 26, hence the version guard.
        if (Build.VERSION.SDK_INT >= 26) {
            accountItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_USERNAME);
        }

        // 密碼
        passwordItem = memberFormKit.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner);
        passwordItem.setTitleText(R.string.memberlogin_pwd)
                .setHint(R.string.memberlogin_p_pwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberlogin_pwd));

        if (Build.VERSION.SDK_INT >= 26) {
            passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);
        }

        // When this local config flag is set, the regex pattern and regex error message of both
        // fields are replaced with empty strings.
        if (LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.setRegexErrorMessage("").setRegexPattern("");
            passwordItem.setRegexErrorMessage("").setRegexPattern("");
        }

        // 登入按鈕
        loginButtonItem = new ButtonItem(mContext);
        loginButtonItem.setTitleText(R.string.memberlogin_b_login);
        loginButtonItem.setTitleTextColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_text));
        loginButtonItem.setTitleTextSize(R.dimen.m);
        loginButtonItem.setPadding(0, padding, 0, padding);
        loginButtonItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_btn_background_inside_main_background));

        // A click only validates; performLogin is reached through validateAndLogin.
        loginButtonItem.setOnButtonClickListener(v -> validateAndLogin());

        loginButtonItem.setMargin(margin, 0, margin, 0);

        // The items are added in display order: account, a 10 spacer, password, a 20 spacer, then
        // the button.
        formAdapter.addItem(accountItem);

        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);

        formAdapter.addItem(passwordItem);

        DividerItem dividerItem2 = new DividerItem(mContext);
        dividerItem2.setHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
        formAdapter.addItem(dividerItem2);

        formAdapter.addItem(loginButtonItem);

        // 套用到 Form
        mLoginForm.setAdapter(getFormAdapter());
    }

    /**
     * setup 第三方登入表單
     */
    protected void setupThirdPartyLoginForm() {
        // Same filtering as setupAccessoryButtons, against ThirdPartyButtonIds. With no match,
        // this form never gets an adapter.
        List<ButtonBean> third_party_buttons = Stream.of(buttonHelper.getMemberLogin().getThird_party_button())
                .filter(bean -> ThirdPartyButtonIds.getButtonIdList().contains(bean.getButton_id()))
                .toList();

        if (!CollectionUtils.isEmpty(third_party_buttons)) {
            FormAdapter thirdPartyLoginFormAdapter = new FormAdapter();

            thirdPartyLoginFormAdapter.addItem(createThirdPartyDivider());

            DividerItem dividerItem = new DividerItem(mContext);
            dividerItem.setHeight(getResources().getDimensionPixelSize(R.dimen.common_margin_size_16));
            thirdPartyLoginFormAdapter.addItem(dividerItem);

            ThirdPartyLoginSectionView thirdPartyLoginSectionView
                    = new ThirdPartyLoginSectionView(mContext, third_party_buttons, LocalConfigHelper.getInstance().getMemberLoginThirdPartyLoginSectionStyle());
            // The section view reports which ButtonBean was tapped; ButtonActionHelper gets
            // loginWithFacebook as the action it may invoke.
            thirdPartyLoginSectionView.setOnButtonClickListener(buttonBean -> ButtonActionHelper.onThirdPartyButtonClick(mContext, buttonBean, this::loginWithFacebook));
            thirdPartyLoginFormAdapter.addItem(thirdPartyLoginSectionView);

            mThirdPartyLoginForm.setAdapter(thirdPartyLoginFormAdapter);
        }
    }

    /**
     * Navigation
     */

    protected void navigateToPortal() {
        // The "login" analytics event is logged only when at least one FirebaseApp is initialized.
        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            getFirebaseAnalytics().logEvent("login", new Bundle());
        }

        Postcard portalRequest = ARouter.getInstance().build(getString(R.string.router_member_portal));
        // With CLEAR_TOP and SINGLE_TOP, an existing portal instance in the task is reused and the
        // activities above it are cleared, rather than a new copy being stacked.
        portalRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        portalRequest.navigation(mContext);
    }

    /**
     * Validation
     */



    protected void validateAndLogin() {
        // Runs the checks of every item in the form adapter, including the empty-field messages
        // set in setupLoginForm.
        boolean isValidationPassed = getFormAdapter().validate();

        StringBuilder validationSb = new StringBuilder();

        // 判斷空值
        if (!isValidationPassed) {
            validationSb.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
            // The builder is non-empty only when validation failed. The appended newline keeps it
            // non-empty even if the helper returns an empty message, so a failed check never
            // reaches performLogin.
            validationSb.append("\n");
        }

        String validationErrorString = validationSb.toString();

        if (!TextUtils.isEmpty(validationErrorString)) {
            Utility.showCommonDialog(mContext, validationErrorString, null);
        } else {
            performLogin();
        }
    }

    /**
     * Other
     */

    protected ThirdPartyDividerItem createThirdPartyDivider() {
        ThirdPartyDividerItem mThirdPartyDividerItem = new ThirdPartyDividerItem(mContext);
        mThirdPartyDividerItem.setDividerBackgroundRes(R.mipmap.img_login_line_n_n);
        mThirdPartyDividerItem.setDividerOrImageRes(R.mipmap.img_login_or_n_n);

        return mThirdPartyDividerItem;
    }

    protected TextView createAccessoryButtonView(ButtonBean buttonBean) {
        // Falls back to the theme's secondary text color only when the bean's color has neither a
        // name nor a hex value.
        int titleColor = TextUtils.isEmpty(buttonBean.getTitle_color().getName()) && TextUtils.isEmpty(buttonBean.getTitle_color().getHex()) ?
                ContextCompat.getColor(mContext, R.color.background_text_second) : buttonBean.getTitle_color().getColor(mContext);

        TextView button = new TextView(mContext);
        button.setText(buttonBean.getTitle(mContext));
        button.setTextColor(titleColor);
        // The size is a pixel dimension, so it is applied in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.m));
        button.setGravity(Gravity.CENTER);

        // A width of 0 with weight 1 splits the row evenly; for example, three buttons each take a
        // third of mAccessoryForm.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        button.setLayoutParams(params);

        return button;
    }

    /**
     * 透過其他平台登入會員 結果處理
     * @param source 第三方平台名稱
     * @param params 第三方登入憑證
     */
    private void loginWithThirdParty(@ThirdPartySourceEnum.SourceEnumDef final String source, Map<String, Object> params) {
        // Unlike password login, this path adds nothing to pendingRequests. Its progress dialog is
        // driven by onStart and onFinish.
        ThirdPartyLogin.loginWithThirdCRMData(source, params, new LoginWithThirdPartyListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String memberAccessToken) {
                MemberHelper.setMemberAccessToken(mContext, memberAccessToken);
                PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
                // The same steps as a password login without two-factor: store the token, register
                // push, then fetch the terms.
                fetchRegisterTerms();
            }

            @Override
            public void onFailure(boolean isServerError, String code, String message) {
                // An unknown member is sent to the register screen with the source, so the new
                // account can be bound to this platform. Any other error shows the failure dialog.
                if (TextUtils.equals(code, ThirdPartyLogin.THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST)) {
                    Postcard request = ARouter.getInstance().build(getString(R.string.member_router_register_required));
                    request.withString("register_binding_third_party_source", source);
                    request.navigation();
                } else {
                    Utility.showRequestFailureDialog(mContext, isServerError, message);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
