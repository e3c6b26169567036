/*
 * Assigns the activity's toolbar, fragment container and store-info form from the inflated view by
 * id and type, and nulls them again on unbind.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

public class SubscriptionPrivilegeAvailableStoreActivity_ViewBinding implements Unbinder {
    private SubscriptionPrivilegeAvailableStoreActivity target;

    public SubscriptionPrivilegeAvailableStoreActivity_ViewBinding(SubscriptionPrivilegeAvailableStoreActivity target, View source) {
        this.target = target;

        target.mStoreListToolbar = Utils.findRequiredViewAsType(source, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
        target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
        target.mStoreInfoForm = Utils.findRequiredViewAsType(source, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
    }

    @Override
    public void unbind() {
        SubscriptionPrivilegeAvailableStoreActivity target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStoreListToolbar = null;
        target.mStoreListFragmentContainer = null;
        target.mStoreInfoForm = null;
    }
}
