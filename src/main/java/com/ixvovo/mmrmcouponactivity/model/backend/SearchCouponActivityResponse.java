/*
 * Wraps a backend coupon activity search response. getData returns the whole Results holder, whose
 * getters turn a missing id list into a new empty list and a missing system datetime into an empty
 * string. isEmpty checks only that id list, and getNext reports a missing next value as -1.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchCouponActivityResponse extends BaseResponse<SearchCouponActivityResponse.Results> {
    private Integer next;

    public Integer getNext() {
        // Callers get -1 rather than null, so a response without next can be compared as a plain
        // int.
        return next == null ? -1 : next;
    }

    public boolean isEmpty() {
        return results.getCoupon_activity_ids().isEmpty();
    }

    @Override
    public Results getData() {
        return results;
    }

    public class Results {
        private List<Integer> coupon_activity_ids;
        private String system_datetime;

        public List<Integer> getCoupon_activity_ids() {
            return coupon_activity_ids == null ? new ArrayList<>() : coupon_activity_ids;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
