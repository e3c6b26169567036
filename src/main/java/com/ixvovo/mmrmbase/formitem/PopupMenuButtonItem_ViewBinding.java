/*
 * Connects a PopupMenuButtonItem to its root layout, image and title. The constructor looks each
 * one up by id in the source view and assigns it with a type check. unbind clears all three fields
 * and allows only one release per binding.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class PopupMenuButtonItem_ViewBinding implements Unbinder {
  private PopupMenuButtonItem target;

  @UiThread
  public PopupMenuButtonItem_ViewBinding(PopupMenuButtonItem target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PopupMenuButtonItem target = this.target;
    // The stored target is cleared first, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
