/*
 * Connects the reset-password activity to its layout by finding the required form view in the
 * source view and assigning it to the activity's field.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TSWalletResetPasswordActivity_ViewBinding implements Unbinder {
  private TSWalletResetPasswordActivity target;

  public TSWalletResetPasswordActivity_ViewBinding(TSWalletResetPasswordActivity target, View source) {
    this.target = target;

    target.mResetPasswordForm = Utils.findRequiredViewAsType(source, R.id.reset_password_form, "field 'mResetPasswordForm'", FormView.class);
  }

  @Override
  public void unbind() {
    TSWalletResetPasswordActivity target = this.target;
    // Unbinding clears the target, so a second call throws instead of writing to a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPasswordForm = null;
  }
}
