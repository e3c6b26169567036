/*
 * Builds a search request that carries no member token. Params holds brand and category id sets
 * and the page offset, and the constructor stores it for ApiManager.searchVoucherActivity. Params
 * compares by value.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Searches the voucher activities of the given brands and categories, one page from offset on.
 */
public class SearchVoucherActivityBody extends BaseParameterBody<SearchVoucherActivityBody.Params> {

    public SearchVoucherActivityBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * Two Params are equal when their brands, categories and offset are.
     */
    public static class Params {
        private Set<Integer> brand_ids;
        private Set<Integer> category_ids;
        private int offset;

        /**
         * Returns the stored set itself, so changes the caller makes to it change this Params; a
         * null field gives a fresh empty set.
         */
        public Set<Integer> getBrand_ids() {
            return brand_ids == null ? new HashSet<>() : brand_ids;
        }

        public void setBrand_ids(Set<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public Set<Integer> getCategory_ids() {
            return category_ids == null ? new HashSet<>() : category_ids;
        }

        public void setCategory_ids(Set<Integer> category_ids) {
            this.category_ids = category_ids;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params params = (Params) o;
            // Compares through the getters, so a null set equals an empty one. Set equality
            // ignores order: brands {3, 7} equal {7, 3}.
            return offset == params.offset
                    && getBrand_ids().equals(params.getBrand_ids())
                    && getCategory_ids().equals(params.getCategory_ids());
        }

        /**
         * Uses the same getters as equals, so null and empty sets hash alike. A setter call
         * changes the hash, which matters if this Params is a HashSet member or a map key.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getBrand_ids(), getCategory_ids(), offset);
        }
    }
}
