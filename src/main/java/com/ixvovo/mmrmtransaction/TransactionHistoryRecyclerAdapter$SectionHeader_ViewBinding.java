/*
 * Fills a section header holder's title view from its item layout and releases it on unbind; a
 * second unbind throws.
 */
package com.ixvovo.mmrmtransaction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionHistoryRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
    private TransactionHistoryRecyclerAdapter.SectionHeader target;

    public TransactionHistoryRecyclerAdapter$SectionHeader_ViewBinding(TransactionHistoryRecyclerAdapter.SectionHeader target, View source) {
        this.target = target;

        // The lookup fails with an exception if the layout has no section_header view of type
        // TextView.
        target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionHistoryRecyclerAdapter.SectionHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first is what makes a repeated unbind fail.
        this.target = null;

        target.mSectionHeader = null;
    }
}
