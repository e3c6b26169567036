/*
 * Binds MissionListFragment's RecyclerView and SwipeRefreshLayout fields to its inflated layout,
 * and clears both on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MissionListFragment_ViewBinding implements Unbinder {
  private MissionListFragment target;

  public MissionListFragment_ViewBinding(MissionListFragment target, View source) {
    this.target = target;

    // Both views are required; a missing or mistyped view fails here rather than at first use.
    target.mMissionList = Utils.findRequiredViewAsType(source, R.id.mission_list, "field 'mMissionList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MissionListFragment target = this.target;
    // The binding is single-use: a second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissionList = null;
    target.mSwipeRefreshLayout = null;
  }
}
