/*
 * Binds the single header text view of a section-header row to its holder's field, and nulls it on
 * unbind. The constructor requires the id to exist and to be a TextView. unbind throws if it is
 * called a second time.
 */
package com.talrevex.wang.point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class CustomMyPointRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private CustomMyPointRecyclerAdapter.SectionHeader target;

  public CustomMyPointRecyclerAdapter$SectionHeader_ViewBinding(CustomMyPointRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomMyPointRecyclerAdapter.SectionHeader target = this.target;
    // this.target is nulled by the first call, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
