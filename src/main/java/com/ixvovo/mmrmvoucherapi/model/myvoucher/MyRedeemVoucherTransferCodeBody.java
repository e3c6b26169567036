/*
 * Request body for creating or withdrawing a voucher's transfer code: Params holds the transaction
 * type and the member's voucher id, and the constructor stores them together with the member
 * access token.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Creates ("normal") or withdraws ("cancel") the transfer code of one of the member's vouchers.
 */
public class MyRedeemVoucherTransferCodeBody extends BaseParameterBody<MyRedeemVoucherTransferCodeBody.Params> {

    public MyRedeemVoucherTransferCodeBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String transaction_type;
        /**
         * The member's own voucher id (my_voucher_id), not the id of the voucher itself.
         */
        private int my_voucher_id;

        public Params(String transaction_type, int my_voucher_id) {
            this.transaction_type = transaction_type;
            this.my_voucher_id = my_voucher_id;
        }
    }
}
