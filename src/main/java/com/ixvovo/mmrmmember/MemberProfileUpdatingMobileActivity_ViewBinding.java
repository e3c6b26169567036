/*
 * Assigns the mobile form view of MemberProfileUpdatingMobileActivity from the inflated layout and
 * clears it on unbind; the lookup is required, so a layout without that id fails at bind time.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberProfileUpdatingMobileActivity_ViewBinding implements Unbinder {
	private MemberProfileUpdatingMobileActivity target;

	public MemberProfileUpdatingMobileActivity_ViewBinding(MemberProfileUpdatingMobileActivity target, View source) {
		this.target = target;
		target.mMemberUpdateMobileForm = Utils.findRequiredViewAsType(source, R.id.member_update_mobile_form, "field 'mMemberUpdateMobileForm'", FormView.class);

	}

	@Override
	public void unbind() {
		MemberProfileUpdatingMobileActivity target = this.target;
		// Unbinding twice throws, because target is set to null the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMemberUpdateMobileForm = null;

	}
}
