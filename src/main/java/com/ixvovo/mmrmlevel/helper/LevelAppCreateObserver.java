/*
 * Runs when the app is created and initialises the shared network layer. It passes the API URL and
 * the network_reflect string from resources, the debug flag, and MMRMBase_API's default handler
 * for response codes.
 */
package com.ixvovo.mmrmlevel.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmlevel.R;

public class LevelAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        ApiInitializer.init(BaseMyApplication.getContext(),  BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
    }
}
