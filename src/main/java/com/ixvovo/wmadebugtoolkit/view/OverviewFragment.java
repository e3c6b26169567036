package com.ixvovo.wmadebugtoolkit.view;

import com.debugtool.core.model.HttpTransaction;
import com.debugtool.core.viewmodel.HttpTransactionViewModel;

/**
 * The overview tab: URL, method, times, status and sizes.
 */
public class OverviewFragment extends BaseTransactionFragment {

    @Override
    protected String buildText(HttpTransaction transaction) {
        return HttpTransactionViewModel.getOverviewText(transaction);
    }
}
