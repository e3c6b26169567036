package com.ixvovo.mmrmsetting;

import com.ixvovo.mmrmsetting.button.SettingButtonActions;

/**
 * Setting home buttons that the screen handles: the wallet and TapPay setting checks and the
 * progress dialog.
 */
class SettingHomeButtonCallback implements SettingButtonActions.SettingButtonCallback {

    private final SettingHomeActivity activity;

    SettingHomeButtonCallback(SettingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWalletSettingClick() {
        activity.checkWalletSetting();
    }

    @Override
    public void onTapPaySettingClick() {
        activity.checkTapPaySetting();
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }
}
