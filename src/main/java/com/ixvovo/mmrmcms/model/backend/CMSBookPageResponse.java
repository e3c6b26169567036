package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class CMSBookPageResponse extends BaseResponse<CMSBookPageResponse.Results> {

    /**
     * Never null: a response without a page gives an empty one.
     */
    @Override
    public PageBean getData() {
        return results == null || results.cms_book_page == null ? new PageBean() : results.cms_book_page;
    }

    public class Results {
        private PageBean cms_book_page;
    }
}
