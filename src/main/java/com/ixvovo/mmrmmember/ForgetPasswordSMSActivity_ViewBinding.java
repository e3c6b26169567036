/*
 * Binds the view with id forgetpwd_form to ForgetPasswordSMSActivity.mForgetPwdForm and fails if
 * that view is missing or is not a FormView. Unbind clears both that field and the stored
 * activity.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ForgetPasswordSMSActivity_ViewBinding implements Unbinder {
    private ForgetPasswordSMSActivity activity;

    public ForgetPasswordSMSActivity_ViewBinding(ForgetPasswordSMSActivity activity, View view) {
        this.activity = activity;
        activity.mForgetPwdForm = Utils.findRequiredViewAsType(view, R.id.forgetpwd_form, "field 'mForgetPwdForm'", FormView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordSMSActivity target = this.activity;
        // A second unbind call finds the activity already null and throws, rather than clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mForgetPwdForm = null;
    }
}
