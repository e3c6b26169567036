/*
 * Wraps one page of transaction history: getData returns the entry list, isEmpty tests it, and
 * getNext exposes the next value.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryResponse extends BaseResponse<TransactionHistoryResponse.Results> {
    public class Results {
        private List<TransactionHistoryBean> transaction_history;

        public List<TransactionHistoryBean> getTransaction_history() {
            return transaction_history == null ? new ArrayList<>() : transaction_history;
        }
    }

    private Integer next;

    public Integer getNext() {
        // Returns -1 when next is null, so callers compare against -1 instead of checking for
        // null.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        // True for both an absent list and an empty one, because the getter turns null into an
        // empty list.
        return results.getTransaction_history().isEmpty();
    }

    @Override
    public List<TransactionHistoryBean> getData() {
        return results.getTransaction_history();
    }
}
