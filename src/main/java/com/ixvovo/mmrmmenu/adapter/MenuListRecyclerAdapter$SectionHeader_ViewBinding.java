/*
 * Puts the section_header TextView of a section row into the menu adapter's section holder. On
 * unbind() it clears that field along with the kept target.
 */
package com.ixvovo.mmrmmenu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvovo.mmrmmenu.R;


public class MenuListRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private MenuListRecyclerAdapter.SectionHeader target;

  public MenuListRecyclerAdapter$SectionHeader_ViewBinding(MenuListRecyclerAdapter.SectionHeader target,
      View source) {
    this.target = target;

    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListRecyclerAdapter.SectionHeader target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
