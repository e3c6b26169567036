/*
 * Binds verify_form to LoginVerifyActivity.mVerifyForm and login_verify_image to mFormImage,
 * failing if either view is missing or has the wrong type. Unbind nulls both fields and drops the
 * activity reference.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class LoginVerifyActivity_ViewBinding implements Unbinder {
    private LoginVerifyActivity activity;

    public LoginVerifyActivity_ViewBinding(LoginVerifyActivity activity, View view) {
        this.activity = activity;
        activity.mVerifyForm = Utils.findRequiredViewAsType(view, R.id.verify_form, "field 'mVerifyForm'", FormView.class);
        // Both lookups are required, so a layout without the logo image fails here.
        activity.mFormImage = Utils.findRequiredViewAsType(view, R.id.login_verify_image, "field 'mFormImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginVerifyActivity target = this.activity;
        // A repeated unbind throws, because the activity reference was already cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mVerifyForm = null;
        target.mFormImage = null;
    }
}
