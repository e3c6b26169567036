/*
 * Connects PointActivityListActivity's view fields to the views with matching ids under the given
 * root and sends taps on the expired-points text to expiredClick. unbind reverses this once: it
 * nulls the fields and removes the click listener, and a second call throws.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;

public class PointActivityListActivity_ViewBinding implements Unbinder {
  private PointActivityListActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View expiredView;

  public PointActivityListActivity_ViewBinding(final PointActivityListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has the wrong type.
    target.mPointActivityListToolbar = Utils.findRequiredViewAsType(source, R.id.pointactivity_list_toolbar, "field 'mPointActivityListToolbar'", BasicListToolbar.class);
    target.mPointActivityList = Utils.findRequiredViewAsType(source, R.id.pointactivity_list, "field 'mPointActivityList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.pointactivity_expired, "field 'mPointExpired' and method 'expiredClick'");
    target.mPointExpired = Utils.castView(view, R.id.pointactivity_expired, "field 'mPointExpired'", TextView.class);
    expiredView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps opens the points page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.expiredClick();
      }
    });
  }

  @Override
  public void unbind() {
    PointActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointActivityListToolbar = null;
    target.mPointActivityList = null;
    target.mSwipeRefreshLayout = null;
    target.mPointExpired = null;

    expiredView.setOnClickListener(null);
    expiredView = null;
  }
}
