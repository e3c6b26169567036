/*
 * Reads the transfer code from the results and gives "" when the results or the code are missing,
 * so callers need no null checks.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * The transfer code created ("" after a cancel).
 */
public class MyRedeemVoucherTransferCodeResponse extends BaseResponse<MyRedeemVoucherTransferCodeResponse.Results> {

    @Override
    public String getData() {
        return results == null ? "" : results.getTransfer_code();
    }

    public static class Results {
        private String transfer_code;

        public String getTransfer_code() {
            return transfer_code == null ? "" : transfer_code;
        }
    }
}
