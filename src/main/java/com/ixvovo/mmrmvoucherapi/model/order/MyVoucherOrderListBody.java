/*
 * Builds a request for one page of the member's order list, stored with the member's token and
 * sent by ApiManager.getMyVoucherOrderList.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one page (from offset on) of the member's voucher orders.
 */
public class MyVoucherOrderListBody extends BaseParameterBody<MyVoucherOrderListBody.Params> {

    public MyVoucherOrderListBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int offset;

        /**
         * The offset is not checked; a negative value is stored as given.
         */
        public Params(int offset) {
            this.offset = offset;
        }
    }
}
