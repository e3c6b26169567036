/*
 * Binds and releases the two views PointSearchResultActivity needs: the constructor looks up the
 * list and refresh layout by id and assigns them to the activity's fields, and unbind clears them.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PointSearchResultActivity_ViewBinding implements Unbinder {
    private PointSearchResultActivity target;

    public PointSearchResultActivity_ViewBinding(PointSearchResultActivity target, View source) {
        this.target = target;

        // Each lookup fails if the view with that id is missing or has another type, naming the
        // field in the message.
        target.mPointSearchList = Utils.findRequiredViewAsType(source, R.id.point_search_list, "field 'mPointSearchList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PointSearchResultActivity target = this.target;
        // Unbinding twice throws, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPointSearchList = null;
        target.mSwipeRefreshLayout = null;
    }
}
