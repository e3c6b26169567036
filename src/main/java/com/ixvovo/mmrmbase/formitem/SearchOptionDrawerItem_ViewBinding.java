/*
 * Fills the icon, title, select image and root layout fields of a SearchOptionDrawerItem from its
 * layout and clears them again on unbind, which throws if called a second time.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class SearchOptionDrawerItem_ViewBinding implements Unbinder {
  private SearchOptionDrawerItem target;

  /**
   * Each lookup throws when its id is missing from source or has a different view class, so the
   * item fails at bind time instead of using a null view.
   */
  public SearchOptionDrawerItem_ViewBinding(SearchOptionDrawerItem target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSelectImage = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'mSelectImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchOptionDrawerItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mSelectImage = null;
    target.mRootLayout = null;
  }
}
