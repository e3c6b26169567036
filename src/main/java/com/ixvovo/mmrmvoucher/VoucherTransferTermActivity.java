/*
 * Reuses the base term screen under its own router path, and only swaps the agree label for the
 * transfer wording.
 */
package com.ixvovo.mmrmvoucher;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.TermActivity;

@Route(path = "/voucher/voucher_transfer_term")
public class VoucherTransferTermActivity extends TermActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRegisterPrivacyAgree.setText(R.string.vouchertransferterm_b_agree);
    }
}
