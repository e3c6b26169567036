/*
 * Binds InformationViewHolder's photo, title and subtitle fields to views in the item layout, and
 * clears them again. The constructor looks up each view by id and casts it, failing with the
 * quoted field name if the view is missing or of another type. unbind sets the fields to null and
 * throws if it is called a second time.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbrand.R;

public class BrandMoreInformationRecyclerViewAdapter$InformationViewHolder_ViewBinding implements Unbinder {
    private BrandMoreInformationRecyclerViewAdapter.InformationViewHolder target;

    public BrandMoreInformationRecyclerViewAdapter$InformationViewHolder_ViewBinding(BrandMoreInformationRecyclerViewAdapter.InformationViewHolder target, View source) {
        this.target = target;

        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandMoreInformationRecyclerViewAdapter.InformationViewHolder target = this.target;
        // target is set to null just below, so a repeated call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoto = null;
        target.mTitle = null;
        target.subTitle = null;
    }
}
