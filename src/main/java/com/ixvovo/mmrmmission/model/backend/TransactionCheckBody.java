/*
 * Request body that asks the server to check a transaction against the missions. It sends the
 * transaction id, and the member token is read from MemberHelper each time it is asked for.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * 交易任務檢查
 *
 */
public class TransactionCheckBody extends BaseParameterBody<TransactionCheckBody.Params> {

    public TransactionCheckBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * The current member token is fetched each time this is called.
     */
    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    public static class Params {

        /**
         * Kept as a String, unlike the numeric ids of the other mission bodies. It is stored as
         * given, and null is not rejected.
         */
        private String transaction_id;

        public Params(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
