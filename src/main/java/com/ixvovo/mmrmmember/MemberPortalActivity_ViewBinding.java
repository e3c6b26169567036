/*
 * Fills MemberPortalActivity's nav bar and form fields from a root view and clears them on unbind,
 * so a binding instance can be unbound only once.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberPortalActivity_ViewBinding implements Unbinder {
  private MemberPortalActivity target;

  public MemberPortalActivity_ViewBinding(MemberPortalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, so the
    // layout must contain both views.
    target.mNavBarLayout = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavBarLayout'", ConstraintLayout.class);
    target.mMemberPortalForm = Utils.findRequiredViewAsType(source, R.id.member_portal_form, "field 'mMemberPortalForm'", FormView.class);
  }

  @Override
  public void unbind() {
    MemberPortalActivity target = this.target;
    // Unbinding a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBarLayout = null;
    target.mMemberPortalForm = null;
  }
}
