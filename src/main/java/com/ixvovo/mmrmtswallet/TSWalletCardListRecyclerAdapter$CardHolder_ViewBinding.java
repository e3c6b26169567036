/*
 * Butter Knife binding for one card row holder. The constructor looks up the row's background
 * frame, bank name, card number, type logo, barcode button, settings button, pay-selection
 * container and selection icon in the inflated item view. These fields are what onBindData in
 * TSWalletCardListRecyclerAdapter fills for each card. unbind nulls them and may be called only
 * once.
 */
package com.ixvovo.mmrmtswallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TSWalletCardListRecyclerAdapter$CardHolder_ViewBinding implements Unbinder {
  private TSWalletCardListRecyclerAdapter.CardHolder target;

  public TSWalletCardListRecyclerAdapter$CardHolder_ViewBinding(
      TSWalletCardListRecyclerAdapter.CardHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout, so a row layout must contain
    // all eight views.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.btnOpenBarcode = Utils.findRequiredViewAsType(source, R.id.btn_open_barcode, "field 'btnOpenBarcode'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", LinearLayout.class);
    target.btnSelectCardPay = Utils.findRequiredViewAsType(source, R.id.btn_select_card_pay, "field 'btnSelectCardPay'", RelativeLayout.class);
    // The iv_online_pay view is stored in the field named selectCardPay; the adapter toggles its
    // enabled and selected states.
    target.selectCardPay = Utils.findRequiredViewAsType(source, R.id.iv_online_pay, "field 'selectCardPay'", ImageView.class);
  }

  @Override
  public void unbind() {
    TSWalletCardListRecyclerAdapter.CardHolder target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tvBankName = null;
    target.tvCardNumber = null;
    target.ivCardType = null;
    target.btnOpenBarcode = null;
    target.btnSetting = null;
    target.btnSelectCardPay = null;
    target.selectCardPay = null;
  }
}
