/*
 * Builds the request for one order's detail, stored with the member's token and sent by
 * ApiManager.getMyVoucherOrderDetail; the reply is read as MyVoucherOrderDetailResponse.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one of the member's voucher orders by order number.
 */
public class MyVoucherOrderDetailBody extends BaseParameterBody<MyVoucherOrderDetailBody.Params> {

    public MyVoucherOrderDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String order_no;

        /**
         * The order number is stored unchecked.
         */
        public Params(String order_no) {
            this.order_no = order_no;
        }
    }
}
