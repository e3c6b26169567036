/*
 * Sets up the shared network layer when the app starts: onAppCreate passes the API initializer the
 * application context, two strings from this module's resources (the API URL and one more), the
 * debug flag and the base module's default response-code handler.
 */
package com.ixvovo.mmrmbrand.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbrand.R;

public class BrandAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        ApiInitializer.init(BaseMyApplication.getContext(), BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
    }
}
