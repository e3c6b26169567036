/*
 * Looks up the four GridViewHolder views in the source view by id and stores them in the holder's
 * fields, each as a required view of a fixed type, so a missing or wrongly typed view makes
 * construction fail. unbind clears those fields and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.ixvovo.mmrmhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmhome.R;

public class MultipleRowMainButtonsRecyclerAdapter$GridViewHolder_ViewBinding implements Unbinder {
    private MultipleRowMainButtonsRecyclerAdapter.GridViewHolder target;

    public MultipleRowMainButtonsRecyclerAdapter$GridViewHolder_ViewBinding(MultipleRowMainButtonsRecyclerAdapter.GridViewHolder target, View source) {
        this.target = target;
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MultipleRowMainButtonsRecyclerAdapter.GridViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here is what makes a repeated unbind fail the null check above.
        this.target = null;
        target.mRootLayout = null;
        target.mImage = null;
        target.mBadge = null;
        target.mTitle = null;
    }
}
