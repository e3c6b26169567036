package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one page (from offset on) of the usage records of one of the member's vouchers.
 */
public class MyVoucherUsageBody extends BaseParameterBody<MyVoucherUsageBody.Params> {

    public MyVoucherUsageBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int my_voucher_id;
        private int offset;

        public Params(int my_voucher_id, int offset) {
            this.my_voucher_id = my_voucher_id;
            this.offset = offset;
        }
    }
}
