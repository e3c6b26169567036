/*
 * Request body for the point activity list: an offset, and optional redeem type and brand id
 * filters; it carries no member token.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 點數活動列表
 *
 */
public class SearchPointActivityBody extends BaseParameterBody<SearchPointActivityBody.Params> {

    public SearchPointActivityBody(Params params) {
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
         * 0 when setOffset is never called.
         */
        private int offset;

        private List<String> redeem_types;

        private List<Integer> brand_ids;

        public Params() {
        }

        public List<Integer> getBrand_ids() {
            // An unset list gives a new empty list each time; adding to it does not fill the
            // field, so use setBrand_ids to set the filter.
            return brand_ids == null ? new ArrayList<Integer>() : brand_ids;
        }

        public List<String> getRedeem_types() {
            // As with getBrand_ids, items added to the empty list returned for null are lost.
            return redeem_types == null ? new ArrayList<String>() : redeem_types;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setRedeem_types(List<String> redeem_types) {
            this.redeem_types = redeem_types;
        }
    }
}
