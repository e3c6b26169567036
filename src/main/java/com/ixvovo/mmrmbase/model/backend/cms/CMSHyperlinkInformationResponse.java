/*
 * Response model for a list of key–value hyperlink entries, reporting a missing list as empty
 * instead of null.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CMSHyperlinkInformationResponse extends BaseResponse<CMSHyperlinkInformationResponse.Results> {

    @Override
    public List<KeyValueBean> getData() {
        return results.getData();
    }

    /**
     * Never sees a null list, because Results supplies an empty one.
     */
    public boolean isEmpty() {
        return results.getData().isEmpty();
    }

    public class Results {
        private List<KeyValueBean> data;

        public List<KeyValueBean> getData() {
            // A new empty list is returned on each call while data is absent, so adding to it does
            // not change the response.
            return data == null ? new ArrayList<KeyValueBean>() : data;
        }
    }
}
