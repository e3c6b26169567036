/*
 * Connects RsvnInfoActivity to its layout. The constructor stores the required form view in
 * mFormView and wires the next button, through a debouncing click listener, to the activity's
 * btnNext. unbind clears the form field, detaches that listener and forgets the button; it throws
 * if called a second time.
 */
package com.talrevex.wang.rsvn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnInfoActivity_ViewBinding implements Unbinder {
  private RsvnInfoActivity target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor.
   */
  private View btnNextView;

  public RsvnInfoActivity_ViewBinding(final RsvnInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
