package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for one page (from offset on) of the member's vouchers of the given boxes ("" = every box) and type (valid, invalid, transferred).
 */
public class MyVoucherListBody extends BaseParameterBody<MyVoucherListBody.Params> {

    public MyVoucherListBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<String> voucher_box;
        private String type;
        private int offset;

        public Params(List<String> voucher_box, String type, int offset) {
            this.voucher_box = voucher_box;
            this.type = type;
            this.offset = offset;
        }
    }
}
