/*
 * Connects the activity's form view and step image to views from the inflated layout, and throws
 * if either id is missing or has the wrong type. Unbinding clears both fields. target is nulled
 * first, so a second unbind throws IllegalStateException.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class RegisterVerifyActivity_ViewBinding implements Unbinder {
    private RegisterVerifyActivity target;

    public RegisterVerifyActivity_ViewBinding(RegisterVerifyActivity target, View source) {
        this.target = target;

        target.mRegisterVerifyForm = Utils.findRequiredViewAsType(source, R.id.register_verify_form, "field 'mRegisterVerifyForm'", FormView.class);
        target.mRegisterVerifyImage = Utils.findRequiredViewAsType(source, R.id.register_verify_image, "field 'mRegisterVerifyImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterVerifyActivity target = this.target;
        // Guards against unbinding twice, since the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterVerifyForm = null;
        target.mRegisterVerifyImage = null;
    }
}
