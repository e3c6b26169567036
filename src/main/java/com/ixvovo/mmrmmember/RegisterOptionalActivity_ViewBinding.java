/*
 * Binds RegisterOptionalActivity's form, step image and register container to views in the source
 * view, and routes the container's clicks to onRegisterClick. unbind clears them once.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class RegisterOptionalActivity_ViewBinding implements Unbinder {
    private RegisterOptionalActivity target;

    /**
     * Keeps the clickable container so unbind can remove its listener.
     */
    private View view2131296803;

    public RegisterOptionalActivity_ViewBinding(RegisterOptionalActivity target, View source) {
        this.target = target;

        View view;
        target.mRegisterOptionalForm = Utils.findRequiredViewAsType(source, R.id.register_optional_form, "field 'mRegisterOptionalForm'", FormView.class);
        target.mRegisterOptionalImage = Utils.findRequiredViewAsType(source, R.id.register_optional_image, "field 'mRegisterOptionalImage'", ImageView.class);
        // A single lookup supplies both the field and the click target; castView then enforces
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.reigster_container, "field 'mRegisterButtonContainer' and method 'onRegisterClick'");
        target.mRegisterButtonContainer = Utils.castView(view, R.id.reigster_container, "field 'mRegisterButtonContainer'", LinearLayout.class);
        view2131296803 = view;
        // Debouncing keeps a rapid double tap from running the form check and step change twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterOptionalActivity target = this.target;
        // A repeated unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterOptionalForm = null;
        target.mRegisterOptionalImage = null;
        target.mRegisterButtonContainer = null;

        // Detaching the listener drops the view's reference to the activity.
        view2131296803.setOnClickListener(null);
        view2131296803 = null;
    }
}
