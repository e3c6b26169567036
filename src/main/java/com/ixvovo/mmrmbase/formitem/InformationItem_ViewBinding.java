/*
 * Connects InformationItem's view fields to the views inside a given root and later disconnects
 * them. The constructor looks up each id with findRequiredViewAsType, which fails at once if a
 * view is absent or has another type. unbind nulls the same twelve fields. An instance serves one
 * target and can be unbound only once.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class InformationItem_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private InformationItem target;

    public InformationItem_ViewBinding(InformationItem target, View view) {
        this.target = target;

        // The quoted field name only appears in the error raised when the id is missing or the
        // view type does not match.
        target.mRootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mTopIcon = Utils.findRequiredViewAsType(view, R.id.top_icon, "field 'mTopIcon'", ImageView.class);
        target.mTopPrefix = Utils.findRequiredViewAsType(view, R.id.top_prefix, "field 'mTopPrefix'", TextView.class);
        target.mTopTitle = Utils.findRequiredViewAsType(view, R.id.top_title, "field 'mTopTitle'", TextView.class);
        target.mTopSuffix = Utils.findRequiredViewAsType(view, R.id.top_suffix, "field 'mTopSuffix'", TextView.class);
        target.mTopIndicator = Utils.findRequiredViewAsType(view, R.id.top_indicator, "field 'mTopIndicator'", ImageView.class);
        target.mBottomIcon = Utils.findRequiredViewAsType(view, R.id.bottom_icon, "field 'mBottomIcon'", ImageView.class);
        target.mBottomPrefix = Utils.findRequiredViewAsType(view, R.id.bottom_prefix, "field 'mBottomPrefix'", TextView.class);
        target.mBottomTitle = Utils.findRequiredViewAsType(view, R.id.bottom_title, "field 'mBottomTitle'", TextView.class);
        target.mBottomSuffix = Utils.findRequiredViewAsType(view, R.id.bottom_suffix, "field 'mBottomSuffix'", TextView.class);
        target.mBottomIndicator = Utils.findRequiredViewAsType(view, R.id.bottom_indicator, "field 'mBottomIndicator'", ImageView.class);
        target.mTopBottomBarrier = Utils.findRequiredViewAsType(view, R.id.top_bottom_barrier, "field 'mTopBottomBarrier'", Barrier.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for clearing its fields after the member is
        // nulled, and the null check makes a repeated unbind throw instead of passing silently.
        InformationItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mTopIcon = null;
        target.mTopPrefix = null;
        target.mTopTitle = null;
        target.mTopSuffix = null;
        target.mTopIndicator = null;
        target.mBottomIcon = null;
        target.mBottomPrefix = null;
        target.mBottomTitle = null;
        target.mBottomSuffix = null;
        target.mBottomIndicator = null;
        target.mTopBottomBarrier = null;
    }
}
