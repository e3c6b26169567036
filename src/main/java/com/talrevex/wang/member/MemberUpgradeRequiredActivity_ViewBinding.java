/*
 * Binds the required-upgrade activity's views: it looks up the form and the next view, assigns
 * them to the activity's fields, and wires clicks on next to memberUpdrade. unbind reverses each
 * step.
 */
package com.talrevex.wang.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class MemberUpgradeRequiredActivity_ViewBinding implements Unbinder {
  private MemberUpgradeRequiredActivity target;

  private View viewMemberUpgradeNext;

  public MemberUpgradeRequiredActivity_ViewBinding(final MemberUpgradeRequiredActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view shows up at binding
    // time rather than at first use.
    target.mRegisterRequiredForm = Utils.findRequiredViewAsType(source, R.id.member_upgrade_form, "field 'mRegisterRequiredForm'", FormView.class);
    view = Utils.findRequiredView(source, R.id.member_upgrade_next, "field 'mStartRegisterCheck' and method 'memberUpdrade'");
    target.mStartRegisterCheck = Utils.castView(view, R.id.member_upgrade_next, "field 'mStartRegisterCheck'", TextView.class);
    // Kept so that unbind can remove the click listener set below.
    viewMemberUpgradeNext = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before they reach memberUpdrade.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.memberUpdrade();
      }
    });
  }

  @Override
  public void unbind() {
    MemberUpgradeRequiredActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterRequiredForm = null;
    target.mStartRegisterCheck = null;

    viewMemberUpgradeNext.setOnClickListener(null);
    viewMemberUpgradeNext = null;
  }
}
