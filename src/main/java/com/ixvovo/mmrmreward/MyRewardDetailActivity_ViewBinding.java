/*
 * Butter Knife binding for MyRewardDetailActivity. The constructor looks up each required view by
 * id in source, casts it and stores it in the matching activity field. It also hooks the redeem
 * button to btnRedeem through a debouncing click listener. unbind reverses this by nulling those
 * fields and the listener, and may run only once.
 */
package com.ixvovo.mmrmreward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MyRewardDetailActivity_ViewBinding implements Unbinder {
    private MyRewardDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View btnRedeemView;

    public MyRewardDetailActivity_ViewBinding(final MyRewardDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRewardTitle = Utils.findRequiredViewAsType(source, R.id.reward_title, "field 'mRewardTitle'", TextView.class);
        target.mRewardSubtitle = Utils.findRequiredViewAsType(source, R.id.reward_subtitle, "field 'mRewardSubtitle'", TextView.class);
        target.mRewardForm = Utils.findRequiredViewAsType(source, R.id.reward_form, "field 'mRewardForm'", FormView.class);
        target.mCouponInfoForm = Utils.findRequiredViewAsType(source, R.id.coupon_info_form, "field 'mCouponInfoForm'", FormView.class);
        target.mPointInfoForm = Utils.findRequiredViewAsType(source, R.id.point_info_form, "field 'mPointInfoForm'", FormView.class);
        target.mRemarkForm = Utils.findRequiredViewAsType(source, R.id.remark_form, "field 'mRemarkForm'", FormView.class);
        // Found once as a plain View so that it serves both the mBtnRedeem cast and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'mBtnRedeem' and method 'btnRedeem'");
        target.mBtnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'mBtnRedeem'", TextView.class);
        btnRedeemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRedeem();
            }
        });
    }

    @Override
    public void unbind() {
        MyRewardDetailActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRewardTitle = null;
        target.mRewardSubtitle = null;
        target.mRewardForm = null;
        target.mCouponInfoForm = null;
        target.mPointInfoForm = null;
        target.mRemarkForm = null;
        target.mBtnRedeem = null;

        btnRedeemView.setOnClickListener(null);
        btnRedeemView = null;
    }
}
