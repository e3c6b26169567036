/*
 * Request body for the menu list: the constructor stores Params holding the brand id list as the
 * request parameter, and the member token getter returns null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the menus of the given brands.
 */
public class BriefMenuListBody extends BaseParameterBody<BriefMenuListBody.Params> {

    public BriefMenuListBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Kept as given, not copied.
         */
        private List<Integer> brand_ids;

        public Params(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }
    }
}
