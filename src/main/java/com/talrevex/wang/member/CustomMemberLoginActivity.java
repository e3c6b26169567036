/*
 * Runs the member login screen: it builds a form of account, password and a login button,
 * validates it on tap and posts the credentials to the member API. A successful response either
 * hands off to a two-factor verification screen or stores the member access token, re-registers
 * the push token and fetches the register terms the member has read. Each request in flight adds
 * its callback's class name to pendingRequests. The shared onRequestDone handlers remove it and
 * call navigateAfterLogin, which dismisses the progress dialog and opens the portal only once that
 * list is empty and the member counts as logged in.
 */
package com.talrevex.wang.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import lib.common.network.callback.ApiCallbackWrapper;
import lib.common.network.callback.RequestCallback;
import com.ixvovo.mmrmtermapi.network.ApiClient;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmmember.MemberFormKit;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.wowprimeapp.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 登入成功更新 PushToken
 */

@Route(path = "/member/login")
public class CustomMemberLoginActivity extends BaseActivity {
    @BindView(R.id.login_form)
    FormView mLoginForm;

    private EditTextItem accountItem;
    private PasswordItem passwordItem;
    private ButtonItem loginButtonItem;
    /**
     * Tracks outstanding requests by callback class name, one entry per call; being a List it
     * allows duplicates, and remove drops only the first match, so two overlapping logins leave
     * two entries that each need their own done callback.
     */
    private List<String> pendingRequests = new ArrayList<>();


  @OnClick(R.id.login_forget_pwd)
  public void forgetPassword() {
      ARouter.getInstance().build(getString(R.string.member_router_member_forget_password_sms)).navigation();
  }

  @OnClick(R.id.login_register)
  public void register() {
      ARouter.getInstance().build(getString(R.string.member_router_register_required)).navigation();
  }

  @SuppressWarnings({"WeakerAccess", "unused"})
  @OnClick(R.id.login_upgrade)
  void upgradeClick() {
      ARouter.getInstance().build(getString(R.string.router_app_memberupgraderequired)).navigation();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupTitle();
    setupForm();
  }

