package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class CMSBookResponse extends BaseResponse<CMSBookResponse.Results> {

    /**
     * Never null: a response without a book gives an empty one (no chapters).
     */
    @Override
    public BookBean getData() {
        return results == null || results.cms_book == null ? new BookBean() : results.cms_book;
    }

    public class Results {
        private BookBean cms_book;
    }
}
