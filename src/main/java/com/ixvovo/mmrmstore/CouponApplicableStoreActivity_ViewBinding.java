/*
 * Binds the activity's toolbar, fragment container and form view by id from the given root, and
 * unbind sets them back to null.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;

public class CouponApplicableStoreActivity_ViewBinding implements Unbinder {
  private CouponApplicableStoreActivity target;

  public CouponApplicableStoreActivity_ViewBinding(CouponApplicableStoreActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mStoreListToolbar = Utils.findRequiredViewAsType(source, R.id.store_list_toolbar, "field 'mStoreListToolbar'", StoreListToolbar.class);
    target.mStoreListFragmentContainer = Utils.findRequiredViewAsType(source, R.id.store_list_fragment_container, "field 'mStoreListFragmentContainer'", FrameLayout.class);
    target.mStoreInfoForm = Utils.findRequiredViewAsType(source, R.id.store_info_form, "field 'mStoreInfoForm'", FormView.class);
  }

  @Override
  public void unbind() {
    CouponApplicableStoreActivity target = this.target;
    if(target != null) {
      this.target = null;
      target.mStoreListToolbar = null;
      target.mStoreListFragmentContainer = null;
      target.mStoreInfoForm = null;
      return;
    }

    // A second unbind finds target already null and throws.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
