/*
 * Reads the reply to a new order. getData falls back to an empty VoucherOrderInfoBean when
 * results, or the voucher_order inside it, is missing, so it never returns null.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class VoucherCreateOrderResponse extends BaseResponse<VoucherCreateOrderResponse.Results> {

    @Override
    public VoucherOrderInfoBean getData() {
        return results == null ? new VoucherOrderInfoBean() : results.getVoucher_order();
    }

    public static class Results {
        private VoucherOrderInfoBean voucher_order;

        public VoucherOrderInfoBean getVoucher_order() {
            return voucher_order == null ? new VoucherOrderInfoBean() : voucher_order;
        }
    }
}
