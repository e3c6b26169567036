/*
 * Connects a RsvnCodeActivity to its layout: the constructor looks up each required view by id
 * into the activity's fields and sends clicks on the info and code buttons to onViewClicked,
 * keeping both buttons so unbind can detach their listeners. unbind may run once; it nulls the
 * stored target first so a repeat call throws, then clears every bound field.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnCodeActivity_ViewBinding implements Unbinder {
  private RsvnCodeActivity target;

  private View btnInfoView;
  private View btnCodeView;

  public RsvnCodeActivity_ViewBinding(final RsvnCodeActivity target, View source) {
    this.target = target;

    View view;
    target.viewCode = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'viewCode'", FormView.class);
    target.cardNumberTitle = Utils.findRequiredViewAsType(source, R.id.card_number_title, "field 'cardNumberTitle'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // The info button is both a field and a click source, so the found view is cast into the field
    // and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_info, "field 'btnInfo' and method 'onViewClicked'");
    target.btnInfo = Utils.castView(view, R.id.btn_info, "field 'btnInfo'", TextView.class);
    btnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id; both buttons
        // share this one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws with a message naming the field when an id is missing or the
    // view has the wrong type, so the layout must contain every view bound here.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvDinningTime = Utils.findRequiredViewAsType(source, R.id.tv_dinning_time, "field 'tvDinningTime'", TextView.class);
    target.qrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'qrcodeLayout'", ConstraintLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RsvnCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCode = null;
    target.cardNumberTitle = null;
    target.tvCardNumber = null;
    target.tvOrderNumber = null;
    target.btnInfo = null;
    target.btnCode = null;
    target.icon = null;
    target.label = null;
    target.tvStoreName = null;
    target.tvDinningTime = null;
    target.qrcodeLayout = null;
    target.infoLayout = null;

    // Detaching the listeners drops the anonymous classes' captured references to the activity.
    btnInfoView.setOnClickListener(null);
    btnInfoView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
