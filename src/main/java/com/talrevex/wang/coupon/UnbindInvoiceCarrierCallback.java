package com.talrevex.wang.coupon;

import com.talrevex.wang.helper.UnbindInvoiceCarrierListener;

/**
 * Unbinding the invoice carrier from the coupon code screen (see UnbindInvoiceCarrierListener):
 * afterwards the carrier is fetched again so the dialog and codes show it gone.
 */
class UnbindInvoiceCarrierCallback extends UnbindInvoiceCarrierListener {

    UnbindInvoiceCarrierCallback(CustomCouponCodeActivity host) {
        super(host, host::requestInvoiceCarrier);
    }
}
