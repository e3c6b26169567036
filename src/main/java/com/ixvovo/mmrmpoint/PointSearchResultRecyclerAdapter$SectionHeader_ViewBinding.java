/*
 * Assigns the section header's single text view from its item view when SectionHeader binds, and
 * clears it on unbind.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PointSearchResultRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
    private PointSearchResultRecyclerAdapter.SectionHeader target;

    public PointSearchResultRecyclerAdapter$SectionHeader_ViewBinding(PointSearchResultRecyclerAdapter.SectionHeader target, View source) {
        this.target = target;

        target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        PointSearchResultRecyclerAdapter.SectionHeader target = this.target;
        // Unbinding twice throws, as the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSectionHeader = null;
    }
}
