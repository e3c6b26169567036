/*
 * Binds the setting-password activity's form field from the source view when created, and nulls it
 * again on unbind.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TSWalletSettingPasswordActivity_ViewBinding implements Unbinder {
  private TSWalletSettingPasswordActivity target;

  public TSWalletSettingPasswordActivity_ViewBinding(TSWalletSettingPasswordActivity target, View source) {
    this.target = target;

    target.mSettingPasswordForm = Utils.findRequiredViewAsType(source, R.id.setting_password_form, "field 'mSettingPasswordForm'", FormView.class);
  }

  @Override
  public void unbind() {
    TSWalletSettingPasswordActivity target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingPasswordForm = null;
  }
}
