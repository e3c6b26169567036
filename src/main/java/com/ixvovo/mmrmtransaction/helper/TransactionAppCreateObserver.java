/*
 * When the app is created, sets up the networking library with the application context, the base
 * API URL and a second string resource from this module, the debug flag, and the shared
 * response-code handler passed as a method reference.
 */
package com.ixvovo.mmrmtransaction.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmtransaction.R;

public class TransactionAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        ApiInitializer.init(BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
    }
}
