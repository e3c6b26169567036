/*
 * Wires a CustomPointSearchResultActivity to its list and swipe-refresh views: the constructor
 * looks both up by id under the source view and assigns them to the activity, and unbind sets them
 * back to null.
 */
package com.talrevex.wang.point;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CustomPointSearchResultActivity_ViewBinding implements Unbinder {
  private CustomPointSearchResultActivity target;

  public CustomPointSearchResultActivity_ViewBinding(CustomPointSearchResultActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here rather than leaving
    // a null field.
    target.mPointSearchList = Utils.findRequiredViewAsType(source, R.id.point_search_list, "field 'mPointSearchList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomPointSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointSearchList = null;
    target.mSwipeRefreshLayout = null;
  }
}
