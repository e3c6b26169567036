package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;

/**
 * Shows the brand home's progress dialog while a bottom button's target loads.
 */
public class BottomButtonsCallback implements BrandHomeButtonIdManager.BrandButtonIdLoadListener {

    private final BaseActivity host;

    public BottomButtonsCallback(BaseActivity host) {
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
