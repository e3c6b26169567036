/*
 * Assigns MyRewardListActivity's RecyclerView and SwipeRefreshLayout fields from the given root
 * view, and nulls them again in unbind.
 */
package com.ixvovo.mmrmreward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRewardListActivity_ViewBinding implements Unbinder {
  private MyRewardListActivity target;

  public MyRewardListActivity_ViewBinding(MyRewardListActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is missing or the view is of another
    // type.
    target.myrewardListRecyclerView = Utils.findRequiredViewAsType(source, R.id.myreward_list_recycler_view, "field 'myrewardListRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRewardListActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myrewardListRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
