/*
 * Callback for loading a subscribed-program count, adding a result callback and a failure callback
 * to the inherited web-load listener events.
 */
package com.ixvovo.mmrmbase.model;

import lib.common.listener.load.WebViewLoadListener;

public interface MySubscriptionProgramCountListener extends WebViewLoadListener {

    void onDataLoad(int programCount);

    void onFailure(boolean isNetwork, String code, String message);
}
