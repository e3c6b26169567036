/*
 * Wires the three @BindView fields of MissionDetailFragment to views in its inflated layout, and
 * sets them back to null on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.R;

public class MissionDetailFragment_ViewBinding implements Unbinder {
  private MissionDetailFragment target;

  public MissionDetailFragment_ViewBinding(MissionDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field description goes into that error.
    target.mMissionDetailImage = Utils.findRequiredViewAsType(source, R.id.mission_detail_image, "field 'mMissionDetailImage'", TicketImageView.class);
    target.mCmsPageScrollView = Utils.findRequiredViewAsType(source, R.id.cms_page_scroll_view, "field 'mCmsPageScrollView'", NestedScrollView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", ContentView.class);
  }

  @Override
  public void unbind() {
    MissionDetailFragment target = this.target;
    // The binding is single-use: target is set to null before the fields are cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMissionDetailImage = null;
    target.mCmsPageScrollView = null;
    target.mContentView = null;
  }
}
