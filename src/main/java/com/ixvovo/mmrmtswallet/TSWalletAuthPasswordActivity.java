/*
 * Asks for the payment password, verifies it through MemberReflectHelper, then routes onward
 * according to the function code from the intent. onCreate reads arguments, builds the nav bar and
 * a form with a password field and an OK button, then calls checkKeyguard. If keyguard status is 1
 * and a password is stored, a successful device keyguard check decrypts and submits that password,
 * so no typing is needed. Typed and keyguard input both go through submitPassword, which stores
 * the password in a field read by verifyPassword and jumpWithPaymentPassword. loadingTags tracks
 * running loads so the progress dialog closes only when none remain.
 */
package com.ixvovo.mmrmtswallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;
import com.ixvovo.mmrmtswallet.helper.TSWalletFormKitHelper;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.ButtonItem;
import com.ixvovo.wmaformview.item.DividerItem;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/tswallet/auth_password")
public class TSWalletAuthPasswordActivity extends BaseActivity {

    @BindView(R.id.auth_password_form)
    FormView mAuthPasswordForm;

    /**
     * Function code from the intent's function extra, 0 when absent. It selects the verify mode,
     * the back behaviour and the route taken on success.
     */
    private int functionType;
    /**
     * Seeded from local config; each failure treated as an error decrements it, and reaching
     * exactly 0 shows the retry-cap dialog.
     */
    private int retryTimesLeft;

    private String paymentPassword;

    private PasswordItem passwordItem;
    private ButtonItem okButton;

