/*
 * Models a coupon-transaction reply in the same shape as the coupon-list reply; here the beans sit
 * under my_coupon_transaction_info but are read through getMy_coupon_list, and absent values come
 * back as -1 or an empty list.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCouponTransactionResponse extends
        BaseResponse<MyCouponTransactionResponse.Results> {
    private Integer next;

    public Integer getNext() {
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return results.getMy_coupon_list().isEmpty();
    }

    @Override
    public List<MyCouponTransactionInfoBean> getData() {
        return results.getMy_coupon_list();
    }

    public class Results {
        private List<MyCouponTransactionInfoBean> my_coupon_transaction_info;

        public List<MyCouponTransactionInfoBean> getMy_coupon_list() {
            return my_coupon_transaction_info == null ? new ArrayList<>() : my_coupon_transaction_info;
        }
    }
}
