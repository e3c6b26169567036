/*
 * Request body of the book call: wraps a Params holding the book id and sends no member access
 * token.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class CMSBookBody extends BaseParameterBody<CMSBookBody.Params> {

    public CMSBookBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Stays 0 if setBook_id is never called.
         */
        private int book_id;

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }
    }
}
