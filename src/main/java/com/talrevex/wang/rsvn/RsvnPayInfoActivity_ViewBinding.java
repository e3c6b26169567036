/*
 * Binds RsvnPayInfoActivity to its layout. The constructor looks up the form view and both buttons
 * in source and attaches click listeners that call btn_later and btn_pay; unbind detaches those
 * listeners and clears every reference.
 */
package com.talrevex.wang.rsvn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnPayInfoActivity_ViewBinding implements Unbinder {
  private RsvnPayInfoActivity target;

  private View btnLaterView;

  private View btnPayView;

  public RsvnPayInfoActivity_ViewBinding(final RsvnPayInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if an id is missing, using the given description in
    // the error.
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.form_view, "field 'mFormView'", FormView.class);
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'btn_later'");
    btnLaterView = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_later();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btn_pay'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_pay();
      }
    });
  }

  @Override
  public void unbind() {
    RsvnPayInfoActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;

    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
