/*
 * Builds the request body for the coupon activity list call, which pages by offset and filters by
 * redeem types, brand ids, own point ids and external point ids. The constructor stores the given
 * Params as the request parameter, and getMemberAccessToken returns null.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 優惠券活動列表
 *
 */
public class SearchCouponActivityBody extends BaseParameterBody<SearchCouponActivityBody.Params> {

    public SearchCouponActivityBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * The activity list is public, so no member token is sent.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        /**
         * Paging start for the list. It is 0 unless setOffset is called.
         */
        private int offset;

        /**
         * Filter lists stay null until their setters are called. The getters below never return
         * null.
         */
        private List<String> redeem_types;

        private List<Integer> brand_ids;

        private List<Integer> point_ids;

        private List<Integer> external_point_ids;

        public Params() {
        }

        /**
         * When the field is null, each call returns a new empty list that is not stored, so items
         * added to it are lost. Call the setter to keep a list. The same holds for the other list
         * getters.
         */
        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<Integer>() : brand_ids;
        }

        public List<Integer> getExternal_point_ids() {
            return external_point_ids == null ? new ArrayList<Integer>() : external_point_ids;
        }

        public List<Integer> getPoint_ids() {
            return point_ids == null ? new ArrayList<Integer>() : point_ids;
        }

        public List<String> getRedeem_types() {
            return redeem_types == null ? new ArrayList<String>() : redeem_types;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setExternal_point_ids(List<Integer> external_point_ids) {
            this.external_point_ids = external_point_ids;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setPoint_ids(List<Integer> point_ids) {
            this.point_ids = point_ids;
        }

        public void setRedeem_types(List<String> redeem_types) {
            this.redeem_types = redeem_types;
        }
    }
}
