/*
 * Callback for loading point switch content: onSuccess receives the switcher beans, and onFailure
 * gets a code, a message and whether an error dialog was already shown.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import lib.common.listener.load.WebViewLoadListener;

import java.util.List;

public interface CouponActivityPointSwitchContentListener extends WebViewLoadListener {

    void onSuccess(List<PointSwitcherDataBean> data);

    void onFailure(boolean hasShowErrorDialog, String code, String message);

}
