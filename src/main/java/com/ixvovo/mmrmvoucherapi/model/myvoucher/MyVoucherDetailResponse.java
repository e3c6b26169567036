/*
 * Gives the requested voucher, or an empty MyVoucherBean when the results or the detail are
 * missing, so getData never returns null.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class MyVoucherDetailResponse extends BaseResponse<MyVoucherDetailResponse.Results> {

    @Override
    public MyVoucherBean getData() {
        return results == null ? new MyVoucherBean() : results.getMy_voucher_detail();
    }

    public static class Results {
        private MyVoucherBean my_voucher_detail;

        public MyVoucherBean getMy_voucher_detail() {
            return my_voucher_detail == null ? new MyVoucherBean() : my_voucher_detail;
        }
    }
}
