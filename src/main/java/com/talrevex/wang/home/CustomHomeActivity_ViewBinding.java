/*
 * Binds CustomHomeActivity to its layout with ButterKnife. The constructor looks up seven views
 * and assigns them to the activity's fields, then attaches debounced click listeners that forward
 * taps on six containers to the matching activity methods. unbind reverses this once, nulling the
 * fields and detaching the listeners; a second call throws.
 */
package com.talrevex.wang.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomHomeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private CustomHomeActivity target;

    /**
     * The six container views are kept only so unbind can remove their listeners from the same
     * instances.
     */
    private View memberCardView;

    private View brandView;

    private View couponActivityView;

    private View myReservationView;

    private View myCouponView;

    private View myPointView;

    public CustomHomeActivity_ViewBinding(final CustomHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // type; the quoted text names the member in that error message.
        target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
        target.mHomeADForm = Utils.findRequiredViewAsType(source, R.id.home_ad_form, "field 'mHomeADForm'", FormView.class);
        target.mHomeInfoMyCoupon = Utils.findRequiredViewAsType(source, R.id.home_mycoupon, "field 'mHomeInfoMyCoupon'", TextView.class);
        target.mHomeInfoMyReservation = Utils.findRequiredViewAsType(source, R.id.home_myreservation, "field 'mHomeInfoMyReservation'", TextView.class);
        target.mHomeInfoMyPointTitle = Utils.findRequiredViewAsType(source, R.id.home_mypoint_title, "field 'mHomeInfoMyPointTitle'", TextView.class);
        target.mHomeInfoMyPoint = Utils.findRequiredViewAsType(source, R.id.home_mypoint, "field 'mHomeInfoMyPoint'", TextView.class);
        target.mHomeMissionForm = Utils.findRequiredViewAsType(source, R.id.home_mission_form, "field 'mHomeMissionForm'", FormView.class);
        // One local variable is reused for each clickable container; it is stored in its field
        // before the listener is set, so the same view can be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.home_member_card_container, "method 'memberCardClick'");
        memberCardView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls memberCardClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.memberCardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_brand_container, "method 'brandClick'");
        brandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.brandClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_couponactivity_container, "method 'couponActivityClick'");
        couponActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.couponActivityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_my_reservation_container, "method 'myReservationClick'");
        myReservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myReservationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_my_coupon_container, "method 'myCouponClick'");
        myCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myCouponClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_my_point_container, "method 'myPointClick'");
        myPointView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myPointClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before anything else makes a second unbind hit the exception
        // instead of touching fields that are already null.
        CustomHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even if the activity
        // object lives on.
        target.mBottomButtonsContainer = null;
        target.mHomeADForm = null;
        target.mHomeInfoMyCoupon = null;
        target.mHomeInfoMyReservation = null;
        target.mHomeInfoMyPointTitle = null;
        target.mHomeInfoMyPoint = null;
        target.mHomeMissionForm = null;

        // Removing each listener breaks the link from the view back to the target captured by the
        // anonymous listener.
        memberCardView.setOnClickListener(null);
        memberCardView = null;
        brandView.setOnClickListener(null);
        brandView = null;
        couponActivityView.setOnClickListener(null);
        couponActivityView = null;
        myReservationView.setOnClickListener(null);
        myReservationView = null;
        myCouponView.setOnClickListener(null);
        myCouponView = null;
        myPointView.setOnClickListener(null);
        myPointView = null;
    }
}
