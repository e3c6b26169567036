/*
 * Builds the request that hands one of the member's vouchers to another account. Params pairs the
 * voucher id with the target account, and the constructor stores them with the member's token for
 * ApiManager.transferMyVoucher to encrypt and send.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Transfers one of the member's vouchers to another member, named by account (mobile).
 */
public class TransferMyVoucherBody extends BaseParameterBody<TransferMyVoucherBody.Params> {

    public TransferMyVoucherBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int my_voucher_id;
        private String transfer_account;

        /**
         * Neither value is checked, so an id of 0 or a null account goes out as given.
         */
        public Params(int my_voucher_id, String transfer_account) {
            this.my_voucher_id = my_voucher_id;
            this.transfer_account = transfer_account;
        }
    }
}
