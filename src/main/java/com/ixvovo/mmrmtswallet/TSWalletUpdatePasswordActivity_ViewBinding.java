/*
 * Binds the update-password form view into its field and sends clicks on the forget-password
 * button to forgetPwd. unbind clears both. A missing view throws during binding, and a second
 * unbind throws.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TSWalletUpdatePasswordActivity_ViewBinding implements Unbinder {
  private TSWalletUpdatePasswordActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewForgetPwd;

  public TSWalletUpdatePasswordActivity_ViewBinding(
      final TSWalletUpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mUpdatePasswordForm = Utils.findRequiredViewAsType(source, R.id.update_password_form, "field 'mUpdatePasswordForm'", FormView.class);
    // The forget-password button gets only a click handler and is not stored in any field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'forgetPwd'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    TSWalletUpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.mUpdatePasswordForm = null;

    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
