/*
 * Connects a reservation-history row holder to the views of its row. The constructor looks up each
 * required view by id in the source view and stores it in the matching holder field. unbind later
 * clears those fields and the stored holder. The constructor must run before the holder's fields
 * are read, and unbind works only once: a second call finds no holder and throws.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class RsvnHistoryRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, so a repeated unbind is
   * detected.
   */
  private RsvnHistoryRecyclerAdapter.ListViewHolder target;

  public RsvnHistoryRecyclerAdapter$ListViewHolder_ViewBinding(
      RsvnHistoryRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class. A layout missing any of these fifteen views therefore fails here,
    // at bind time, rather than later when the field is used.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
    target.rsvnStatus = Utils.findRequiredViewAsType(source, R.id.rsvn_status, "field 'rsvnStatus'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CardView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.openBarcodeLayout = Utils.findRequiredViewAsType(source, R.id.open_barcode_layout, "field 'openBarcodeLayout'", RelativeLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.overdueHint = Utils.findRequiredViewAsType(source, R.id.tv_overdue_hint, "field 'overdueHint'", TextView.class);
  }

  @Override
  public void unbind() {
    RsvnHistoryRecyclerAdapter.ListViewHolder target = this.target;
    // Clearing this.target before touching the fields marks the binding as spent, so a second
    // unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.storeName = null;
    target.icon = null;
    target.label = null;
    target.date = null;
    target.people = null;
    target.name = null;
    target.amount = null;
    target.payStatus = null;
    target.rsvnStatus = null;
    target.rootLayout = null;
    target.payLayout = null;
    target.openBarcodeLayout = null;
    target.tvCountdown = null;
    target.btnPay = null;
    target.overdueHint = null;
  }
}
