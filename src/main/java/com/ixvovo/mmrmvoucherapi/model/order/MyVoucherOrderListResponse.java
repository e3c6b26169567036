/*
 * Maps one page of the order list: Results holds the rows, and getList passes them to
 * VoucherPageResponse.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import com.ixvovo.mmrmvoucherapi.model.VoucherPageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's voucher orders (see VoucherPageResponse).
 */
public class MyVoucherOrderListResponse extends VoucherPageResponse<MyVoucherOrderListResponse.Results, MyVoucherOrderListBean> {

    /**
     * Gives VoucherPageResponse this reply's rows. The result is never null, because the Results
     * getter returns an empty list when the field is missing.
     */
    @Override
    protected List<MyVoucherOrderListBean> getList(Results results) {
        return results.getMy_voucher_order_list();
    }

    public static class Results {
        private List<MyVoucherOrderListBean> my_voucher_order_list;

        public List<MyVoucherOrderListBean> getMy_voucher_order_list() {
            return my_voucher_order_list == null ? new ArrayList<>() : my_voucher_order_list;
        }
    }
}
