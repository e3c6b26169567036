package com.ixvovo.mmrmvoucherapi.model.myvoucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's vouchers; next is the offset of the following page.
 */
public class MyVoucherListResponse extends BaseResponse<MyVoucherListResponse.Results> {

    private Integer next;

    public int getNext() {
        // A missing next reads as -1: no further page.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    public List<MyVoucherBean> getData() {
        return results == null ? new ArrayList<>() : results.getMy_voucher_list();
    }

    public static class Results {
        private List<MyVoucherBean> my_voucher_list;

        public List<MyVoucherBean> getMy_voucher_list() {
            return my_voucher_list == null ? new ArrayList<>() : my_voucher_list;
        }
    }
}
