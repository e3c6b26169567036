package com.ixvovo.mmrmtswallet.helper;

/**
 * The wallet module's user events, for the app to log.
 */
public interface TSWalletModuleEventCallback {

    void walletTSCardClickUnbind();

    void walletTSCardClickAdd();
}
