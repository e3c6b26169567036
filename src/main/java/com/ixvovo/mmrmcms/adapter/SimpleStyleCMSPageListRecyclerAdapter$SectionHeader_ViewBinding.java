/*
 * Fills the title view of this adapter's section-header holder when ButterKnife.bind runs on it,
 * and nulls it on unbind.
 */
package com.ixvovo.mmrmcms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmcms.R;

public class SimpleStyleCMSPageListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private SimpleStyleCMSPageListRecyclerAdapter.SectionHeader target;

  public SimpleStyleCMSPageListRecyclerAdapter$SectionHeader_ViewBinding(
      SimpleStyleCMSPageListRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    // Throws if the header layout lacks this id or holds a non-TextView under it.
    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleCMSPageListRecyclerAdapter.SectionHeader target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
