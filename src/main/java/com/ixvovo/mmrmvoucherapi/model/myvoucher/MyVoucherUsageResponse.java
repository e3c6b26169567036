/*
 * Maps one page of a voucher's usage records: Results carries the list, and getList hands it to
 * VoucherPageResponse, which handles the page.
 */
package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmvoucherapi.model.VoucherPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a voucher's usage records (see VoucherPageResponse).
 */
public class MyVoucherUsageResponse extends VoucherPageResponse<MyVoucherUsageResponse.Results, MyVoucherUsageBean> {

    @Override
    protected List<MyVoucherUsageBean> getList(Results results) {
        return results.getMy_voucher_usage();
    }

    public static class Results {
        private List<MyVoucherUsageBean> my_voucher_usage;

        public List<MyVoucherUsageBean> getMy_voucher_usage() {
            // This returns a fresh empty list on each call when the field is absent, so items
            // added to that list are not kept.
            return my_voucher_usage == null ? new ArrayList<>() : my_voucher_usage;
        }
    }
}
