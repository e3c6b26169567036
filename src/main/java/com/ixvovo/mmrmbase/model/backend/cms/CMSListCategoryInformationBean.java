/*
 * Holds a CMS type and its categories as read from a response. Each getter turns a missing value
 * into "" or into a new empty list, so callers never get null.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.IdTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list categories of one CMS type.
 */
public class CMSListCategoryInformationBean {

    private String type;
    private List<IdTitleBean> cms_list_category;

    public String getType() {
        return type == null ? "" : type;
    }

    public List<IdTitleBean> getCms_list_category() {
        // The empty list is not stored, so additions to it are lost.
        return cms_list_category == null ? new ArrayList<>() : cms_list_category;
    }
}
