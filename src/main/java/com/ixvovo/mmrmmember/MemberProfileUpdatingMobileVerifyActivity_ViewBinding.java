/*
 * Links the verify activity's form field to its layout view and clears that link again. The
 * constructor looks up update_mobile_verify_form in source as a FormView and assigns it; lookup
 * fails if the view is missing or of another type.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberProfileUpdatingMobileVerifyActivity_ViewBinding implements Unbinder {
  private MemberProfileUpdatingMobileVerifyActivity target;

  public MemberProfileUpdatingMobileVerifyActivity_ViewBinding(
      MemberProfileUpdatingMobileVerifyActivity target, View source) {
    this.target = target;

    target.mUpdateMobileVerifyForm = Utils.findRequiredViewAsType(source, R.id.update_mobile_verify_form, "field 'mUpdateMobileVerifyForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberProfileUpdatingMobileVerifyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateMobileVerifyForm = null;
  }
}
