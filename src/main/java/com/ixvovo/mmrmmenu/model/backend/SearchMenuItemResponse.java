/*
 * Wraps a backend response whose results carry only a list of integer menu item ids; getData and
 * isEmpty both read it through the Results getter.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchMenuItemResponse extends BaseResponse<SearchMenuItemResponse.Results> {

    @Override
    public List<Integer> getData() {
        return results.getMenu_item_ids();
    }

    public boolean isEmpty() {
        return results.getMenu_item_ids().isEmpty();
    }

    public class Results {

        private List<Integer> menu_item_ids;

        public List<Integer> getMenu_item_ids() {
            // A null id list is replaced by a new empty list on each call.
            return menu_item_ids == null ? new ArrayList<Integer>() : menu_item_ids;
        }
    }
}
