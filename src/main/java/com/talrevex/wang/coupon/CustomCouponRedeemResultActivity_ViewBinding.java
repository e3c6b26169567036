/*
 * Connects CustomCouponRedeemResultActivity to its layout. The constructor looks up the result
 * form and the three title views by id, and gives each title a DebouncingOnClickListener that
 * calls the matching click handler on the activity. The title views are kept so unbind can later
 * detach those listeners and clear the form field. Unbinding works at most once per instance.
 */
package com.talrevex.wang.coupon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomCouponRedeemResultActivity_ViewBinding implements Unbinder {
  private CustomCouponRedeemResultActivity target;

  private View myCouponView;

  private View useView;

  private View redeemView;

  public CustomCouponRedeemResultActivity_ViewBinding(CustomCouponRedeemResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView lookups throw IllegalStateException, naming the field or method, when
    // the id is absent from source.
    target.mRedeemResultForm = Utils.findRequiredViewAsType(source, R.id.redeem_result_form, "field 'mRedeemResultForm'", FormView.class);
    view = Utils.findRequiredView(source, R.id.redeem_result_title_mycoupon, "method 'myCouponClick'");
    myCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCouponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_result_title_use, "method 'couponUseClick'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_result_title_redeem, "method 'continueRedeemClick'");
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueRedeemClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomCouponRedeemResultActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedeemResultForm = null;

    myCouponView.setOnClickListener(null);
    myCouponView = null;
    useView.setOnClickListener(null);
    useView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
