/*
 * Wraps a backend response whose results carry a list of brief menu item category beans; getData
 * and isEmpty both read it through the Results getter.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefMenuItemCategoryResponse extends BaseResponse<BriefMenuItemCategoryResponse.Results> {

    @Override
    public List<BriefMenuItemCategoryBean> getData() {
        return results.getMenu_item_categorys();
    }

    public boolean isEmpty() {
        return results.getMenu_item_categorys().isEmpty();
    }

    public class Results {

        private List<BriefMenuItemCategoryBean> menu_item_categorys;

        public List<BriefMenuItemCategoryBean> getMenu_item_categorys() {
            // A missing list comes back as a new empty list, so callers of getData and isEmpty
            // never receive null from it.
            return menu_item_categorys == null ? new ArrayList<BriefMenuItemCategoryBean>() : menu_item_categorys;
        }
    }
}
