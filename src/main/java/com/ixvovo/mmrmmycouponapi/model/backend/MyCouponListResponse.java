/*
 * Models a coupon-list reply whose results hold the coupon beans; getData and isEmpty both read
 * that list, and absent values come back as -1 or an empty list rather than null.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListResponse extends BaseResponse<MyCouponListResponse.Results> {
    public Integer next;

    public Integer getNext() {
        // A missing next value reads as -1.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return results.getMy_coupon_list().isEmpty();
    }

    @Override
    public List<MyCouponListBean> getData() {
        return results.getMy_coupon_list();
    }

    public class Results {
        private List<MyCouponListBean> my_coupon_list;

        public List<MyCouponListBean> getMy_coupon_list() {
            return my_coupon_list == null ? new ArrayList<>() : my_coupon_list;
        }
    }
}
