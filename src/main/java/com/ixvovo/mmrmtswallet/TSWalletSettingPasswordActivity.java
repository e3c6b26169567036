/*
 * Shows the form that sets the first payment password: a password, its confirmation, a fixed hint
 * and an OK button. The OK button checks that every field is filled and that the two entries
 * match, using the same helper as the reset page. Only then does it send the password through
 * initPaymentPassword. After success, the same password goes to the keyguard check. Its callback
 * then opens the setting home or the wallet control route, depending on the "setting_home" extra.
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
import com.ixvovo.mmrmtswallet.helper.TSWalletFormKitHelper;
import com.ixvovo.mmrmtswallet.helper.WalletHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.TextItem;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import androidx.core.content.ContextCompat;

@Route(path = "/tswallet/setting_password")
public class TSWalletSettingPasswordActivity extends BaseActivity {

  @BindView(R.id.setting_password_form) FormView mSettingPasswordForm;

  private TextItem hintItem;
  private PasswordItem passwordItem;
  private PasswordItem confirmPasswordItem;
  private ButtonItem okButton;
  /**
   * True only when the "setting_home" extra says so; it stays false when the intent or extras are
   * missing, which sends the user to the control route.
   */
  private boolean fromSettingHome;

  @Override
  protected int getContentView() {
    return R.layout.tswallet_activity_tswallet_setting_password;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any success callback reads fromSettingHome; setupNavBar and buildForm do not
    // depend on it.
    readSettingHomeExtra();
    setupNavBar();
    buildForm();
  }

  /***
   * read is from setting home page
   */
  private void readSettingHomeExtra(){
    if(getIntent() != null && getIntent().getExtras() != null){
      fromSettingHome = getIntent().getExtras().getBoolean("setting_home");
    }
  }

  private void buildForm() {
    int adjustPadding = mContext.getResources()
        .getDimensionPixelOffset(R.dimen.common_padding_14);
    int adjustMargin = getResources()
        .getDimensionPixelSize(R.dimen.common_margin_size_10);
    FormAdapter adapter = new FormAdapter();
    TSWalletFormKitHelper helper = new TSWalletFormKitHelper(mContext);
    /** Password */
    passwordItem = (PasswordItem) helper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
            .setTitleText(R.string.tswalletsettingpwd_pwd)
            .setHint(R.string.tswalletsettingpwd_p_pwd)
            .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,R.string.tswalletsettingpwd_pwd));

    /** Password Confirm */
    confirmPasswordItem = (PasswordItem) helper.getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
            .setTitleText(R.string.tswalletsettingpwd_pwdconfirm)
            .setHint(R.string.tswalletsettingpwd_p_pwdconfirm)
            .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,R.string.tswalletsettingpwd_pwdconfirm));


    /** Password Hint Message */
    hintItem = new TextItem(mContext);
    hintItem.setText(R.string.tswalletsettingpwd_f_hint);
    hintItem.setTextSize(R.dimen.s);
    hintItem.setTextColor(ContextCompat.getColor(mContext,R.color.background_text_second));
    hintItem.setPadding(adjustPadding,0,adjustPadding,0);
    /** ok button */
    okButton = new ButtonItem(mContext);
    okButton.setTitleText(R.string.tswalletsettingpwd_b_ok);
    okButton.setTitleTextColor(ContextCompat.getColor(mContext,R.color.common_btn_background_inside_main_text));
    okButton.setTitleTextSize(R.dimen.m);
    okButton.setPadding(0, adjustPadding, 0, adjustPadding);
    okButton.setMargin(adjustMargin, 0, adjustMargin, 0);
    okButton.setBackgroundColor(ContextCompat.getColor(mContext,R.color.common_btn_background_inside_main_background));
    okButton.setOnClickListener(view -> {
      StringBuilder stringBuilder = new StringBuilder();
      // Missing fields are reported first, and the match check runs only once both password items
      // are filled.
      if(!adapter.isAllFilled()){
        stringBuilder.append(Utility.getFormEmptyErrorMessage(adapter));
      }else{
        // An empty result means the entries passed; otherwise it holds the error text, including
        // the inconsistent-password text when they differ.
        stringBuilder.append(WalletHelper.paymentPasswordValidation(mContext,passwordItem,confirmPasswordItem, getString(R.string.tswalletsettingpwd_e_inconsistpwd)));
      }

      String errorMessage = stringBuilder.toString();
      if (!TextUtils.isEmpty(errorMessage)) {
        Utility.showCommonDialog(mContext, errorMessage, null);
        return;
      }
      // Runs only when no error text was built.
      submitPassword();

    });

    // Order on screen: password, confirmation, hint, OK button, with spacers of 10, 20 and 20
    // margin units between them.
    adapter.addItem(passwordItem);
    DividerItem dividerItem1 = new DividerItem(mContext);
    dividerItem1.setHeight(getResources()
        .getDimensionPixelOffset(R.dimen.common_margin_size_10));
    adapter.addItem(dividerItem1);
    adapter.addItem(confirmPasswordItem);
    DividerItem dividerItem2 = new DividerItem(mContext);
    dividerItem2.setHeight(getResources()
        .getDimensionPixelOffset(R.dimen.common_margin_size_20));
    adapter.addItem(dividerItem2);
    adapter.addItem(hintItem);

    DividerItem dividerItem4 = new DividerItem(mContext);
    dividerItem4.setHeight(getResources()
        .getDimensionPixelOffset(R.dimen.common_margin_size_20));
    adapter.addItem(dividerItem4);
    adapter.addItem(okButton);

    mSettingPasswordForm.setAdapter(adapter);

  }

  private void setupNavBar(){
    setNavTitleText(R.string.tswalletsettingpwd_title);
  }


  private void submitPassword() {
    // Read once before the request, so the keyguard check below gets the same value that was
    // submitted.
    String password = passwordItem.getInputString();
    MemberReflectHelper.getInstance().initPaymentPassword(mContext, password, new BaseMemberReflectHelper.InitPaymentPasswordCallback() {
      @Override
      public void onStartLoad() {
        showProgressDialog();
      }

      @Override
      public void onFinishLoad() {
        dismissProgressDialog();
      }

      @Override
      public void onSuccess() {
        // Navigation waits for the keyguard check to call back, so it happens only after
        // initPaymentPassword succeeded and the check finished.
        MemberReflectHelper.getInstance().checkKeyguardSetting(mContext, password, () -> {
            if(fromSettingHome) {
              Postcard routerRequest = ARouter.getInstance().build(getString(R.string.router_setting_home));
              // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and
              // drops the activities above it.
              routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              routerRequest.navigation(mContext);
            }else{
              Postcard routerRequest = ARouter.getInstance().build(getString(R.string.tswallet_router_jump_control));
              routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
              routerRequest.navigation(mContext);
            }
          });
      }
    });
  }
}
