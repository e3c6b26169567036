/*
 * Wires the views of MyPointDetailActivity to their layout ids and attaches the debounced click
 * that calls expiringPointClick. unbind reverses all of it once.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.wmaformview.FormView;

/**
 * Each view is looked up as a required view of the expected type from the source view. The
 * expiring container is also kept here so its listener can be removed later.
 */
public class MyPointDetailActivity_ViewBinding implements Unbinder {
    private MyPointDetailActivity target;

    private View viewExpiringPointContainer;

    public MyPointDetailActivity_ViewBinding(final MyPointDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mPointName = Utils.findRequiredViewAsType(source, R.id.point_title, "field 'mPointName'", TextView.class);
        target.mPointAmount = Utils.findRequiredViewAsType(source, R.id.point_point, "field 'mPointAmount'", TextView.class);
        // The expiring container is both a bound field and a click target, so it is fetched once,
        // cast, and given the listener.
        view = Utils.findRequiredView(source, R.id.expiring_point_container, "field 'mExpiringPointContainer' and method 'expiringPointClick'");
        target.mExpiringPointContainer = Utils.castView(view, R.id.expiring_point_container, "field 'mExpiringPointContainer'", RelativeLayout.class);
        viewExpiringPointContainer = view;
        // DebouncingOnClickListener lets rapid repeated taps open only one expiring-points dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expiringPointClick();
            }
        });
        target.mExpiringPoint = Utils.findRequiredViewAsType(source, R.id.expiring_point, "field 'mExpiringPoint'", TextView.class);
        target.mPointDescription = Utils.findRequiredViewAsType(source, R.id.point_description, "field 'mPointDescription'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPointList = Utils.findRequiredViewAsType(source, R.id.point_list, "field 'mPointList'", RecyclerView.class);
        target.mPointBottomButtons = Utils.findRequiredViewAsType(source, R.id.point_detail_bottom_buttons, "field 'mPointBottomButtons'", FormView.class);
    }

    @Override
    public void unbind() {
        MyPointDetailActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // The click listener is detached so the view no longer refers to the activity after
        // unbinding.
        viewExpiringPointContainer.setOnClickListener(null);
        viewExpiringPointContainer = null;
    }
}
