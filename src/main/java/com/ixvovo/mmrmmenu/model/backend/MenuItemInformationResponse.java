/*
 * Wraps a backend response whose results carry a list of menu item information beans; getData and
 * isEmpty both read it through the Results getter.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MenuItemInformationResponse extends BaseResponse<MenuItemInformationResponse.Results> {

    @Override
    public List<MenuItemInformationBean> getData() {
        return results.getMenu_item_information();
    }

    public boolean isEmpty() {
        return results.getMenu_item_information().isEmpty();
    }

    public class Results {

        private List<MenuItemInformationBean> menu_item_information;

        public List<MenuItemInformationBean> getMenu_item_information() {
            // A missing list becomes a new empty list, so callers can iterate the getData result
            // without a null check.
            return menu_item_information == null ? new ArrayList<MenuItemInformationBean>() : menu_item_information;
        }
    }
}
