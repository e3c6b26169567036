/*
 * Request body for one transaction's detail: Params carries the transaction id and becomes the
 * request parameter, and the constructor also passes the member access token to
 * setMemberAccessToken.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one transaction of the member.
 */
public class TransactionDetailBody extends BaseParameterBody<TransactionDetailBody.Params> {

    public TransactionDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        /**
         * Stays 0 until setTransaction_id is called, since an int field cannot be null.
         */
        private int transaction_id;

        public void setTransaction_id(int transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
