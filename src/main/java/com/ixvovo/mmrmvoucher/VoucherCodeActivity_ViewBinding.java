/*
 * Looks up each view that VoucherCodeActivity needs inside the source view and assigns it to the
 * activity's fields. The view_type view serves as both the mViewTypeText field and the click
 * target for viewTypeClick, through a debouncing listener. unbind nulls every field and detaches
 * that listener, and a second unbind call throws IllegalStateException.
 */
package com.ixvovo.mmrmvoucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class VoucherCodeActivity_ViewBinding implements Unbinder {
  private VoucherCodeActivity target;

  /**
   * Kept separately so that unbind can still remove the click listener after it has nulled the
   * activity's mViewTypeText field.
   */
  private View viewTypeView;

  public VoucherCodeActivity_ViewBinding(VoucherCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    target.mBrandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'mBrandImage'", ImageView.class);
    // The view is looked up once as a plain View and then cast, because the same view is both a
    // field and a click target. The description string names both uses, so the error for a missing
    // view mentions each of them.
    view = Utils.findRequiredView(source, R.id.view_type, "field 'mViewTypeText' and method 'viewTypeClick'");
    target.mViewTypeText = Utils.castView(view, R.id.view_type, "field 'mViewTypeText'", TextView.class);
    viewTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewTypeClick();
      }
});
    target.mTicketTitle = Utils.findRequiredViewAsType(source, R.id.ticket_title, "field 'mTicketTitle'", TextView.class);
    target.mTicketDuration = Utils.findRequiredViewAsType(source, R.id.ticket_duration, "field 'mTicketDuration'", TextView.class);
    target.mBarcodePager = Utils.findRequiredViewAsType(source, R.id.barcode_pager, "field 'mBarcodePager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    VoucherCodeActivity target = this.target;
    // A null target marks bindings that were already cleared. Throwing here keeps unbind to a
    // single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mBrandImage = null;
    target.mViewTypeText = null;
    target.mTicketTitle = null;
    target.mTicketDuration = null;
    target.mBarcodePager = null;
    target.mPagerIndicator = null;

    viewTypeView.setOnClickListener(null);
    viewTypeView = null;
  }
}
