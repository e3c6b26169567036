/*
 * Request body of the page call: wraps a Params holding one page id and sends no member access
 * token.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class CMSBookPageBody extends BaseParameterBody<CMSBookPageBody.Params> {

    public CMSBookPageBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Stays 0 if setPage_id is never called.
         */
        private int page_id;

        public int getPage_id() {
            return page_id;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }
    }
}
