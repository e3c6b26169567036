package com.ixvovo.mmrmvoucher;

/**
 * What the voucher payment handler reports while applying for the refund of an order.
 */
public interface VoucherRefundCallback {

    void onStartLoad();

    void onFinishLoad();

    /**
     * The refund was applied for.
     */
    void onRefundSuccess();

    /**
     * The refund application failed; message is the reason to show.
     */
    void onRefundFailure(String message);
}
