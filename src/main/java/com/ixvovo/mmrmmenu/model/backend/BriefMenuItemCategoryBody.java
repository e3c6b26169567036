/*
 * Request body for the menu category list: the constructor stores the Params as the request
 * parameter, Params carries only the menu id, and the member token getter returns null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the categories of one menu.
 */
public class BriefMenuItemCategoryBody extends BaseParameterBody<BriefMenuItemCategoryBody.Params> {

    public BriefMenuItemCategoryBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int menu_id;

        public Params(int menu_id) {
            this.menu_id = menu_id;
        }
    }
}
