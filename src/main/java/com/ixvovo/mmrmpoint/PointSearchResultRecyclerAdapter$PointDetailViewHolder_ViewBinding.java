/*
 * Fills a point record view holder's five view fields from its item view by id and clears them
 * again on unbind; the holder's constructor triggers this through ButterKnife.bind.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class PointSearchResultRecyclerAdapter$PointDetailViewHolder_ViewBinding implements Unbinder {
    private PointSearchResultRecyclerAdapter.PointDetailViewHolder target;

    public PointSearchResultRecyclerAdapter$PointDetailViewHolder_ViewBinding(PointSearchResultRecyclerAdapter.PointDetailViewHolder target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        // The title field maps to the label id. Each required lookup fails if the view is missing
        // or has another type, naming the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
    }

    @Override
    public void unbind() {
        PointSearchResultRecyclerAdapter.PointDetailViewHolder target = this.target;
        // A second unbind throws because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mAmount = null;
        target.mKeyValueForm = null;
    }
}
