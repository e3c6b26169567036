/*
 * Builds the request body for finding the stores where one privilege can be used. The privilege id
 * is fixed when Params is constructed, and no member access token is stored.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class SearchPrivilegeAvailableStoreBody extends BaseParameterBody<SearchPrivilegeAvailableStoreBody.Params> {

    public SearchPrivilegeAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int privilege_id;

        public Params(int privilege_id) {
            this.privilege_id = privilege_id;
        }

    }
}
