/*
 * Configures the shared network layer when the app is created. The base URL and the
 * network_reflect value come from this module's string resources, the debug flag comes from
 * BuildConfigManager, and response codes go to MMRMBase_API's default handler.
 */
package com.ixvovo.mmrmstore.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

import lib.common.network.ApiInitializer;
import com.ixvovo.mmrmstore.R;

public class StoreAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        ApiInitializer.init(
                BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
    }
}
