package com.ixvovo.mmrmvoucher;

/**
 * What the voucher payment handler reports while paying (or changing the payment of) an order.
 * Every step is optional: a caller overrides only what it needs.
 */
public abstract class VoucherPaymentCallback {

    public void onStartLoad() {
    }

    public void onFinishLoad() {
    }

    /**
     * The order was paid.
     */
    public void onPaymentSuccess() {
    }

    /**
     * Paying failed; message is the reason to show.
     */
    public void onPaymentFailure(String message) {
    }

    /**
     * The member left the payment without paying.
     */
    public void onPaymentCancel() {
    }
}
