/*
 * Response model for a list of CMS category information beans. getData and isEmpty both read
 * through Results, which turns an absent list into an empty one.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CMSListCategoryInformationResponse extends BaseResponse<CMSListCategoryInformationResponse.Results> {

    @Override
    public List<CMSListCategoryInformationBean> getData() {
        return results.getCms_list_category_information();
    }

    /**
     * Reports true both for an empty list and for a list that was missing from the response.
     */
    public boolean isEmpty() {
        return results.getCms_list_category_information().isEmpty();
    }

    public class Results {
        private List<CMSListCategoryInformationBean> cms_list_category_information;

        public List<CMSListCategoryInformationBean> getCms_list_category_information() {
            // The empty list is a fresh object on each call, so items added to it are not kept.
            return cms_list_category_information == null ? new ArrayList<CMSListCategoryInformationBean>() : cms_list_category_information;
        }
    }
}
