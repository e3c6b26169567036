/*
 * Connects BrandMoreInformation's title, read-more button and grid fields to views in its layout,
 * and clears them again. Each lookup fails with the quoted field name if the id is absent or the
 * view has another type. unbind sets all three fields to null, and a second call throws because
 * target is already null.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbrand.R;

public class BrandMoreInformation_ViewBinding implements Unbinder {
    private BrandMoreInformation target;

    public BrandMoreInformation_ViewBinding(BrandMoreInformation target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mBtnReadMore = Utils.findRequiredViewAsType(source, R.id.btn_read_more, "field 'mBtnReadMore'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_info_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandMoreInformation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so only the first unbind succeeds.
        this.target = null;

        target.mTitle = null;
        target.mBtnReadMore = null;
        target.mRecyclerView = null;
    }
}
