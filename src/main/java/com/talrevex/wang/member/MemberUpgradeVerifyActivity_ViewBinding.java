/*
 * Binds the verify activity's form view from the layout into mRegisterVerifyForm and clears it on
 * unbind; a second unbind throws.
 */
package com.talrevex.wang.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class MemberUpgradeVerifyActivity_ViewBinding implements Unbinder {
  private MemberUpgradeVerifyActivity target;

  public MemberUpgradeVerifyActivity_ViewBinding(MemberUpgradeVerifyActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a FormView.
    target.mRegisterVerifyForm = Utils.findRequiredViewAsType(source, R.id.member_upgrade_verify_form, "field 'mRegisterVerifyForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberUpgradeVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterVerifyForm = null;

  }
}
