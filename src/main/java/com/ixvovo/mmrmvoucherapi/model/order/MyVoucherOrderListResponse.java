package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's voucher orders; next is the offset of the following page.
 */
public class MyVoucherOrderListResponse extends BaseResponse<MyVoucherOrderListResponse.Results> {

    private Integer next;

    public int getNext() {
        // A missing next reads as -1: no further page.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    @Override
    public List<MyVoucherOrderListBean> getData() {
        return results == null ? new ArrayList<>() : results.getMy_voucher_order_list();
    }

    public static class Results {
        private List<MyVoucherOrderListBean> my_voucher_order_list;

        public List<MyVoucherOrderListBean> getMy_voucher_order_list() {
            return my_voucher_order_list == null ? new ArrayList<>() : my_voucher_order_list;
        }
    }
}
