/*
 * Extends the parent portal binding with the mMemberPortalForm field: the constructor binds the
 * parent's views first and then the form. Unbind clears the form before delegating, so a second
 * unbind throws here before the parent is reached.
 */
package com.talrevex.wang.member;

import android.view.View;

import butterknife.internal.Utils;

import com.ixvovo.mmrmmember.MemberPortalActivity_ViewBinding;
import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMemberPortalActivity_ViewBinding extends MemberPortalActivity_ViewBinding {
private CustomMemberPortalActivity target;

public CustomMemberPortalActivity_ViewBinding(CustomMemberPortalActivity target, View source) {

    super(target, source);


    this.target = target;

    target.mMemberPortalForm = Utils.findRequiredViewAsType(source, R.id.member_portal_form, "field 'mMemberPortalForm'", FormView.class);
  }

  @Override
  public void unbind() {

    CustomMemberPortalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mMemberPortalForm = null;

    super.unbind();

  }
}
