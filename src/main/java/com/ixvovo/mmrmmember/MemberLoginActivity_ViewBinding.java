/*
 * Binds the four view fields of MemberLoginActivity from the inflated layout. Each lookup requires
 * the view to exist with the expected type. unbind clears the fields and may be called only once.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberLoginActivity_ViewBinding implements Unbinder {
  private MemberLoginActivity target;

  public MemberLoginActivity_ViewBinding(MemberLoginActivity target, View source) {
    this.target = target;

    target.mLoginLogo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'mLoginLogo'", ImageView.class);
    target.mLoginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'mLoginForm'", FormView.class);
    target.mAccessoryForm = Utils.findRequiredViewAsType(source, R.id.accessory_form, "field 'mAccessoryForm'", LinearLayout.class);
    target.mThirdPartyLoginForm = Utils.findRequiredViewAsType(source, R.id.third_party_login_form, "field 'mThirdPartyLoginForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberLoginActivity target = this.target;
    // A second unbind call throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginLogo = null;
    target.mLoginForm = null;
    target.mAccessoryForm = null;
    target.mThirdPartyLoginForm = null;
  }
}
