/*
 * Wraps a transfer code in Params and stores it, with the member's token, on a BaseParameterBody
 * that ApiManager.receiveVoucherTransferCode encrypts and sends.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Takes the voucher another member offered by its transfer code.
 */
public class ReceiveVoucherTransferCodeBody extends BaseParameterBody<ReceiveVoucherTransferCodeBody.Params> {

    public ReceiveVoucherTransferCodeBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String transfer_code;

        /**
         * The code is stored as given; a null or empty code is not checked here.
         */
        public Params(String transfer_code) {
            this.transfer_code = transfer_code;
        }
    }
}
