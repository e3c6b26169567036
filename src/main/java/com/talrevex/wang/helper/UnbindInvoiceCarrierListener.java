package com.talrevex.wang.helper;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.wowprimeapp.app.R;

/**
 * Unbinding the invoice carrier from a screen: progress while it runs, then the success message,
 * after which the screen's refetch runs so it shows the carrier gone.
 */
public class UnbindInvoiceCarrierListener implements InvoiceCarrierHelper.OnUpdateMemberProfileListener {

    private final BaseActivity host;
    private final Runnable refetch;

    public UnbindInvoiceCarrierListener(BaseActivity host, Runnable refetch) {
        this.host = host;
        this.refetch = refetch;
    }

    @Override
    public void onStartLoad() {
        host.showProgressDialog();
    }

    @Override
    public void onSuccess() {
        Utility.showCommonDialog(host, host.getString(R.string.invoicecarrier_a_deletesuccessmsg),
                view -> refetch.run());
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
