/*
 * Connects MemberHomeActivity's header FormView, button FormView and NestedScrollView to the views
 * with those ids under the given root, and clears all three again in unbind.
 */
package com.ixvovo.mmrmmember;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberHomeActivity_ViewBinding implements Unbinder {
  private MemberHomeActivity target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type.
   */
  public MemberHomeActivity_ViewBinding(MemberHomeActivity target, View source) {
    this.target = target;

    target.mMemberHomeHeader = Utils.findRequiredViewAsType(source, R.id.member_home_header, "field 'mMemberHomeHeader'", FormView.class);
    target.mMemberHomeButtons = Utils.findRequiredViewAsType(source, R.id.member_home_buttons, "field 'mMemberHomeButtons'", FormView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.member_home_scroll, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MemberHomeActivity target = this.target;
    // Unbinding works only once; after the target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberHomeHeader = null;
    target.mMemberHomeButtons = null;
    target.mScrollView = null;
  }
}
