/*
 * Looks up the section_header TextView under the row view and stores it in the category adapter's
 * section holder. On unbind() it nulls that field along with the kept target.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuCategoryListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private MenuCategoryListRecyclerAdapter.SectionHeader target;

  public MenuCategoryListRecyclerAdapter$SectionHeader_ViewBinding(MenuCategoryListRecyclerAdapter.SectionHeader target,
      View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails when the holder is built, not
    // later at setText.
    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuCategoryListRecyclerAdapter.SectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
