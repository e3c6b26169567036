package com.talrevex.wang.member;

import com.talrevex.wang.helper.InvoiceCarrierHelper;
import com.ixvovo.mmrmbase.common.Utility;
import com.wowprimeapp.app.R;

/**
 * Unbinding the invoice carrier from the member card: progress while it runs, then the success
 * message, after which the carrier is fetched again so the dialog shows it gone.
 */
class UnbindInvoiceCallback implements InvoiceCarrierHelper.OnUpdateMemberProfileListener {

    private final CustomMemberCardActivity host;

    UnbindInvoiceCallback(CustomMemberCardActivity host) {
        this.host = host;
    }

    @Override
    public void onStartLoad() {
        host.showProgressDialog();
    }

    @Override
    public void onSuccess() {
        Utility.showCommonDialog(host, host.getString(R.string.invoicecarrier_a_deletesuccessmsg),
                view -> host.showInvoiceCarrier());
    }

    @Override
    public void onFailure(boolean isNetworkError, String code, String message) {
        Utility.showRequestFailureDialog(host, isNetworkError, message);
    }

    @Override
    public void onFinished() {
        host.dismissProgressDialog();
    }
}
