package com.ixvovo.wmadebugtoolkit.view;

import com.debugtool.core.model.HttpTransaction;
import com.debugtool.core.viewmodel.HttpTransactionViewModel;

/**
 * The request tab: method, URL, headers and body.
 */
public class RequestFragment extends BaseTransactionFragment {

    @Override
    protected String buildText(HttpTransaction transaction) {
        return HttpTransactionViewModel.getRequestText(transaction);
    }
}
