/*
 * Connects MemberProfileActivity to its layout. The constructor assigns the form view and wires
 * the next button to onViewClicked through a debouncing listener, and unbind clears both so the
 * activity is no longer referenced.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberProfileActivity_ViewBinding implements Unbinder {
	private MemberProfileActivity target;

	private View nextButtonView;

	public MemberProfileActivity_ViewBinding(final MemberProfileActivity target, View source) {
		this.target = target;
		View view;
		target.mMemberProfileForm = Utils.findRequiredViewAsType(source, R.id.member_profile_form, "field 'mMemberProfileForm'", FormView.class);
		view = Utils.findRequiredView(source, R.id.member_profile_next, "method 'onViewClicked'");
		nextButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});

	}

	@Override
	public void unbind() {
		MemberProfileActivity target = this.target;
		// A second unbind throws, because target is set to null on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMemberProfileForm = null;

		nextButtonView.setOnClickListener(null);
		nextButtonView = null;
	}
}
