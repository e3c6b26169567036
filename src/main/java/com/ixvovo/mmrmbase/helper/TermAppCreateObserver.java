package com.ixvovo.mmrmbase.helper;

import term.module.core.TermModule;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

/**
 * Initialises TermModule at app creation with the same API URL, network class name, debug flag and
 * response-code handler as the other modules.
 */
public class TermAppCreateObserver extends BaseAppCreateObserver{
    @Override
    public void onAppCreate() {
        TermModule.init(
                BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(StringIds.api_url),
                BaseMyApplication.getContext().getString(StringIds.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );
    }
}
