/*
 * Connects a ProgressView to its root layout, title, detail and progress bar. The constructor
 * finds each view by id in the source view with a type check and assigns it to the target's field.
 * unbind clears those four fields and can run only once.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.R;

public class ProgressView_ViewBinding implements Unbinder {
  private ProgressView target;

  @UiThread
  public ProgressView_ViewBinding(ProgressView target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressView target = this.target;
    // Since the stored target is set to null right after this check, a second unbind always throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mTitle = null;
    target.mDetail = null;
    target.mProgressBar = null;
  }
}
