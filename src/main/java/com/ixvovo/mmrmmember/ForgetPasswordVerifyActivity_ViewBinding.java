/*
 * Binds the view with id forgetpwd_form to ForgetPasswordVerifyActivity.mForgetpwdForm and fails
 * if the view is absent or is not a FormView. Unbind clears the field and the stored activity.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ForgetPasswordVerifyActivity_ViewBinding implements Unbinder {
    private ForgetPasswordVerifyActivity activity;

    public ForgetPasswordVerifyActivity_ViewBinding(ForgetPasswordVerifyActivity activity, View view) {
        this.activity = activity;
        activity.mForgetpwdForm = Utils.findRequiredViewAsType(view, R.id.forgetpwd_form, "field 'mForgetpwdForm'", FormView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordVerifyActivity target = this.activity;
        // Calling unbind twice throws here, because the first call has already set the activity to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mForgetpwdForm = null;
    }
}
