/*
 * Binds TSWalletAuthPasswordActivity's views in the ButterKnife style. The constructor looks up
 * the form view into the activity's field and wires the forget-password button to forgetPwd
 * through a debouncing click listener. unbind reverses both, and it can run only once.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TSWalletAuthPasswordActivity_ViewBinding implements Unbinder {
    private TSWalletAuthPasswordActivity target;

    private View viewForgetPwd;

    public TSWalletAuthPasswordActivity_ViewBinding(final TSWalletAuthPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the source view, naming the field or
        // method in the message.
        target.mAuthPasswordForm = Utils.findRequiredViewAsType(source, R.id.auth_password_form, "field 'mAuthPasswordForm'", FormView.class);
        view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'forgetPwd'");
        // Kept so unbind can detach the listener later.
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.forgetPwd();
            }
        });
    }

    @Override
    public void unbind() {
        TSWalletAuthPasswordActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAuthPasswordForm = null;

        // Clearing the listener stops the button from keeping a reference to the activity.
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
    }
}
