/*
 * Binds RegisterRequiredActivity's form, next button and step image to views in the source view,
 * and routes next-button clicks to registerCheck. unbind clears them once.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class RegisterRequiredActivity_ViewBinding implements Unbinder {
    private RegisterRequiredActivity target;

    /**
     * Keeps the next button so unbind can remove its listener.
     */
    private View view2131296802;

    public RegisterRequiredActivity_ViewBinding(RegisterRequiredActivity target, View source) {
        this.target = target;

        View view;
        target.mRegisterRequiredForm = Utils.findRequiredViewAsType(source, R.id.register_required_form, "field 'mRegisterRequiredForm'", FormView.class);
        // The next button is looked up once for both the field and the click handler, then cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.register_required_next, "field 'mStartRegisterCheck' and method 'registerCheck'");
        target.mStartRegisterCheck = Utils.castView(view, R.id.register_required_next, "field 'mStartRegisterCheck'", TextView.class);
        view2131296802 = view;
        // Debouncing keeps a double tap from validating and advancing the step twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerCheck();
            }
        });
        target.mRegisterRequiredImage = Utils.findRequiredViewAsType(source, R.id.register_required_image, "field 'mRegisterRequiredImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterRequiredActivity target = this.target;
        // Calling unbind again throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterRequiredForm = null;
        target.mStartRegisterCheck = null;
        target.mRegisterRequiredImage = null;

        // Removing the listener releases the button's reference to the activity.
        view2131296802.setOnClickListener(null);
        view2131296802 = null;
    }
}
