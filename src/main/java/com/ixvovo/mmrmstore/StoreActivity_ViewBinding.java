/*
 * Wires the store activity's toolbar, list container and info form fields to views found by id in
 * its layout, and clears those fields again on unbind.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

public class StoreActivity_ViewBinding implements Unbinder {
    private StoreActivity target;

    /**
     * Each lookup throws an exception naming the field if the id is absent or the view has another
     * type, so the layout must hold all three views.
     */
    public StoreActivity_ViewBinding(StoreActivity target, View view) {
        this.target = target;

        target.mStoreListToolbar = Utils.findRequiredViewAsType(view, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
        target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(view, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
        target.mStoreInfoForm = Utils.findRequiredViewAsType(view, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
    }

    @Override
    public void unbind() {
        StoreActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call fails here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoreListToolbar = null;
        target.mStoreListFragmentContainer = null;
        target.mStoreInfoForm = null;
    }
}
