/*
 * Fills a RsvnTimeAdapter row holder's time text and whole-row layout by id from the row view.
 * unbind nulls both fields and throws if it has already been called.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a repeated call is caught.
   */
  private RsvnTimeAdapter.ViewHolder target;

  public RsvnTimeAdapter$ViewHolder_ViewBinding(RsvnTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.viewTime = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'viewTime'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.wholeLayout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RsvnTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTime = null;
    target.wholeLayout = null;
  }
}
