/*
 * Looks up the root layout, title and key-value container of an EntriesView by id and stores them
 * in its fields, then nulls them on unbind. A second unbind throws, because the target reference
 * is cleared first.
 */
package com.ixvovo.mmrmtransaction.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmtransaction.R;

public class EntriesView_ViewBinding implements Unbinder {
  private EntriesView target;

  public EntriesView_ViewBinding(EntriesView target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or a view of the wrong type, naming the field in the
    // error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mKeyValueContainer = Utils.findRequiredViewAsType(source, R.id.key_value_container, "field 'mKeyValueContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EntriesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTitle = null;
    target.mKeyValueContainer = null;
  }
}
