/*
 * Overrides one wallet settings hook so that copy and paste are disabled on the payment password.
 */
package com.talrevex.wang.config;

import com.ixvovo.mmrmtswallet.helper.BaseTSWalletLocalConfig;

public class TSWalletLocalConfig extends BaseTSWalletLocalConfig{


    @Override
    public boolean setPaymentPasswordCopyPasteDisabled() {
        return true;
    }
}
