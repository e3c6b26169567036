/*
 * Fills the four view fields of an ExpiringPointItem by looking up their ids in a source view, and
 * sets them back to null on unbind. The constructor and unbind form a pair, and unbind may run
 * only once per binding.
 */
package com.ixvovo.mmrmpoint.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmpoint.R;

public class ExpiringPointItem_ViewBinding implements Unbinder {
  private ExpiringPointItem target;

  public ExpiringPointItem_ViewBinding(ExpiringPointItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that failure message.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mPointUnit = Utils.findRequiredViewAsType(source, R.id.point_unit, "field 'mPointUnit'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
    target.mExpiringDate = Utils.findRequiredViewAsType(source, R.id.expiring_date, "field 'mExpiringDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpiringPointItem target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // item.
    this.target = null;

    target.mRootLayout = null;
    target.mPointUnit = null;
    target.mPoint = null;
    target.mExpiringDate = null;
  }
}
