/*
 * Looks up the section-header TextView in a row view and stores it in the holder's field, then
 * clears that field on unbind so the holder stops referencing the view.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionSearchResultRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  private TransactionSearchResultRecyclerAdapter.SectionHeader target;

  public TransactionSearchResultRecyclerAdapter$SectionHeader_ViewBinding(
      TransactionSearchResultRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionSearchResultRecyclerAdapter.SectionHeader target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}
