/*
 * Holds two string constants that identify the wallet payment method and its tool.
 */
package com.ixvovo.mmrmtswallet.model.local;

public class TSWalletPaymentMethodEnum {

    public static final String TS_WALLET_ID = "ts-wallet";
    public static final String TS_WALLET_TOOL = "TS-Bank-Wallet";
}
