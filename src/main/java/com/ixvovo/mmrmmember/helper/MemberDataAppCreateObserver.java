/*
 * Configures the shared network layer when the app starts, reading the api_url and network_reflect
 * values from string resources.
 */
package com.ixvovo.mmrmmember.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.R;

public class MemberDataAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        // Also passes the build's debug flag and MMRMBase_API's default response code handler,
        // given as a method reference.
        ApiInitializer.init(BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );
    }
}
