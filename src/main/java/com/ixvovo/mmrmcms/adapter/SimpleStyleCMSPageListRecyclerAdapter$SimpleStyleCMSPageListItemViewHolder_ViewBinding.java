/*
 * Connects the four views of the shared form item layout to a simple-style page holder, and
 * releases them on unbind. The constructor runs from ButterKnife.bind in the holder's constructor,
 * so every field is set before setViewHolder styles the row. unbind clears target first, which
 * makes a repeated call throw.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

public class SimpleStyleCMSPageListRecyclerAdapter$SimpleStyleCMSPageListItemViewHolder_ViewBinding implements Unbinder {
  private SimpleStyleCMSPageListRecyclerAdapter.SimpleStyleCMSPageListItemViewHolder target;

  public SimpleStyleCMSPageListRecyclerAdapter$SimpleStyleCMSPageListItemViewHolder_ViewBinding(
      SimpleStyleCMSPageListRecyclerAdapter.SimpleStyleCMSPageListItemViewHolder target, View source) {
    this.target = target;

    // All four ids must exist in the inflated layout with these exact types, otherwise the lookup
    // throws and the holder cannot be created.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleCMSPageListRecyclerAdapter.SimpleStyleCMSPageListItemViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a holder that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRootLayout = null;
    target.mRightImage = null;
    target.mTitle = null;
  }
}
