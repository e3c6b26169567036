package com.ixvovo.mmrmpoint.helper;

import lib.common.api.ApiInit;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpoint.PointStringIds;

public class PointAppCreateObserver extends BaseAppCreateObserver {

  @Override
  public void onAppCreate() {
    // Runs at app creation. It configures the API layer with this module's URL and reflect
    // strings, the debug flag and the shared response-code handler.
    ApiInit.init(BaseMyApplication.getContext(),
        BaseMyApplication.getContext().getString(PointStringIds.api_url),
        BaseMyApplication.getContext().getString(PointStringIds.network_reflect),
        BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
  }
}
