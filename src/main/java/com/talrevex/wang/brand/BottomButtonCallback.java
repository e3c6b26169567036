package com.talrevex.wang.brand;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbrand.BottomButtonsCallback;

/**
 * Shows the brand home's progress dialog while a bottom button's target loads (as the brand
 * module's BottomButtonsCallback).
 */
class BottomButtonCallback extends BottomButtonsCallback {

    BottomButtonCallback(BaseActivity host) {
        super(host);
    }
}
