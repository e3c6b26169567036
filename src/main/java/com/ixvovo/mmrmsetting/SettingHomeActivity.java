/*
 * Shows the settings home screen. On each resume it refreshes the login/logout label and rebuilds
 * a form of button rows from ButtonHelper's setting-home config, keeping only the ids
 * SettingButtonRules lists and sending clicks to SettingButtonActions. Tapping the member-state
 * label offers logout. checkWalletSetting and checkTapPaySetting chain a login check into a
 * payment-password check. Both loaders share one progress dialog through loadingTags, and the
 * dialog closes only after every started loader has reported finish.
 */
package com.ixvovo.mmrmsetting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmsetting.button.SettingButtonActions;
import com.ixvovo.mmrmsetting.button.SettingButtonRules;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.item.DividerItem;
import com.ixvovo.wmaformview.item.TextItem;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

@Route(path = "/setting/home")
public class SettingHomeActivity extends BaseActivity {
    /**
     * Both views are assigned by SettingHomeActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.setting_form) FormView mSettingForm;
    @BindView(R.id.setting_member_state) TextView mSettingMemberState;

    /**
     * Created in onCreate, which runs before onResume, so buildSettingForm can rely on it being
     * set.
     */
    private ButtonHelper buttonHelper;
    // Names of pending loaders; the progress dialog is dismissed once this is empty
    private List<String> loadingTags = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.setting_activity_setting_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelpers();
        setupTitle();
    }

    /**
     * Runs on every return to the screen, so a login or logout done elsewhere updates the label
     * and the visible rows. The form gets a new adapter each time rather than being patched.
     */
    @Override
    protected void onResume(){
        super.onResume();
        updateMemberState();
        buildSettingForm();
    }

    private void initHelpers() {
        buttonHelper = new ButtonHelper(mContext);
        new FloatingButtonHelper(mContext);
    }

    private void buildSettingForm() {
        FormAdapter formAdapter = new FormAdapter();
        // Keeps buttons in config order, dropping any whose id is not in
        // SettingButtonRules.getButtonIdList() before the hidden check is made.
        List<ButtonBean> buttonBeanList = Stream.of(buttonHelper.getSettingHome().getMain_button())
                .filter(i -> SettingButtonRules.getButtonIdList()
                        .contains(i.getButton_id()))
                .toList();
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        int seperatePadding = getResources().getDimensionPixelSize(R.dimen.common_padding_14);
        int seperateExtraPadding = getResources().getDimensionPixelSize(R.dimen.common_padding_20);

        Stream.of(buttonBeanList).forEachIndexed((index, buttonBean) -> {
            // A hidden button adds neither a row nor a divider.
            if (!buttonBean.isButtonHidden(mContext)) {
                TextItem textItem = new TextItem(mContext);
                textItem.setTitle(buttonBean.getTitle(mContext));
                textItem.setBackground(R.drawable.setting_bg_setting_button_background);
                textItem.setTitleSize(R.dimen.m);
                textItem.setTitleColor(ContextCompat.getColor(mContext, R.color.common_form_entry_main_text));
                // Horizontal padding uses common_padding_20 and vertical padding uses
                // common_padding_14.
                textItem.setPadding(seperateExtraPadding, seperatePadding, seperateExtraPadding, seperatePadding);
                textItem.setShowIndicator(true);
                textItem.setIndicatorResource(R.drawable.btn_listcore_indicatorright_std_n);
                // Each click builds a new SettingHomeButtonCallback bound to this activity.
                textItem.setOnItemClickListener(() -> SettingButtonActions.handleButtonClick(mContext, buttonBean, new SettingHomeButtonCallback(this)));
                formAdapter.addItem(textItem);

                // A divider of common_padding_10 height follows every row except the one at the
                // last index of buttonBeanList. For example, with three buttons at indexes 0, 1
                // and 2, dividers follow rows 0 and 1. This index also counts hidden buttons.
                if (index != buttonBeanList.size() -1) {
                    DividerItem dividerItem = new DividerItem(mContext);
                    dividerItem.setHeight(spaceSize);
                    formAdapter.addItem(dividerItem);
                }
            }
        });
        // Setting the new adapter replaces the rows built on the previous resume.
        mSettingForm.setAdapter(formAdapter);
    }

    private void setupTitle() {
        setNavTitleText(R.string.settinghome_title);
    }

    private void updateMemberState() {
        // The label offers the opposite of the current state: the logout text when logged in, the
        // login text otherwise.
        String memberStateText = LoginChecker.isLogin(mContext) ? getString(R.string.settinghome_b_logout) : getString(R.string.settinghome_b_login);
        mSettingMemberState.setText(memberStateText);
    }

    private void dismissProgressIfIdle() {
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    @OnClick(R.id.setting_member_state)
    public void memberState() {
        // The logout confirmation appears only when loginCheck returns true; otherwise this tap
        // does nothing more here.
        if (LoginChecker.loginCheck(mContext,"")) {
            Utility.showTwoButtonCommonDialog(mContext,
                    getString(R.string.settinghome_a_logoutmsg),
                    getString(R.string.settinghome_a_logoutok),
                    view -> {
                        // Logout runs before navigation, so the login state is already cleared
                        // when the home route opens.
                        LoginChecker.logout(mContext);
                        Postcard homeRequest = ARouter.getInstance().build(getString(R.string.router_home_home));
                        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                        homeRequest.withFlags(603979776);
                        homeRequest.navigation(mContext);
                    },
                    getString(R.string.settinghome_a_logoutcancel));
        }
    }

    /**
     * The login check comes first, and only onStateLogin goes on to the payment-password check. A
     * failed check opens the TSWallet password-setting route with setting_home set to true, and
     * success shows the wallet settings dialog.
     */
    final void checkWalletSetting(){
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(
                        mContext, new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                                // Each tag is the loader's class name, so a start and its finish
                                // add and remove the same string. For example, the login check
                                // adds LoginChecker's name and the password check then adds the
                                // member helper's name. When the login check finishes, one tag
                                // still remains, so the dialog stays up until the password check
                                // finishes as well.
                                loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
                            }

                            @Override
                            public void onFinishLoad() {
                                // List.remove drops only one matching entry, so two overlapping
                                // starts of the same loader need two finishes before the list
                                // empties.
                                loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                                dismissProgressIfIdle();
                            }

                            @Override
                            public void onFailure() {
                                Postcard routerRequest = ARouter.getInstance().build(
                                        getString(R.string.router_tswallet_setting_password));
                                routerRequest.withBoolean("setting_home", true);
                                routerRequest.navigation();
                            }

                            @Override
                            public void onSuccess() {
                                TSWalletReflectHelper.getInstance().showWalletSettingDialog(mContext);
                            }
                        });
            }

            // Nothing is done here when the user is not logged in.
            @Override
            public void onStateNonLogin() {
            }

            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                loadingTags.remove(LoginChecker.class.getName());
                dismissProgressIfIdle();
            }
        });

    }

    /**
     * Follows the same chain as checkWalletSetting, except that a failed password check opens the
     * TapPay password-setting route and success shows the TapPay settings dialog. It shares
     * loadingTags, so if both flows run at once, one dialog stays open until all their tags are
     * removed.
     */
    final void checkTapPaySetting(){
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().checkPaymentPassword(mContext,  new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onFinishLoad() {
                        loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                        dismissProgressIfIdle();
                    }

                    @Override
                    public void onFailure() {
                        Postcard routerRequest = ARouter.getInstance().build(
                                getString(R.string.router_tappay_setting_password));
                        routerRequest.withBoolean("setting_home", true);
                        routerRequest.navigation();
                    }

                    @Override
                    public void onSuccess() {
                        TapPayReflectHelper.getInstance().showTapPaySettingDialog(mContext);
                    }
                });
            }

            @Override
            public void onStateNonLogin() {
            }

            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                loadingTags.remove(LoginChecker.class.getName());
                dismissProgressIfIdle();
            }
        });
    }
}