    /**
     * Class names of in-flight loads, one entry added per started verification.
     */
    private List<String> loadingTags = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.tswallet_activity_tswallet_auth_password;
    }

    @Override
    public void onBackPressed() {
        // For function 6, back does not simply pop. It navigates to the route_path extra with
        // function 6 and CLEAR_TOP|SINGLE_TOP but with no payment_password extra, unlike
        // jumpWithPaymentPassword.
        if (functionType != 6) {
            super.onBackPressed();
        } else {

            Postcard request = ARouter.getInstance().build(getIntent().getStringExtra("route_path"));
            request.withInt("function", 6);
            request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            request.navigation(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1. load bundle
        // 2. navigation bar
        // 3. form view
        // 4. checkKeyguard
        loadArguments();
        setupNavBar();
        setupForm();
        checkKeyguard();
    }

    @OnClick(R.id.btn_forget_pwd)
    void forgetPwd() {
        // Forwards this screen's extras unchanged to the reset-password route; the retry-cap
        // dialog also leads here.
        Postcard request = ARouter.getInstance().build(getString(R.string.tswallet_router_tswallet_reset_password));
        request.with(getIntent().getExtras());
        request.navigation(mContext);
    }

    // method - private
    private void loadArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            functionType = getIntent().getExtras().getInt("function");
        }

        // Read even when there are no extras, so the retry budget is always set.
        retryTimesLeft = LocalConfigHelper.getInstance().getPaymentPasswordRetryTimes();
    }

    private void setupForm() {
        int verticalPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14);
        int margin10 = getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);

        FormAdapter formAdapter = new FormAdapter();
        // Kept in a field so the OK listener can read its input when clicked.
        passwordItem = (PasswordItem) new TSWalletFormKitHelper(mContext)
                .getDefaultSettingPaymentPasswordItem(R.drawable.bg_formkit_corner)
                .setTitleText(R.string.tswalletauthpwd_pwd)
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, R.string.tswalletauthpwd_pwd))
                .setHint(R.string.tswalletauthpwd_p_pwd);

        okButton = new ButtonItem(mContext);
        okButton.setTitleText(R.string.tswalletauthpwd_b_ok);
        okButton.setTitleTextColor(ContextCompat.getColor(mContext, R.color.color_btn_background_inside_main_text));
        okButton.setTitleTextSize(R.dimen.m);
        okButton.setPadding(0, verticalPadding, 0, verticalPadding);
        okButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_btn_background_inside_main_background));
        okButton.setOnClickListener(view -> {
            // 1. form validate
            // 2. check error message
            // 3. submit password.
            if (!formAdapter.isValid()) {
                Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
                return;
            }

            submitPassword(passwordItem.getInputString());
        });

        formAdapter.addItem(passwordItem);
        DividerItem dividerItem = new DividerItem(mContext);
        dividerItem.setSpacing(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
        formAdapter.addItem(dividerItem);
        formAdapter.addItem(okButton);
        DividerItem dividerItem2 = new DividerItem(mContext);
        dividerItem2.setSpacing(getResources().getDimensionPixelOffset(R.dimen.common_margin_size_12));
        formAdapter.addItem(dividerItem2);

        mAuthPasswordForm.setAdapter(formAdapter);

        // Adds 10-unit side margins to the OK button only; the cast assumes its view already has
        // LinearLayout params once the adapter is set.
        LinearLayout.LayoutParams mLayoutParam = (LinearLayout.LayoutParams) okButton.getView().getLayoutParams();
        mLayoutParam.setMargins(margin10, 0, margin10, 0);
        okButton.getView().setLayoutParams(mLayoutParam);
    }

    private void setupNavBar() {
        // setup nav title
        // setup nav left button image
        setNavTitleText(R.string.tswalletauthpwd_title);
        // The close button runs onBackPressed, so it follows the same function-6 rule as the back
        // key.
        addNavLeftButtonImage(R.mipmap.btn_nav_close_std_n, view -> onBackPressed());
    }

    // jump back and include payment password
    private void jumpWithPaymentPassword() {
        // Return trip for function 6: carries the verified password in payment_password.
        // CLEAR_TOP|SINGLE_TOP brings an existing route_path activity in the task forward,
        // delivering these extras to it instead of creating a new instance.
        Postcard request = ARouter.getInstance().build(getIntent().getStringExtra("route_path"));
        request.withInt("function", 6);
        request.withString("payment_password", paymentPassword);
        request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        request.navigation(mContext);
    }

    private void checkKeyguard() {
        // Only status 1 with a non-empty stored password starts the keyguard; otherwise the user
        // types the password.
        if (MemberHelper.getMemberPaymentKeyguardStatus(mContext) == 1) {
            String storedPaymentPassword = MemberHelper.getMemberPaymentPassword(mContext);

            if (!TextUtils.isEmpty(storedPaymentPassword)) {
                // Each callback unregisters this listener first, so it does not stay registered
                // after one outcome.
                KeyguardHelper.getInstance().register(new KeyguardHelper.KeyguardConfirmListener() {
                    @Override
                    public void onCancel() {
                        KeyguardHelper.getInstance().unregister(this);
                    }

                    @Override
                    public void onSuccess() {
                        KeyguardHelper.getInstance().unregister(this);

                        // The stored value is decrypted with EncryptHelper and then submitted
                        // exactly like typed input.
                        submitPassword(EncryptHelper.decryptParamsAES(mContext, storedPaymentPassword));
                    }
                });

                KeyguardHelper.getInstance().start(mContext);
            }
        }
    }

    private void dismissProgressIfIdle() {
        // Only the last load to finish closes the dialog, so overlapping verifications keep it
        // showing.
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    // member
    private void verifyPassword() {
        // True for every function except 1; passed as the last argument to verifyPaymentPassword.
        boolean isNotSetup = functionType != 1;
        MemberReflectHelper.getInstance().verifyPaymentPassword(mContext, paymentPassword, new BaseMemberReflectHelper.VerifyPaymentPasswordListener() {
            @Override
            public void onFailure(boolean treatAsError, String errorCode, String errorMessage) {
                // Failures not treated as errors end here, with no dialog and no change to the
                // retry count.
                if (!treatAsError) {
                    return;
                }

                // Pre-decrement: with 3 retries left, the third error failure brings it to 0 and
                // offers a reset through forgetPwd. Earlier failures show errorMessage.
                if (--retryTimesLeft == 0) {
                    Utility.showCommonDialog(mContext, getString(R.string.tswalletauthpwd_e_retrycap), view -> forgetPwd());
                } else {
                    Utility.showCommonDialog(mContext, errorMessage, null);
                }
            }

            @Override
            public void onFinishLoad() {
                // List.remove drops one matching entry per call, balancing the add in onStartLoad.
                loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onStartLoad() {
                loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
                showProgressDialog();
            }

            @Override
            public void onSuccess() {
                // Function 1 saves keyguard status and the password locally, then closes. Function
                // 4 goes to the jump-control route with CLEAR_TOP|SINGLE_TOP and closes. Function
                // 6 hands the password back, and function 3 opens the card page. Any other code
                // does nothing.
                if (functionType == 1) {
                    MemberHelper.setMemberPaymentKeyguardStatus(mContext, true);
                    MemberHelper.setMemberPaymentPassword(mContext, paymentPassword);
                    finish();
                } else if (functionType == 4) {
                    Postcard request = ARouter.getInstance().build(getString(R.string.tswallet_router_jump_control));
                    request.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    request.navigation(mContext);
                    finish();
                } else if (functionType == 6) {
                    jumpWithPaymentPassword();
                } else if (functionType == 3) {
                    jumpToCardPage();
                }
            }
        }, isNotSetup);
    }

    private void submitPassword(String paymentPassword) {
        // Stored first because verifyPassword's success path and jumpWithPaymentPassword read it
        // from this field.
        this.paymentPassword = paymentPassword;

        verifyPassword();
    }

    private void jumpToCardPage() {
        Postcard routerRequest = ARouter.getInstance().build(TSWalletReflectHelper.getInstance().getWalletTSCardPagePath(mContext));
        // Passes action 2 to the card page and reuses an existing instance through
        // CLEAR_TOP|SINGLE_TOP; this activity is not finished here.
        routerRequest.withInt("action", 2);
        routerRequest.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        routerRequest.navigation(mContext);
    }
}
