package com.ixvovo.mmrmvoucher;

import android.os.Bundle;

import com.ixvovo.mmrmbase.TermActivity;

public class VoucherTransferTermActivity extends TermActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so this transfer wording is the last text set on the agree
        // view.
        mRegisterPrivacyAgree.setText(R.string.vouchertransferterm_b_agree);
    }
}
