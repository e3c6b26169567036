/*
 * Binds RecommendStoreListFragment's mStoreList to the required RecyclerView with id store_list.
 * unbind clears that field and nulls target, so a second unbind throws IllegalStateException.
 */
package com.ixvovo.mmrmstore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendStoreListFragment_ViewBinding implements Unbinder {

    private RecommendStoreListFragment target;

    public RecommendStoreListFragment_ViewBinding(RecommendStoreListFragment recommendStoreListFragment, View source) {
        this.target = recommendStoreListFragment;
        // Throws if the layout lacks this id or the view is not a RecyclerView.
        recommendStoreListFragment.mStoreList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendStoreListFragment recommendStoreListFragment = this.target;
        if (recommendStoreListFragment != null) {
            this.target = null;
            recommendStoreListFragment.mStoreList = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
