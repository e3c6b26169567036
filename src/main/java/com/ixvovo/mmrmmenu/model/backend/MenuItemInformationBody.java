/*
 * Request body for menu item details: Params holds the item id list and the full_info flag, the
 * constructor stores it as the request parameter, and the member token getter returns null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the given menu items; full_info adds images, meta and content.
 */
public class MenuItemInformationBody extends BaseParameterBody<MenuItemInformationBody.Params> {

    public MenuItemInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private List<Integer> menu_item_ids;
        private boolean full_info;

        public Params(List<Integer> menu_item_ids, boolean full_info) {
            this.menu_item_ids = menu_item_ids;
            this.full_info = full_info;
        }
    }
}
