/*
 * Response tab of the transaction detail; the base fragment calls buildText only with a non-null
 * selected call.
 */
package com.ixvovo.wmadebugtoolkit.view;

import com.debugtool.core.model.HttpTransaction;
import com.debugtool.core.viewmodel.HttpTransactionViewModel;

/**
 * The response tab: status, headers and body.
 */
public class ResponseFragment extends BaseTransactionFragment {

    @Override
    protected String buildText(HttpTransaction transaction) {
        return HttpTransactionViewModel.getResponseText(transaction);
    }
}
