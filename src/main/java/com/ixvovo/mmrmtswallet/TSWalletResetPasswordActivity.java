/*
 * Shows the payment-password reset form: a verification code, a new password and its confirmation,
 * a hint with the member's mobile number, and verify and resend buttons. On creation it reads the
 * opening mode from the "function" extra, then builds the form, then fetches the member profile
 * and sends a code, in that order. The profile and code requests share the pendingRequests list,
 * so the progress dialog closes only after both finish. The verify button checks the form locally
 * before submitting the reset. After a successful reset, the function value picks the next route.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtswallet.helper.TSWalletFormKitHelper;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.EditTextItem;
import com.ixvovo.wmaformview.item.TextItem;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/tswallet/reset_password")
public class TSWalletResetPasswordActivity extends BaseActivity {

  /**
   * Filled in by the companion binding class; buildForm later gives it the adapter that holds
   * every form item.
   */
  @BindView(R.id.reset_password_form) FormView mResetPasswordForm;
  private TextItem mobileHintItem;
  private EditTextItem verifyCodeItem;
  private PasswordItem passwordItem;
  private PasswordItem confirmPasswordItem;
  private ButtonItem verifyButton;
  private ButtonItem resendButton;
  /**
   * Holds one class-name entry per running profile or code request; the progress dialog is
   * dismissed only once this is empty.
   */
  private List<String> pendingRequests = new ArrayList<>();

  /**
   * Opening mode from the "function" extra, 0 when the extra is absent; 1, 2 and 3 choose the nav
   * button, and 1, 3, 4 and 6 choose the route after success.
   */
  private int function;

  @Override
  protected int getContentView() {
    return R.layout.tswallet_activity_tswallet_reset_password;
  }

  @Override
  public void onBackPressed() {
    // In modes 2 and 3 the default back handling runs first, then the card list is opened with
    // clear-top flags.
    super.onBackPressed();
    if(function == 2 || function == 3){
      navigateToCardList();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The extra must be read before setupNavBar switches on it, and the form must exist before the
    // profile callback writes into mobileHintItem.
    readFunctionExtra();
    setupNavBar();
    buildForm();
    loadMemberProfile();
    // Passing false sends a code when the page opens without showing the server message; only the
    // resend button passes true.
    sendVerifyCode(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    setGACurrentScreen(getString(R.string.screen_wallettsresetpwd));
  }

  /***
   * Jump To Setting Home
   */
  private void navigateToSettingHome(){
    Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_setting_home));
    // CLEAR_TOP with SINGLE_TOP brings an existing setting-home instance forward and drops the
    // activities above it, instead of stacking a new copy.
    routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    routerRequest.navigation(mContext);
  }


  /***
   * Get Mobile Data From Member Profile
   */
  private void loadMemberProfile(){
    MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
      @Override
      public void onStart() {
        showProgressDialog();
        // Each start adds one entry, so both requests together leave two equal names in the list.
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
      }

      @Override
      public void onFailure(boolean isReTry, String error, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isReTry, errorMessage);
      }

      @Override
      public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
        // Puts the profile's mobile number into the hint string so the user sees where the code
        // was sent.
        mobileHintItem.setText(getString(R.string.tswalletresetpwd_f_hint, memberProfileDataBean.getMobile()));
      }

      @Override
      public void onRequestDone() {
        // List.remove drops only one matching entry, so the other request's entry keeps the dialog
        // open until that request ends too.
        pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
        dismissProgressIfIdle();
      }
    });
  }

  /***
   * Read Function Extra
   */
  private void readFunctionExtra(){
    // Both the intent and its extras bundle can be missing; function then keeps its default 0.
    if(getIntent() != null && getIntent().getExtras() != null){
      function = getIntent().getExtras().getInt("function");
    }
  }


  private void buildForm() {
    // Padding is used on the sides of the hint and inside the buttons; margin is used on the sides
    // of the buttons.
    int adjustPadding = mContext.getResources()
        .getDimensionPixelOffset(R.dimen.common_padding_14);
    int adjustMargin = getResources()
        .getDimensionPixelSize(R.dimen.common_margin_size_10);
    FormAdapter adapter = new FormAdapter();
    TSWalletFormKitHelper helper = new TSWalletFormKitHelper(mContext);
    /** Verify Code */
    verifyCodeItem = helper
            .getDefaultSettingVerifyCodeItem(R.drawable.bg_formkit_corner)
            .setTitleText(R.string.tswalletresetpwd_verifycode)
            .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,R.string.tswalletresetpwd_verifycode))
            .setHint(R.string.tswalletresetpwd_p_verifycode);
    /** Password */
    passwordItem = (PasswordItem) helper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
        .setTitleText(R.string.tswalletresetpwd_pwd)
        .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.tswalletresetpwd_pwd))
        .setHint(R.string.tswalletresetpwd_p_pwd);
    /** Password Confirm */
    confirmPasswordItem = (PasswordItem) helper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
        .setTitleText(R.string.tswalletresetpwd_pwdconfirm)
        .setHint(R.string.tswalletresetpwd_p_pwdconfirm)
        .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.tswalletresetpwd_pwdconfirm));
    /** Mobile Hint Message */
    mobileHintItem = new TextItem(mContext);
    mobileHintItem.setTextSize(R.dimen.s);
    mobileHintItem.setTextColor(ContextCompat.getColor(mContext,R.color.background_text_second));
    mobileHintItem.setPadding(adjustPadding,0,adjustPadding,0);
    /** verify button */
    verifyButton = new ButtonItem(mContext);
    verifyButton.setTitleText(R.string.tswalletresetpwd_b_verify);
    verifyButton.setTitleTextColor(ContextCompat.getColor(mContext,R.color.common_btn_background_inside_main_text));
    verifyButton.setTitleTextSize(R.dimen.m);
    verifyButton.setPadding(0, adjustPadding, 0, adjustPadding);
    verifyButton.setMargin(adjustMargin, 0, adjustMargin, 0);
    verifyButton.setBackgroundColor(ContextCompat.getColor(mContext,R.color.common_btn_background_inside_main_background));
    verifyButton.setOnClickListener(view -> {
      StringBuilder stringBuilder = new StringBuilder();
      // Empty fields are reported first, and the password rules run only once every item is
      // filled.
      if(!adapter.isAllFilled()){
        stringBuilder.append(Utility.getFormEmptyErrorMessage(adapter));
      }else{
        // Gives back an error text, including the inconsistent-password text when the two entries
        // differ, or an empty string when they pass.
        stringBuilder.append(WalletHelper.paymentPasswordValidation(mContext,passwordItem,confirmPasswordItem, getString(R.string.tswalletresetpwd_e_inconsistpwd)));
      }
      String errorMessage = stringBuilder.toString();
      if (!TextUtils.isEmpty(errorMessage)) {
        Utility.showCommonDialog(mContext, errorMessage, null);
        return;
      }
      // Reached only when the built message is empty, so nothing is sent while any check fails.
      submitPasswordReset();
    });

    /** re send button */
    resendButton = new ButtonItem(mContext);
    resendButton.setTitleText(R.string.tswalletresetpwd_b_resend);
    resendButton.setTitleTextColor(ContextCompat.getColor(mContext,R.color.color_btn_background_inside_second_text));
    resendButton.setTitleTextSize(R.dimen.m);
    resendButton.setPadding(0, adjustPadding, 0, adjustPadding);
    resendButton.setMargin(adjustMargin, 0, adjustMargin, 0);
    resendButton.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_btn_background_inside_second_background));
    resendButton.setOnClickListener(view -> {
      // With true, a successful resend shows the server's message in a dialog.
      sendVerifyCode(true);
    });


    // Order on screen: code, password, confirmation, mobile hint, verify button, resend button,
    // with spacers of 10 or 20 margin units between them.
    adapter.addItem(verifyCodeItem);
    DividerItem dividerItem1 = new DividerItem(mContext);
    dividerItem1.setHeight(getResources()
            .getDimensionPixelOffset(R.dimen.common_margin_size_10));
    adapter.addItem(dividerItem1);
    adapter.addItem(passwordItem);
    DividerItem dividerItem2 = new DividerItem(mContext);
    dividerItem2.setHeight(getResources()
            .getDimensionPixelOffset(R.dimen.common_margin_size_10));
    adapter.addItem(dividerItem2);
    adapter.addItem(confirmPasswordItem);
    DividerItem dividerItem3 = new DividerItem(mContext);
    dividerItem3.setHeight(getResources()
        .getDimensionPixelOffset(R.dimen.common_margin_size_20));
    adapter.addItem(dividerItem3);
    adapter.addItem(mobileHintItem);
    DividerItem dividerItem4 = new DividerItem(mContext);
    dividerItem4.setHeight(getResources()
            .getDimensionPixelOffset(R.dimen.common_margin_size_20));
    adapter.addItem(dividerItem4);
    adapter.addItem(verifyButton);
    DividerItem dividerItem5 = new DividerItem(mContext);
    dividerItem5.setHeight(getResources()
            .getDimensionPixelOffset(R.dimen.common_margin_size_10));
    adapter.addItem(dividerItem5);
    adapter.addItem(resendButton);

    mResetPasswordForm.setAdapter(adapter);
  }

  /***
   * Setting Navigation Bar
   */
  private void setupNavBar(){
    setNavTitleText(R.string.tswalletresetpwd_title);
    // Mode 1 gets a back arrow and modes 2 and 3 get a close icon; any other value, including 0,
    // adds no left button.
    switch (function){
      case 1:
        addNavLeftButtonImage(R.mipmap.btn_nav_back_std_n, view -> onBackPressed());
        break;
      case 2:
      case 3:
        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, view -> onBackPressed());
        break;
    }
  }

  /***
   * check loading is finished
   */
  private void dismissProgressIfIdle(){
    // Example: the profile and code requests start, so two entries are held; the profile ends, one
    // entry stays and the dialog stays; the code ends, the list is empty and the dialog closes.
    if(pendingRequests.isEmpty()){
      dismissProgressDialog();
    }
  }

  /***
   * Jump To Card List Page
   */
  private void navigateToCardList(){
    Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_tswallet_card_list));
    routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    routerRequest.navigation(mContext);
  }


  /***
   * 更改付款密碼
   */
  private void submitPasswordReset() {
    // Sends the code and the new password; the confirmation is not sent because the click handler
    // has already checked it.
    MemberReflectHelper.getInstance().updatePaymentPasswordVerify(mContext,
            verifyCodeItem.getInputString(),
            passwordItem.getInputString(),
            new BaseMemberReflectHelper.UpdatePaymentPasswordVerifyListener() {
      @Override
      public void onStartLoad() {
        // This request does not use pendingRequests, so its finish closes the dialog directly.
        showProgressDialog();
      }

      @Override
      public void onFinishLoad() {
        dismissProgressDialog();
      }

      @Override
      public void onSuccess(String message) {
        // the next page depends on the function the page was opened with
        switch (function){
          // Mode 3 opens the card page that the wallet helper resolves, with action 2; mode 2, and
          // any value without a case, leaves the user on this page.
          case 3:
            Postcard routerRequest = ARouter.getInstance().build(TSWalletReflectHelper.getInstance().getWalletTSCardPagePath(mContext));
            routerRequest.withInt("action", 2);
            routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            routerRequest.navigation(mContext);
            break;
          case 1:
            navigateToSettingHome();
            break;
          // Mode 6 passes the new password on to the caller's route.
          case 6:
            navigateWithPassword(passwordItem.getInputString());
            break;
          case 4:
            Postcard revertDeviceControl = ARouter.getInstance().build(getString(R.string.tswallet_router_jump_control));
            revertDeviceControl.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            revertDeviceControl.navigation(mContext);
            break;
        }
      }

      @Override
      public void onFailure(boolean isReTry, String error, String errorMessage) {
        Utility.showRequestFailureDialog(mContext,isReTry,errorMessage);
      }
    });
  }


  /***
   * get verify code
   */
  private void sendVerifyCode(boolean forResend) {
    MemberReflectHelper.getInstance().sendPaymentPasswordUpdateVerify(mContext, new BaseMemberReflectHelper.SendPaymentPasswordUpdateVerifyListener() {
      @Override
      public void onStartLoad() {
        showProgressDialog();
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
      }

      @Override
      public void onFinishLoad() {
        pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
        dismissProgressIfIdle();
      }

      @Override
      public void onSuccess(String message) {
        // A send started on page open stays quiet on success; failures show a dialog either way.
        if (forResend) {
          Utility.showCommonDialog(mContext, message, null);
        }
      }

      @Override
      public void onFailure(boolean isReTry, String error, String errorMessage) {
        Utility.showRequestFailureDialog(mContext,isReTry,errorMessage);
      }
    });
  }

  /***
   * Jump to the incoming route path with the new password
   * @param password 密碼
   */
  private void navigateWithPassword(String password){
    // The target comes from the intent's "route_path" extra, and function 6 with the password is
    // handed to that page.
    Postcard routerRequest = ARouter.getInstance().build(getIntent().getStringExtra("route_path"));
    routerRequest.withInt("function", 6);
    routerRequest.withString("payment_password", password);
    routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    routerRequest.navigation(mContext);
  }

}
