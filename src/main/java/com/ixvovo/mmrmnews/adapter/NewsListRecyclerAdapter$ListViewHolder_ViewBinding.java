/*
 * Does the same for ListViewHolder's six view fields: the constructor fills each one from the list
 * item layout by id and fails at once when a view is absent or of the wrong type, and unbind
 * clears them.
 */
package com.ixvovo.mmrmnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmnews.R;

/**
 * Sits in the adapter package so it can assign the holder's package-private fields.
 */
public class NewsListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private NewsListRecyclerAdapter.ListViewHolder target;

    public NewsListRecyclerAdapter$ListViewHolder_ViewBinding(NewsListRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;
        target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mNewsImage'", ImageView.class);
        target.mNewsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'mNewsDate'", TextView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'mNewsTitle'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
        // Every id here, root_layout included, must exist in the list item layout, because each
        // lookup is required rather than optional.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewsListRecyclerAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the null check
        // above.
        this.target = null;

        target.mNewsImage = null;
        target.mNewsDate = null;
        target.mNewsTitle = null;
        target.mIcon = null;
        target.mLabel = null;
        target.mRootLayout = null;
    }
}
