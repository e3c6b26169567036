/*
 * Builds the request body that fetches store details for a list of store ids, at the depth chosen
 * by query_info.
 */
package com.ixvovo.mmrmnetwork.model.store;

import androidx.annotation.StringDef;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class StoreInformationBody extends BaseParameterBody<StoreInformationBody.Params> {

    /**
     * How much of each store to return: "summary" for lists, "all" for detail screens.
     */
    @StringDef({"summary", "all"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StoreInfoQueryDef {
    }

    public StoreInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<Integer> store_ids;
        private String query_info;

        /**
         * Only lint checks query_info against StoreInfoQueryDef, at build time, because the
         * annotation has source retention. At run time any string or null is accepted, and
         * store_ids is stored as given, even when null or empty.
         */
        public Params(List<Integer> store_ids, @StoreInfoQueryDef String query_info) {
            this.store_ids = store_ids;
            this.query_info = query_info;
        }

        public List<Integer> getStore_ids() {
            return store_ids;
        }

        public String getQuery_info() {
            return query_info;
        }
    }
}
