/*
 * Butter Knife binder that fills MainActivity's two bound views from the inflated layout, failing
 * if either id is missing or of the wrong type, and nulls them again on unbind.
 */
package com.ixvovo.mmrmhome;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
    target.mMainFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mMainFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomButtonsContainer = null;
    target.mMainFrameLayout = null;
  }
}
