/*
 * Request body for one voucher's detail: Params holds the member's voucher id, and the constructor
 * stores it together with the member access token.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one of the member's vouchers.
 */
public class MyVoucherDetailBody extends BaseParameterBody<MyVoucherDetailBody.Params> {

    public MyVoucherDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int my_voucher_id;

        public Params(int my_voucher_id) {
            this.my_voucher_id = my_voucher_id;
        }
    }
}
