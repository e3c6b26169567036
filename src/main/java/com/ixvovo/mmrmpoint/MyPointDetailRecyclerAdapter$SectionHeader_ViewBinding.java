/*
 * Binds the section header holder's single TextView to its R.id.section_header view and clears it
 * again on unbind. It follows the same pattern as the other view bindings, so a missing id throws
 * at construction.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPointDetailRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder
{
  private MyPointDetailRecyclerAdapter.SectionHeader target;
  
  public MyPointDetailRecyclerAdapter$SectionHeader_ViewBinding(MyPointDetailRecyclerAdapter.SectionHeader sectionHeader, View view)
  {
    target = sectionHeader;
    sectionHeader.mSectionHeader = ((TextView)Utils.findRequiredViewAsType(view, R.id.section_header, "field 'mSectionHeader'", TextView.class));
  }
  
  @Override
  public void unbind()
  {
    MyPointDetailRecyclerAdapter.SectionHeader sectionHeader = target;
    if (sectionHeader == null) {
      // Reached when unbind has already run, because target is then null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    sectionHeader.mSectionHeader = null;
  }
}
