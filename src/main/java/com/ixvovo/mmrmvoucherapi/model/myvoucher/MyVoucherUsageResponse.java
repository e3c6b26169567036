package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a voucher's usage records; next is the offset of the following page.
 */
public class MyVoucherUsageResponse extends BaseResponse<MyVoucherUsageResponse.Results> {

    private Integer next;

    public int getNext() {
        // A missing next reads as -1: no further page.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    public List<MyVoucherUsageBean> getData() {
        return results == null ? new ArrayList<>() : results.getMy_voucher_usage();
    }

    public static class Results {
        private List<MyVoucherUsageBean> my_voucher_usage;

        public List<MyVoucherUsageBean> getMy_voucher_usage() {
            return my_voucher_usage == null ? new ArrayList<>() : my_voucher_usage;
        }
    }
}
