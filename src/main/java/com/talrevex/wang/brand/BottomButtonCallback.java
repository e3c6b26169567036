package com.talrevex.wang.brand;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;

/**
 * Shows the brand home's progress dialog while a bottom button's target loads.
 */
class BottomButtonCallback implements BrandHomeButtonIdManager.BrandButtonIdLoadListener {

    private final BaseActivity host;

    BottomButtonCallback(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onStartLoad() {
        host.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        host.dismissProgressDialog();
    }
}
