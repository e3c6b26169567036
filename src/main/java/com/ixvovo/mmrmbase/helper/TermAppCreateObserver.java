/*
 * When the app is created, sets up the shared network layer with the app context, the API base
 * URL, a reflection class name and the debug flag.
 */
package com.ixvovo.mmrmbase.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

public class TermAppCreateObserver extends BaseAppCreateObserver{
    @Override
    public void onAppCreate() {
        // The method reference becomes the handler for response codes.
        ApiInitializer.init(
                BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );
    }
}
