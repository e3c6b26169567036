/*
 * Fills the title view of the standard-style section-header holder during ButterKnife.bind, and
 * nulls it again on unbind.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

public class StandardStyleCMSPageListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private StandardStyleCMSPageListRecyclerAdapter.SectionHeader target;

  public StandardStyleCMSPageListRecyclerAdapter$SectionHeader_ViewBinding(
      StandardStyleCMSPageListRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    // Throws if the header layout has no TextView under this id.
    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardStyleCMSPageListRecyclerAdapter.SectionHeader target = this.target;
    // unbind works once, because target is nulled on the first call; any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
