package com.talrevex.wang.member;

import com.talrevex.wang.helper.UnbindInvoiceCarrierListener;

/**
 * Unbinding the invoice carrier from the member card (see UnbindInvoiceCarrierListener):
 * afterwards the carrier is fetched again so the dialog shows it gone.
 */
class UnbindInvoiceCallback extends UnbindInvoiceCarrierListener {

    UnbindInvoiceCallback(CustomMemberCardActivity host) {
        super(host, host::showInvoiceCarrier);
    }
}
