/*
 * Reads the order-detail reply, and getData never returns null.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class MyVoucherOrderDetailResponse extends BaseResponse<MyVoucherOrderDetailResponse.Results> {

    /**
     * There are two fallbacks: a missing results block and a missing detail inside it both yield a
     * fresh empty MyVoucherOrderDetailBean, whose own getters then give defaults.
     */
    @Override
    public MyVoucherOrderDetailBean getData() {
        return results == null ? new MyVoucherOrderDetailBean() : results.getMy_voucher_order_detail();
    }

    public static class Results {
        private MyVoucherOrderDetailBean my_voucher_order_detail;

        public MyVoucherOrderDetailBean getMy_voucher_order_detail() {
            return my_voucher_order_detail == null ? new MyVoucherOrderDetailBean() : my_voucher_order_detail;
        }
    }
}
