/*
 * Binds and clears the two views used by MissionDetailActivity. The constructor looks up the tab
 * layout and the fragment container in the source view and fails if either is missing or of the
 * wrong type. unbind sets both fields back to null.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmmission.R;

public class MissionDetailActivity_ViewBinding implements Unbinder {
  private MissionDetailActivity activity;

  public MissionDetailActivity_ViewBinding(MissionDetailActivity activity, View source) {
    this.activity = activity;
    activity.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mCategoryTab'", TabLayout.class);
    activity.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MissionDetailActivity activity = this.activity;
    // The activity reference is cleared on the first call, so a second unbind throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mCategoryTab = null;
    activity.mFragmentContainer = null;
  }
}
