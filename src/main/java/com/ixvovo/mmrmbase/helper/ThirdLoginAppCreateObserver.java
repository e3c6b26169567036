/*
 * On app creation, starts third-party login with the same context, API URL, reflection class name,
 * debug flag and response-code handler that the network setup uses.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

public class ThirdLoginAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        // The resource strings are read at this call, so the application context must already be
        // available.
        ThirdPartyLogin.init(
                BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(R.string.api_url),
                BaseMyApplication.getContext().getString(R.string.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );
    }
}
