/*
 * Finds the six views of one store list row (root layout, title, address, phone, distance text and
 * selection image) and assigns them to a RsvnStoreListRecyclerAdapter.ListViewHolder.
 * ButterKnife.bind in that holder's constructor creates this object. unbind later nulls every
 * field and may be called once.
 */
package com.talrevex.wang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnStoreListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private RsvnStoreListRecyclerAdapter.ListViewHolder target;

    public RsvnStoreListRecyclerAdapter$ListViewHolder_ViewBinding(RsvnStoreListRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;

        // root_layout must be a RelativeLayout and img_select an ImageView in the row layout; a
        // missing id or a different view class throws when the holder is created, naming the
        // quoted field.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mStoreTitle = Utils.findRequiredViewAsType(source, R.id.store_view_title, "field 'mStoreTitle'", TextView.class);
        target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.store_view_address, "field 'mStoreAddress'", TextView.class);
        target.mStoreTel = Utils.findRequiredViewAsType(source, R.id.store_view_tel, "field 'mStoreTel'", TextView.class);
        target.mStoreDistance = Utils.findRequiredViewAsType(source, R.id.store_view_distance, "field 'mStoreDistance'", TextView.class);
        target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        RsvnStoreListRecyclerAdapter.ListViewHolder target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mStoreTitle = null;
        target.mStoreAddress = null;
        target.mStoreTel = null;
        target.mStoreDistance = null;
        target.mImgSelect = null;
    }
}
