/*
 * Wires the seven views of one store-list row into StoreListRecyclerAdapter.ListViewHolder, and
 * releases them again later. Each view is looked up by id under the source view with
 * Utils.findRequiredViewAsType. That call throws when an id is missing or the view has a different
 * class, so the row view must provide all seven. unbind nulls the same fields, and the target
 * field doubles as the marker that unbind has already run.
 */
package com.ixvovo.mmrmstore.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmstore.R;


public class StoreListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private StoreListRecyclerAdapter.ListViewHolder target;

  public StoreListRecyclerAdapter$ListViewHolder_ViewBinding(
      StoreListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'",
        ConstraintLayout.class);
    target.mStoreImage = Utils.findRequiredViewAsType(source, R.id.store_store_view_image, "field 'mStoreImage'",
        ImageView.class);
    target.mStoreTitleIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mStoreTitleIcon'", ImageView.class);
    target.mStoreTitleText = Utils.findRequiredViewAsType(source, R.id.label, "field 'mStoreTitleText'",
        TextView.class);
    target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.store_view_address, "field 'mStoreAddress'",
        TextView.class);
    target.mStoreTel = Utils.findRequiredViewAsType(source, R.id.store_view_tel, "field 'mStoreTel'", TextView.class);
    target.mStoreDistance = Utils.findRequiredViewAsType(source, R.id.store_view_distance, "field 'mStoreDistance'",
        TextView.class);
  }

  @Override
  public void unbind() {
    StoreListRecyclerAdapter.ListViewHolder target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mStoreImage = null;
    target.mStoreTitleIcon = null;
    target.mStoreTitleText = null;
    target.mStoreAddress = null;
    target.mStoreTel = null;
    target.mStoreDistance = null;
  }
}
