/*
 * Links the password activity's form field to its layout view and clears that link. The
 * constructor finds updatingpwd_form in source as a FormView and assigns it to mUpdatingpwdForm,
 * failing if the view is missing or of the wrong type.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberProfileUpdatingPasswordActivity_ViewBinding implements Unbinder {
  private MemberProfileUpdatingPasswordActivity target;

  public MemberProfileUpdatingPasswordActivity_ViewBinding(
      MemberProfileUpdatingPasswordActivity target, View source) {
    this.target = target;

    target.mUpdatingpwdForm = Utils.findRequiredViewAsType(source, R.id.updatingpwd_form, "field 'mUpdatingpwdForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberProfileUpdatingPasswordActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdatingpwdForm = null;
  }
}
