package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response model for CMS search results, exposing the item list through getData and an emptiness
 * check, both of which are null-tolerant.
 */
public class CMSSearchListItemResponse extends BaseResponse<CMSSearchListItemResponse.Results> {


    @Override
    public List<CMSSearchListItemBean> getData() {
        return results.getSearch_cms_list_item_results();
    }


    public boolean isEmpty() {
        // True when the list is empty or was missing, since Results replaces a missing list with
        // an empty one.
        return results.getSearch_cms_list_item_results().isEmpty();
    }

    public class Results {
        private List<CMSSearchListItemBean> search_cms_list_item_results;

        public List<CMSSearchListItemBean> getSearch_cms_list_item_results() {
            // A new empty list is returned on each call while the field is null.
            return search_cms_list_item_results == null ? new ArrayList<CMSSearchListItemBean>() : search_cms_list_item_results;
        }
    }
}
