/*
 * At app start-up, initialises the shared API layer with the application context, the api_url and
 * network_reflect strings from this module's resources, the debug flag from BuildConfigManager,
 * and the base module's default response-code handler.
 */
package com.ixvovo.mmrmmycoupon.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmycoupon.R;

public class MyCouponAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        ApiInitializer.init(BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );
    }
}
