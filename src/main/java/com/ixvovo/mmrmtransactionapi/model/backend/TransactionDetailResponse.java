/*
 * Wraps the detail response: the inherited results hold a Results object whose single
 * TransactionDetailBean is returned by getData and checked by isEmpty.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class TransactionDetailResponse extends BaseResponse<TransactionDetailResponse.Results> {
    public class Results {
        private TransactionDetailBean transaction_detail;

        public TransactionDetailBean getTransaction_detail() {
            // A missing detail becomes a new bean with a null id.
            return transaction_detail != null ? transaction_detail : new TransactionDetailBean();
        }
    }

    /**
     * True both when the detail is absent and when it lacks an id.
     */
    public boolean isEmpty() {
        return results.getTransaction_detail().getTransaction_id() == null;
    }

    @Override
    public TransactionDetailBean getData() {
        return results.getTransaction_detail();
    }
}
