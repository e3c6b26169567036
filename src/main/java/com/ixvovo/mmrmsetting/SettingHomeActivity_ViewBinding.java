/*
 * Looks up the form and the member-state label by id and assigns them to the activity's fields. It
 * routes taps on the label to memberState through a debouncing click listener. unbind detaches
 * that listener and clears every reference, and calling it a second time throws.
 */
package com.ixvovo.mmrmsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class SettingHomeActivity_ViewBinding implements Unbinder {
  private SettingHomeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View memberStateView;

  public SettingHomeActivity_ViewBinding(SettingHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mSettingForm = Utils.findRequiredViewAsType(source, R.id.setting_form, "field 'mSettingForm'", FormView.class);
    view = Utils.findRequiredView(source, R.id.setting_member_state, "field 'mSettingMemberState' and method 'memberState'");
    target.mSettingMemberState = Utils.castView(view, R.id.setting_member_state, "field 'mSettingMemberState'", TextView.class);
    memberStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.memberState();
      }
    });
  }

  @Override
  public void unbind() {
    SettingHomeActivity target = this.target;
    // A cleared target shows that unbind has already run, so a repeated call fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingForm = null;
    target.mSettingMemberState = null;

    memberStateView.setOnClickListener(null);
    memberStateView = null;
  }
}
