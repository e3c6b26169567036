/*
 * Connects RsvnHistoryActivity to its layout. It finds the recycler view and both tab TextViews in
 * source, stores them in the activity's fields and routes tab clicks to btnNow and btnHistory
 * through debouncing listeners. unbind undoes all of it once.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnHistoryActivity_ViewBinding implements Unbinder {
  private RsvnHistoryActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View nowSegmentView;

  private View historySegmentView;

  public RsvnHistoryActivity_ViewBinding(final RsvnHistoryActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the view is missing or of another type; the text names the field in
    // that error.
    target.rsvnHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rsvn_history_recycler_view, "field 'rsvnHistoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_tab, "field 'mNowSegment' and method 'btnNow'");
    target.mNowSegment = Utils.castView(view, R.id.left_tab, "field 'mNowSegment'", TextView.class);
    nowSegmentView = view;
    // Debouncing stops rapid repeat taps from running the tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tab, "field 'mHistorySegment' and method 'btnHistory'");
    target.mHistorySegment = Utils.castView(view, R.id.right_tab, "field 'mHistorySegment'", TextView.class);
    historySegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHistory();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnHistoryActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsvnHistoryRecyclerView = null;
    target.mNowSegment = null;
    target.mHistorySegment = null;

    // Listeners are removed so the views no longer reach the activity.
    nowSegmentView.setOnClickListener(null);
    nowSegmentView = null;
    historySegmentView.setOnClickListener(null);
    historySegmentView = null;
  }
}
