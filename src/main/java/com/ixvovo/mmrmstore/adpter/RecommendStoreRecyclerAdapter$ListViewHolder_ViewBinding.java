/*
 * Wires the views of one recommended-store row into the fields of
 * RecommendStoreRecyclerAdapter.ListViewHolder, and releases them again later. The constructor
 * looks up each view id under the source view with Utils.findRequiredViewAsType. That call fails
 * with an exception when an id is absent or the view has a different class, so the row layout must
 * contain all eight ids with matching classes. unbind nulls the same fields and can succeed only
 * once per binding.
 */
package com.ixvovo.mmrmstore.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmstore.R;


public class RecommendStoreRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private RecommendStoreRecyclerAdapter.ListViewHolder target;

  public RecommendStoreRecyclerAdapter$ListViewHolder_ViewBinding(
      RecommendStoreRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'",
        RelativeLayout.class);
    target.mBrandLayout = Utils.findRequiredViewAsType(source, R.id.store_view_title, "field 'mBrandLayout'",
        LinearLayout.class);
    target.mBrandIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mBrandIcon'", ImageView.class);
    target.mBrandLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mBrandLabel'",
        TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'",
        TextView.class);
    target.mStoreAddress = Utils.findRequiredViewAsType(source, R.id.store_view_address, "field 'mStoreAddress'",
        TextView.class);
    target.mStoreDistance = Utils.findRequiredViewAsType(source, R.id.store_view_distance, "field 'mStoreDistance'",
        TextView.class);
    target.mCheckRadioButton = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckRadioButton'",
        AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    RecommendStoreRecyclerAdapter.ListViewHolder target = this.target;
    // A second call ends up here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mBrandLayout = null;
    target.mBrandIcon = null;
    target.mBrandLabel = null;
    target.mStoreName = null;
    target.mStoreAddress = null;
    target.mStoreDistance = null;
    target.mCheckRadioButton = null;
  }
}
