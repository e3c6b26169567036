package com.ixvovo.mmrmvoucher;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmvoucher.helper.VoucherPurchaseSuccessRefreshController;

/**
 * Refund of the order shown on the order record screen: progress on the screen; once applied
 * for, the record and the order list are marked to reload (the record does so when it resumes);
 * a failure is shown.
 */
class RefundCallback implements VoucherRefundCallback {

    private final MyVoucherOrderRecordActivity activity;

    RefundCallback(MyVoucherOrderRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onRefundSuccess() {
        VoucherPurchaseSuccessRefreshController.IS_DETAIL_NEED_REFRESH = true;
        VoucherPurchaseSuccessRefreshController.IS_LIST_NEED_REFRESH = true;
    }

    @Override
    public void onRefundFailure(String message) {
        Utility.showCommonDialog(activity, message, null);
    }
}
