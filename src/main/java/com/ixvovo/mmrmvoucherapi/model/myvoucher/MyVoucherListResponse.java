/*
 * Maps the results to the page's voucher list for VoucherPageResponse, which handles missing
 * results and the next offset.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmvoucherapi.model.VoucherPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's vouchers (see VoucherPageResponse).
 */
public class MyVoucherListResponse extends VoucherPageResponse<MyVoucherListResponse.Results, MyVoucherBean> {

    @Override
    protected List<MyVoucherBean> getList(Results results) {
        // getData passes only non-null results here; a missing list inside them becomes an empty
        // one.
        return results.getMy_voucher_list();
    }

    public static class Results {
        private List<MyVoucherBean> my_voucher_list;

        public List<MyVoucherBean> getMy_voucher_list() {
            return my_voucher_list == null ? new ArrayList<>() : my_voucher_list;
        }
    }
}
