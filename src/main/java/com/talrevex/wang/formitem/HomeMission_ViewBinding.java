/*
 * Binds three view fields of a HomeMission and puts a debounced click listener on the more button
 * that calls mHomeMissionMore. That method must be package-visible so this class can call it.
 * unbind nulls the fields and detaches the listener.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeMission_ViewBinding implements Unbinder {
    private HomeMission target;

    /**
     * The more button is kept here only so unbind can detach its listener; the item itself holds
     * no field for it.
     */
    private View homeMissionMoreView;

    public HomeMission_ViewBinding(final HomeMission target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootView'", RelativeLayout.class);
        target.mPagerContainer = Utils.findRequiredViewAsType(source, R.id.mission_pager_container, "field 'mPagerContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);

        View view;
        // The more button is looked up as a plain View because only its click is needed; a missing
        // id throws here.
        view = Utils.findRequiredView(source, R.id.home_mission_more, "method 'mHomeMissionMore'");
        homeMissionMoreView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after one it has handled, so
        // a rapid double tap calls mHomeMissionMore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mHomeMissionMore();
            }
        });
    }

    @Override
    public void unbind() {
        HomeMission target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mPagerContainer = null;
        target.mIndicator = null;

        // Removing the listener drops its reference to the item, so the button can no longer call
        // into an unbound item.
        homeMissionMoreView.setOnClickListener(null);
        homeMissionMoreView = null;
    }
}
