/*
 * Binds the activity's annotated fields to views found under the given source view, failing when a
 * required view is missing, and sends clicks on the expiring points container to
 * expiringPointClick through a debouncing listener. unbind clears those fields and the click
 * listener and works only once; a second call throws IllegalStateException.
 */
package com.talrevex.wang.point;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMyPointDetailActivity_ViewBinding implements Unbinder {
  private CustomMyPointDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View expiringPointContainerView;

  public CustomMyPointDetailActivity_ViewBinding(final CustomMyPointDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mPointName = Utils.findRequiredViewAsType(source, R.id.point_title, "field 'mPointName'", TextView.class);
    target.mPointAmount = Utils.findRequiredViewAsType(source, R.id.point_point, "field 'mPointAmount'", TextView.class);
    // The same view serves as both the field and the click source, so the description names both
    // of them.
    view = Utils.findRequiredView(source, R.id.expiring_point_container, "field 'mExpiringPointContainer' and method 'expiringPointClick'");
    target.mExpiringPointContainer = Utils.castView(view, R.id.expiring_point_container, "field 'mExpiringPointContainer'", RelativeLayout.class);
    expiringPointContainerView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expiringPointClick();
      }
    });
    target.mExpiringPoint = Utils.findRequiredViewAsType(source, R.id.expiring_point, "field 'mExpiringPoint'", TextView.class);
    target.mPointDescription = Utils.findRequiredViewAsType(source, R.id.point_description, "field 'mPointDescription'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPointList = Utils.findRequiredViewAsType(source, R.id.point_list, "field 'mPointList'", RecyclerView.class);
    target.mPointBottomButtons = Utils.findRequiredViewAsType(source, R.id.point_detail_bottom_buttons, "field 'mPointBottomButtons'", FormView.class);
    target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mCategoryTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CustomMyPointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later call fail the check above.
    this.target = null;

    target.mAppBarLayout = null;
    target.mPointName = null;
    target.mPointAmount = null;
    target.mExpiringPointContainer = null;
    target.mExpiringPoint = null;
    target.mPointDescription = null;
    target.mSwipeRefreshLayout = null;
    target.mPointList = null;
    target.mPointBottomButtons = null;
    target.mCategoryTab = null;

    // Removing the listener drops the listener's reference to the activity.
    expiringPointContainerView.setOnClickListener(null);
    expiringPointContainerView = null;
  }
}
