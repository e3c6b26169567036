/*
 * Declares a service, looked up through ARouter as an IProvider, that reports the user's
 * subscribed-program count to a listener.
 */
package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;

public interface BaseSubscriptionProvider extends IProvider {

    void getMySubscriptionProgramCount(Context context, MySubscriptionProgramCountListener listener);

}
