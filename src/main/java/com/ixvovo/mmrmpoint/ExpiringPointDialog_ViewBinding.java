/*
 * Fills ExpiringPointDialog's five view fields by id from a source view and clears them on unbind.
 * Each lookup requires the view to exist and have the given type, and the quoted field name is
 * used in the error when it does not. unbind can run only once per binding.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ExpiringPointDialog_ViewBinding implements Unbinder {
  private ExpiringPointDialog target;

  public ExpiringPointDialog_ViewBinding(ExpiringPointDialog target, View source) {
    this.target = target;

    target.mHeaderPoint = Utils.findRequiredViewAsType(source, R.id.header_point, "field 'mHeaderPoint'", TextView.class);
    target.mHeaderPointUnit = Utils.findRequiredViewAsType(source, R.id.header_point_unit, "field 'mHeaderPointUnit'", TextView.class);
    target.mExpiringPointFormView = Utils.findRequiredViewAsType(source, R.id.content_expiring_point_form, "field 'mExpiringPointFormView'", FormView.class);
    target.mFooterPoint = Utils.findRequiredViewAsType(source, R.id.footer_point, "field 'mFooterPoint'", TextView.class);
    target.mFooterPointUnit = Utils.findRequiredViewAsType(source, R.id.footer_point_unit, "field 'mFooterPointUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpiringPointDialog target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call finds null and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderPoint = null;
    target.mHeaderPointUnit = null;
    target.mExpiringPointFormView = null;
    target.mFooterPoint = null;
    target.mFooterPointUnit = null;
  }
}
