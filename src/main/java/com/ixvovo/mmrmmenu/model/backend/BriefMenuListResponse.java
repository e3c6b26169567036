/*
 * Wraps a backend response whose results carry a list of brief menu list beans; getData and
 * isEmpty share the Results getter.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class BriefMenuListResponse extends BaseResponse<BriefMenuListResponse.Results> {

    @Override
    public List<BriefMenuListBean> getData() {
        return results.getMenu_list();
    }

    public boolean isEmpty() {
        return results.getMenu_list().isEmpty();
    }

    public class Results {

        private List<BriefMenuListBean> menu_list;

        public List<BriefMenuListBean> getMenu_list() {
            // A null field yields a fresh empty list, so isEmpty reports true instead of failing.
            return menu_list == null ? new ArrayList<BriefMenuListBean>() : menu_list;
        }
    }
}
