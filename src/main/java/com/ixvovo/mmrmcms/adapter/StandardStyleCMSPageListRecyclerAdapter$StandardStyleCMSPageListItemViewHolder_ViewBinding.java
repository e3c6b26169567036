/*
 * Connects the row layout, thumbnail, title and page-number views of a standard-style page holder,
 * and releases them on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * name and runs this constructor, so every field is set before onBindData uses it. unbind nulls
 * target first, so it can run only once.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

public class StandardStyleCMSPageListRecyclerAdapter$StandardStyleCMSPageListItemViewHolder_ViewBinding implements Unbinder {
  private StandardStyleCMSPageListRecyclerAdapter.StandardStyleCMSPageListItemViewHolder target;

  public StandardStyleCMSPageListRecyclerAdapter$StandardStyleCMSPageListItemViewHolder_ViewBinding(
      StandardStyleCMSPageListRecyclerAdapter.StandardStyleCMSPageListItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong view type, naming the
    // field in the error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mPageImage = Utils.findRequiredViewAsType(source, R.id.page_image, "field 'mPageImage'", ImageView.class);
    target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'mPageTitle'", TextView.class);
    target.mPageNumber = Utils.findRequiredViewAsType(source, R.id.page_number, "field 'mPageNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardStyleCMSPageListRecyclerAdapter.StandardStyleCMSPageListItemViewHolder target = this.target;
    // Reaching this throw means unbind was already called on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing all four references lets the row's views be collected even while the holder object
    // lives on.
    target.mRootLayout = null;
    target.mPageImage = null;
    target.mPageTitle = null;
    target.mPageNumber = null;
  }
}
