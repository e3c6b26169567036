/*
 * On app creation, initialises the network layer with the API URL and network reflect class name
 * from string resources, the debug flag, and the default response-code handler.
 */
package com.ixvovo.mmrmbase.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.R;

public class ConfigAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        ApiInitializer.init(BaseMyApplication.getContext(), BaseMyApplication.getContext().getString(R.string.api_url), BaseMyApplication.getContext().getString(R.string.network_reflect), BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
    }
}
