/*
 * Connects a KeyValueView to its child views: the constructor looks up the root frame and the
 * FormView container by id inside the given source view and stores them in the target's fields,
 * and unbind clears those fields again. unbind can run once per binding.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.FormView;

public class KeyValueView_ViewBinding implements Unbinder {
  private KeyValueView target;

  @UiThread
  public KeyValueView_ViewBinding(KeyValueView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", FrameLayout.class);
    target.mKeyValueContainer = Utils.findRequiredViewAsType(source, R.id.key_value_container, "field 'mKeyValueContainer'", FormView.class);
  }

  @Override
  public void unbind() {
    KeyValueView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mKeyValueContainer = null;
  }
}
