/*
 * Connects a PointView to the six child views in its layout. The constructor finds each one by id
 * inside the source view, checks its type and assigns it to the matching field. unbind then sets
 * every one of those fields back to null.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class PointView_ViewBinding implements Unbinder {
  private PointView target;

  @UiThread
  public PointView_ViewBinding(PointView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mPointImage = Utils.findRequiredViewAsType(source, R.id.point_image, "field 'mPointImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
    target.mPointUnit = Utils.findRequiredViewAsType(source, R.id.point_unit, "field 'mPointUnit'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PointView target = this.target;
    // The target reference is cleared before the fields, so any later call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mPointImage = null;
    target.mTitle = null;
    target.mPoint = null;
    target.mPointUnit = null;
    target.mDescription = null;
  }
}
