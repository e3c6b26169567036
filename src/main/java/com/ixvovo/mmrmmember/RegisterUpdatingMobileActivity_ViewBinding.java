/*
 * Attaches the form view from the inflated layout to the activity's field and clears it again on
 * unbind. target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class RegisterUpdatingMobileActivity_ViewBinding implements Unbinder {
    private RegisterUpdatingMobileActivity target;

    public RegisterUpdatingMobileActivity_ViewBinding(RegisterUpdatingMobileActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a FormView.
        target.mRegisterUpdateMobileForm = Utils.findRequiredViewAsType(source, R.id.register_update_mobile_form, "field 'mRegisterUpdateMobileForm'", FormView.class);
    }

    @Override
    public void unbind() {
        RegisterUpdatingMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterUpdateMobileForm = null;
    }
}
