/*
 * Lazily creates one helper that loads a wallet config subclass by the class name stored in a
 * string resource. It answers whether copy and paste is disabled for the payment password by
 * asking that instance, and returns false when no instance could be built.
 */
package com.ixvovo.mmrmtswallet.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmtswallet.R;

public class TSWalletLocalConfigHelper {
    private BaseTSWalletLocalConfig baseLocalConfig;

    private static volatile TSWalletLocalConfigHelper sInstance;

    public static TSWalletLocalConfigHelper getInstance() {
        if (sInstance == null) {
            synchronized (LocalConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new TSWalletLocalConfigHelper();
                }
            }
        }

        return sInstance;
    }

    private TSWalletLocalConfigHelper() {
        try {
            String reflectPath = BaseMyApplication.getContext().getString(R.string.ts_wallet_local_config_reflect);
            // The named class needs an accessible no-argument constructor and must extend
            // BaseTSWalletLocalConfig; any exception leaves baseLocalConfig null.
            baseLocalConfig = (BaseTSWalletLocalConfig) Class.forName(reflectPath).newInstance();
        } catch (Exception e) {
        }
    }

    public boolean isPaymentPasswordCopyPasteDisabled(){
        if(baseLocalConfig != null){
            return baseLocalConfig.isPaymentPasswordCopyPasteDisabled();
        }
        return false;
    }

}
