/*
 * Binds the confirm TextView and the FormView into TermsUpdateActivity and forwards debounced
 * clicks on confirm to updateCheckClick. unbind clears both fields and the listener once, throwing
 * on a second call.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class TermsUpdateActivity_ViewBinding implements Unbinder {
  private TermsUpdateActivity target;

  /**
   * Saved so unbind can remove the listener even after the target field has been cleared.
   */
  private View viewTermsUpdateCheck;

  public TermsUpdateActivity_ViewBinding(final TermsUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.terms_update_check, "field 'mTermsUpdateCheck' and method 'updateCheckClick'");
    target.mTermsUpdateCheck = Utils.castView(view, R.id.terms_update_check, "field 'mTermsUpdateCheck'", TextView.class);
    viewTermsUpdateCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateCheckClick();
      }
    });
    target.mTermReadListForm = Utils.findRequiredViewAsType(source, R.id.terms_update_form, "field 'mTermReadListForm'", FormView.class);
  }

  @Override
  public void unbind() {
    TermsUpdateActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsUpdateCheck = null;
    target.mTermReadListForm = null;

    viewTermsUpdateCheck.setOnClickListener(null);
    viewTermsUpdateCheck = null;
  }
}
