/*
 * Binds the seven views of EdmListFragment by id into its fields and sets them back to null on
 * unbind. Views are looked up in the source view that the constructor receives, and every binding
 * is required.
 */
package com.ixvovo.mmrmedm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EdmListFragment_ViewBinding implements Unbinder {

  private EdmListFragment target;

  /**
   * Keeps the target so unbind can clear the same fields later; a lookup failure throws here and
   * aborts binding.
   */
  public EdmListFragment_ViewBinding(EdmListFragment target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mEdmTitle = Utils.findRequiredViewAsType(source, R.id.edm_title, "field 'mEdmTitle'", TextView.class);
    target.mEdmSubtitle = Utils.findRequiredViewAsType(source, R.id.edm_subtitle, "field 'mEdmSubtitle'", TextView.class);
    target.mIconLabelContainer = Utils.findRequiredViewAsType(source, R.id.icon_label_container, "field 'mIconLabelContainer'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    // Every field is required, so the fragment layout must contain all seven ids with these exact
    // types, or binding throws.
    target.mEdmImage = Utils.findRequiredViewAsType(source, R.id.edm_image, "field 'mEdmImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    EdmListFragment target = this.target;
    if (target == null) {
      // A second unbind fails, because the first one already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops this object's references to the views, while the fragment object
    // may outlive its view.
    target.mRootLayout = null;
    target.mEdmTitle = null;
    target.mEdmSubtitle = null;
    target.mIconLabelContainer = null;
    target.mIcon = null;
    target.mLabel = null;
    target.mEdmImage = null;
  }
}
