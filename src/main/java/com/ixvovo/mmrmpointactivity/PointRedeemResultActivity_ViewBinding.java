/*
 * Connects PointRedeemResultActivity to its layout: the form view goes into mRedeemResultForm and
 * three button views get click listeners that call the activity's handlers. The button views are
 * kept so unbind can remove those listeners, and unbind works once per binding.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class PointRedeemResultActivity_ViewBinding implements Unbinder {
    private PointRedeemResultActivity target;

    private View myPointButton;
    private View useButton;
    private View redeemButton;

    public PointRedeemResultActivity_ViewBinding(PointRedeemResultActivity target, View source) {
        this.target = target;

        target.mRedeemResultForm = Utils.findRequiredViewAsType(source, R.id.redeem_result_form, "field 'mRedeemResultForm'", FormView.class);
        View view;
        // Each button lookup fails with the quoted method name if the layout lacks that id.
        view = Utils.findRequiredView(source, R.id.redeem_result_title_mypoint, "method 'myPointClick'");
        myPointButton = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap navigates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myPointClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.redeem_result_title_use, "method 'pointUseClick'");
        useButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pointUseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.redeem_result_title_redeem, "method 'continueRedeemClick'");
        redeemButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueRedeemClick();
            }
        });
    }

    @Override
    public void unbind() {
        PointRedeemResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRedeemResultForm = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        myPointButton.setOnClickListener(null);
        myPointButton = null;
        useButton.setOnClickListener(null);
        useButton = null;
        redeemButton.setOnClickListener(null);
        redeemButton = null;
    }
}
