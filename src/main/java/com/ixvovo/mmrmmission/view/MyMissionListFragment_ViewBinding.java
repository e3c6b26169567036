/*
 * Connects MyMissionListFragment's mMissionList and mSwipeRefreshLayout fields to the mission_list
 * and swipe_refresh_layout views in the given layout, failing if either view is missing or has the
 * wrong type. Both fields are cleared again on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MyMissionListFragment_ViewBinding implements Unbinder {

    private MyMissionListFragment target;

    public MyMissionListFragment_ViewBinding(MyMissionListFragment target, View source) {
        this.target = target;
        target.mMissionList = Utils.findRequiredViewAsType(source, R.id.mission_list, "field 'mMissionList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyMissionListFragment target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMissionList = null;
        target.mSwipeRefreshLayout = null;
    }
}
