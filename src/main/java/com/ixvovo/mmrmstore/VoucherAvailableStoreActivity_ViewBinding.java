/*
 * Binds the store activity's views with Butter Knife. The constructor finds the toolbar, fragment
 * container and info form in the given view and assigns them to the activity's fields, failing if
 * any is missing or of the wrong type. unbind clears those fields again.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

public class VoucherAvailableStoreActivity_ViewBinding implements Unbinder {
    private VoucherAvailableStoreActivity target;

    public VoucherAvailableStoreActivity_ViewBinding(VoucherAvailableStoreActivity target, View source) {
        this.target = target;
        target.mStoreListToolbar = Utils.findRequiredViewAsType(source, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
        target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
        target.mStoreInfoForm = Utils.findRequiredViewAsType(source, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
    }

    @Override
    public void unbind() {
        VoucherAvailableStoreActivity target = this.target;
        // The target is dropped on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mStoreListToolbar = null;
        target.mStoreListFragmentContainer = null;
        target.mStoreInfoForm = null;
    }
}
