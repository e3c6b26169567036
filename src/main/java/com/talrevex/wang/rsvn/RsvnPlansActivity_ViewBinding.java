/*
 * Binds RsvnPlansActivity's views. The constructor looks up the required list and next button in
 * source, stores the list in mList, and sends debounced clicks on the button to btnNext. unbind
 * clears both and can run only once.
 */
package com.talrevex.wang.rsvn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnPlansActivity_ViewBinding implements Unbinder {
  private RsvnPlansActivity target;

  private View btnNextView;

  public RsvnPlansActivity_ViewBinding(final RsvnPlansActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    btnNextView = view;
    // DebouncingOnClickListener ignores taps that come too soon after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnPlansActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
