/*
 * Wires the result activity's views: it looks up the form by id into the activity's field and
 * attaches click listeners to three title views, each of which calls one of the activity's handler
 * methods. Every lookup is required, so a layout that lacks one of these ids fails at bind time
 * and the error quotes the field or method name. unbind reverses all of this once.
 */
package com.ixvovo.mmrmcouponactivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class CouponRedeemResultActivity_ViewBinding implements Unbinder {
    private CouponRedeemResultActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View myCouponView;

    private View couponUseView;

    private View continueRedeemView;

    public CouponRedeemResultActivity_ViewBinding(final CouponRedeemResultActivity target, View source) {
        this.target = target;

        View view;
        target.mRedeemResultForm = Utils.findRequiredViewAsType(source, R.id.redeem_result_form, "field 'mRedeemResultForm'", FormView.class);
        view = Utils.findRequiredView(source, R.id.redeem_result_title_mycoupon, "method 'myCouponClick'");
        myCouponView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so the handler runs once for a burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myCouponClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.redeem_result_title_use, "method 'couponUseClick'");
        couponUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.couponUseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.redeem_result_title_redeem, "method 'continueRedeemClick'");
        continueRedeemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueRedeemClick();
            }
        });
    }

    @Override
    public void unbind() {
        CouponRedeemResultActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRedeemResultForm = null;

        // Clearing the listeners releases the anonymous classes, which hold a reference to the
        // activity.
        myCouponView.setOnClickListener(null);
        myCouponView = null;
        couponUseView.setOnClickListener(null);
        couponUseView = null;
        continueRedeemView.setOnClickListener(null);
        continueRedeemView = null;
    }
}
