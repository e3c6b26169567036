/*
 * Connects the activity's form view and two button fields to views in the given layout and sends
 * clicks on both buttons to onViewClicked through debouncing listeners that drop rapid repeat
 * clicks. The button views are kept so unbind can detach their listeners.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnUpdateActivity_ViewBinding implements Unbinder {
  private RsvnUpdateActivity target;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  /**
   * Each required view is looked up by id and cast to its field type; the descriptions name the
   * field for the error raised when a view is missing.
   */
  public RsvnUpdateActivity_ViewBinding(final RsvnUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RsvnUpdateActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    // Detaches the listeners so the views no longer call back into the cleared activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
