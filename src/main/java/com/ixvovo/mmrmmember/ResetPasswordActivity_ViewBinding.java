/*
 * Fills the activity's mResetpwdForm field with the FormView found by id under the given root
 * view, and clears it again on unbind.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {

    private ResetPasswordActivity target;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        target.mResetpwdForm = Utils.findRequiredViewAsType(source, R.id.resetpwd_form, "field 'mResetpwdForm'", FormView.class);
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;

        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mResetpwdForm = null;
    }
}
