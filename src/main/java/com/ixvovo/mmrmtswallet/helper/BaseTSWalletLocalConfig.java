/*
 * Exposes one switch, delegating the query method to whatever a subclass's abstract method
 * returns.
 */
package com.ixvovo.mmrmtswallet.helper;

public abstract class BaseTSWalletLocalConfig {
    public boolean isPaymentPasswordCopyPasteDisabled() {
        return setPaymentPasswordCopyPasteDisabled();
    }

    public abstract boolean setPaymentPasswordCopyPasteDisabled();
}
