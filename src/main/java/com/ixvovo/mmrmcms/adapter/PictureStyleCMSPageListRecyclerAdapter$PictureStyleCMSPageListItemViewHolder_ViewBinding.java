/*
 * Wires the three views of one picture-style page row into its view holder, and releases them
 * again. ButterKnife.bind on the holder finds this class by the holder's binary name plus the
 * _ViewBinding suffix. The constructor then fills the holder's package-visible fields at once.
 * unbind later drops those references and can succeed only once.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

public class PictureStyleCMSPageListRecyclerAdapter$PictureStyleCMSPageListItemViewHolder_ViewBinding implements Unbinder {
  private PictureStyleCMSPageListRecyclerAdapter.PictureStyleCMSPageListItemViewHolder target;

  public PictureStyleCMSPageListRecyclerAdapter$PictureStyleCMSPageListItemViewHolder_ViewBinding(
      PictureStyleCMSPageListRecyclerAdapter.PictureStyleCMSPageListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another type;
    // the quoted field name only labels that error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mPageImage = Utils.findRequiredViewAsType(source, R.id.page_image, "field 'mPageImage'", ImageView.class);
    target.mPageNumber = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'mPageNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureStyleCMSPageListRecyclerAdapter.PictureStyleCMSPageListItemViewHolder target = this.target;
    // The first call set target to null, so a repeated unbind stops here instead of touching a
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from holding on to the row's views after it is unbound.
    target.mRootLayout = null;
    target.mPageImage = null;
    target.mPageNumber = null;
  }
}
