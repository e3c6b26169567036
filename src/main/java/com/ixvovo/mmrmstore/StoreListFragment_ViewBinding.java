/*
 * Binds the fragment's RecyclerView field to the layout view with id store_list, failing if that
 * view is missing or has another type. Unbind nulls the field and may run only once.
 */
package com.ixvovo.mmrmstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreListFragment_ViewBinding implements Unbinder {
    private StoreListFragment target;

    public StoreListFragment_ViewBinding(StoreListFragment target, View view) {
        this.target = target;

        target.mStoreList = Utils.findRequiredViewAsType(view, R.id.store_list, "field 'mStoreList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoreList = null;
    }
}
