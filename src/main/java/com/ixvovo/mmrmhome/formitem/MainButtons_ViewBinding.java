/*
 * Looks up the two views that MainButtons needs in the source view and stores them in its fields,
 * failing if either id is missing or has the wrong type. unbind() clears those fields and can run
 * only once.
 */
package com.ixvovo.mmrmhome.formitem;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmhome.R;

public class MainButtons_ViewBinding implements Unbinder {

  private MainButtons target;

  public MainButtons_ViewBinding(MainButtons target, View source) {
    this.target = target;

    target.mRootLayout =
        Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'",
            RelativeLayout.class);
    target.mMainButtonsRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.main_buttons_grid,
            "field 'mMainButtonsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainButtons target = this.target;
    if (target == null) {
      // A second unbind() call finds target already null and throws instead of doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRootLayout = null;
    target.mMainButtonsRecyclerView = null;
  }
}