  private void setupForm() {
      // init
      BaseFormKitHelper formKit = new MemberFormKit(mContext, new ArrayList<>());
      int spaceSize = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_12);
      int itemSpacing = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_16);
      int lateralMarginSize = getResources().getDimensionPixelSize(R.dimen.common_margin_size_8);
      FormAdapter formAdapter = new FormAdapter();

      // init items
      accountItem = formKit.getDefaultSettingMobileItem(R.drawable.bg_formkit_corner);
      accountItem.setTitleText(R.string.memberlogin_account);
      accountItem.setHint(R.string.memberlogin_p_account);
      accountItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberlogin_account));
      accountItem.setInputType(InputType.TYPE_CLASS_PHONE);

      passwordItem = formKit.getDefaultSettingPasswordItem(R.drawable.bg_formkit_corner);
      passwordItem.setTitleText(R.string.memberlogin_pwd);
      passwordItem.setHint(R.string.memberlogin_p_pwd);
      passwordItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.memberlogin_pwd));

      // When the local config turns off auth-related validation for old data, the regex settings
      // on both items are overwritten and their edit texts lose every input filter, such as length
      // or character limits; the empty-error messages set above stay in place.
      if (LocalConfigHelper.getInstance().isAuthRelatedFormValidationDisabledForOldData()) {
          accountItem.setRegexErrorMessage("").setRegexPattern("");
          accountItem.getEditText().setFilters(new InputFilter[]{});

          passwordItem.setRegexErrorMessage("").setRegexPattern("");
          passwordItem.getEditText().setFilters(new InputFilter[]{});
      }

      ButtonItem loginButton = new ButtonItem(mContext);
      loginButton.setTitleText(R.string.memberlogin_b_login);
      loginButton.setTitleTextColor(
              ContextCompat.getColor(mContext, R.color.fixed_white));
      loginButton.setTitleTextSize(R.dimen.m);
      loginButton.setPadding(0, spaceSize, 0, spaceSize);
      loginButton.setBackgroundColor(
              ContextCompat.getColor(mContext, R.color.project_main));
      // The form adapter is checked before any request: if an item fails validation, a dialog
      // shows the adapter's empty-field errors and login is not called.
      loginButton.setButtonClickListener(v -> {
          if (!formAdapter.isValid()) {
              Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
              return;
          }
          login();
      });
      loginButton.setMargin(lateralMarginSize, 0, lateralMarginSize, 0);

      loginButtonItem = loginButton;

      // add into adapter
      formAdapter.addItem(accountItem);
      DividerItem accountDivider = new DividerItem(mContext);
      accountDivider.setSpaceHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_8));
      formAdapter.addItem(accountDivider);
      formAdapter.addItem(passwordItem);
      DividerItem loginDivider = new DividerItem(mContext);
      loginDivider.setSpaceHeight(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_20));
      formAdapter.addItem(loginDivider);
      formAdapter.addItem(loginButtonItem);

      // set adapter
      mLoginForm.setAdapter(formAdapter);
  }

  private void setupTitle() {
    setNavTitleText(R.string.memberlogin_title);
  }

  private RequestCallback loginCallback = new RequestCallback<LoginResponse>() {
    @Override
    public void onRequestSuccess(LoginResponse response) {
        // Two-factor accounts get no access token here; the mobile typed in the account field and
        // the temporary token travel to the verify screen as extras, and no terms request is
        // started.
        if (response.getData().isTwo_factor_auth()) {
            final Postcard routerRequest = ARouter.getInstance().build(getString(R.string.member_router_member_login_verify));
            routerRequest.withString("login_verify_mobile", accountItem.getInputString());
            routerRequest.withString("login_verify_temp_access_token", response.getData().getTemp_access_token());
            routerRequest.navigation(mContext);
        } else {
            // The token must be stored before fetchRegisterTerms, which reads it back to authorise
            // the terms request.
            MemberHelper.setMemberAccessToken(mContext, response.getData().getMember_access_token());
            // 會員登入後更新 Push Token
            PushTokenRegisterHelper.getInstance().registerPushToken(mContext);
            fetchRegisterTerms();
        }
    }

    @Override
    public void onRequestDone(String tag) {
        // If this arrives after onRequestSuccess, the terms request has already added its entry,
        // so the list stays non-empty and navigation waits for the terms callback; when the login
        // entry was the last one, the dialog closes and the portal opens only if MemberHelper
        // reports a login.
        pendingRequests.remove(tag);
        navigateAfterLogin();
    }

    @Override
    public void onRequestFailure(boolean isServerError, String code, String message) {
        Utility.showRequestFailureDialog(mContext, isServerError, message);
    }
  };

    private void login(){
		// Field values are read at tap time; the progress dialog is shown and the pending entry
		// added before the API call, so the done callback has an entry to remove.
		LoginBody.Params params = new LoginBody.Params();
		params.setAccount(accountItem.getInputString());
		params.setPassword(passwordItem.getInputString());
		LoginBody body = new LoginBody(params);
		
        showProgressDialog();
        pendingRequests.add(loginCallback.getClass().getName());
        MemberAPI.getInstance().login(body, new ApiCallbackWrapper<>(mContext, loginCallback));
    }


    private void fetchRegisterTerms() {
        // Only the register term type is requested, and the response is later filtered for that
        // same type.
        List<String> types = new ArrayList<String>(){{
            add("register");
        }};
        MyReadTermBody.Params params = new MyReadTermBody.Params(types);
        MyReadTermBody myReadTermBody = new MyReadTermBody(params,
                MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        pendingRequests.add(termCallback.getClass().getName());
        ApiClient.getInstance().getMyReadTerm(myReadTermBody, new ApiCallbackWrapper<>(mContext, termCallback));
    }

    private RequestCallback termCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // The first bean typed register supplies the terms to store as already read; if none
            // matches, nothing is stored.
            Stream.of(response.getData())
                    .filter(termInformationBean ->
                            TextUtils.equals("register", termInformationBean.getType()))
                    .findFirst().ifPresent(registerTerm -> {
                MemberHelper.setMemberAlreadyReadTerm(mContext, registerTerm.getTerms());
            });
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            navigateAfterLogin();
        }

        // Failures are silent: no dialog is shown, and navigation still depends on onRequestDone
        // emptying the pending list.
        @Override
        public void onRequestFailure(boolean isServerError, String code, String message) {
        }
    };

    private void navigateAfterLogin() {
        // Called from both done handlers, so it acts only when the last outstanding request
        // finishes; the progress dialog shown by login and again by fetchRegisterTerms is
        // dismissed here once.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (MemberHelper.isLogin(mContext)) {

                // Firebase 埋點
                getFirebaseAnalytics().logEvent("login", new Bundle());

                Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_member_portal));
                // If the routed activity is already in the task, CLEAR_TOP with SINGLE_TOP brings
                // that instance forward and finishes those above it instead of starting a new one.
                routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                routerRequest.navigation(mContext);
            }
        }
    }


  @Override
  protected int getContentView() {
        return R.layout.activity_custom_member_login;
  }
}
