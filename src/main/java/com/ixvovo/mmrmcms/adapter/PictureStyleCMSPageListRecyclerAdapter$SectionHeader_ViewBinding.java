/*
 * Fills the single title view of a section-header holder when ButterKnife.bind runs on it, and
 * clears that field again on unbind.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

public class PictureStyleCMSPageListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private PictureStyleCMSPageListRecyclerAdapter.SectionHeader target;

  public PictureStyleCMSPageListRecyclerAdapter$SectionHeader_ViewBinding(
      PictureStyleCMSPageListRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    // Throws if the inflated header has no view with this id or the view is not a TextView.
    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    PictureStyleCMSPageListRecyclerAdapter.SectionHeader target = this.target;
    // target is cleared before the field, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
