/*
 * Fills the five view fields of a MenuProductRecyclerAdapter.ListViewHolder from a row view, and
 * clears them again later. The constructor looks up each view by id in source and casts it to the
 * field's type. The description string is used in the error raised when a required view is missing
 * or has another type. unbind nulls every field and the target, so the holder no longer refers to
 * its views.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuProductRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MenuProductRecyclerAdapter.ListViewHolder target;

  public MenuProductRecyclerAdapter$ListViewHolder_ViewBinding(MenuProductRecyclerAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.mProductSummary = Utils.findRequiredViewAsType(source, R.id.product_summary, "field 'mProductSummary'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuProductRecyclerAdapter.ListViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductSummary = null;
    target.mProductPrice = null;
  }
}
