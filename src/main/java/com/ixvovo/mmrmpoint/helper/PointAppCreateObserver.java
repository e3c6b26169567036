/*
 * On application creation, initialises the shared network layer. It passes the app context, the
 * api_url and network_reflect string resources, the debug flag, and the base response-code
 * handler.
 */
package com.ixvovo.mmrmpoint.helper;

import lib.common.network.ApiInitializer;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpoint.R;

public class PointAppCreateObserver extends BaseAppCreateObserver {

  @Override
  public void onAppCreate() {
    ApiInitializer.init(BaseMyApplication.getContext(),
        BaseMyApplication.getContext().getString(R.string.api_url),
        BaseMyApplication.getContext().getString(R.string.network_reflect),
        BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
  }
}
