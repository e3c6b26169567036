/*
 * Wires the reservation record screen's views to its activity. The constructor looks up twenty
 * layout views under the given root, stores each one in a field of the target, and attaches a
 * click handler to the pay button that calls the activity's btnPay. unbind reverses this by
 * nulling every field and removing the listener, and it can succeed only once per instance. The
 * binding keeps the target and the pay button so that unbind can reach them.
 */
package com.talrevex.wang.rsvn;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnRecordActivity_ViewBinding implements Unbinder {
    private RsvnRecordActivity target;
    /**
     * Held only so unbind can detach the click listener; the pay button itself is not stored in
     * any activity field.
     */
    private View viewBtnPay;

    public RsvnRecordActivity_ViewBinding(final RsvnRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // absent from source or the view has a different type. A layout change that drops or
        // retypes one of these views therefore fails here at bind time, not later in the activity.
        target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
        target.rsvnStatus = Utils.findRequiredViewAsType(source, R.id.rsvn_status, "field 'rsvnStatus'", TextView.class);
        target.rsvno = Utils.findRequiredViewAsType(source, R.id.rsvno, "field 'rsvno'", TextView.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
        target.noteFormView = Utils.findRequiredViewAsType(source, R.id.note_form_view, "field 'noteFormView'", FormView.class);
        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
        target.plansTitle = Utils.findRequiredViewAsType(source, R.id.plans_title, "field 'plansTitle'", TextView.class);
        target.plansContent = Utils.findRequiredViewAsType(source, R.id.plans_content, "field 'plansContent'", TextView.class);
        target.plansCost = Utils.findRequiredViewAsType(source, R.id.plans_cost, "field 'plansCost'", TextView.class);
        target.plansLayout = Utils.findRequiredViewAsType(source, R.id.plans_layout, "field 'plansLayout'", RelativeLayout.class);
        target.dinningFormView = Utils.findRequiredViewAsType(source, R.id.dinning_form_view, "field 'dinningFormView'", FormView.class);
        // findRequiredView is enough here because the pay button is needed only for its listener;
        // the quoted text names the method in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btnPay'");
        viewBtnPay = view;
        // The debouncing listener ignores clicks that arrive right after one it has passed on, so
        // a fast double tap reaches btnPay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPay();
            }
        });
    }

    @Override
    public void unbind() {
        RsvnRecordActivity target = this.target;
        // Because target is cleared first, a second unbind fails with this exception instead of
        // nulling fields on an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mBottomButtonsContainer = null;
        target.storeName = null;
        target.icon = null;
        target.label = null;
        target.date = null;
        target.people = null;
        target.name = null;
        target.amount = null;
        target.payStatus = null;
        target.rsvnStatus = null;
        target.rsvno = null;
        target.tvCountdown = null;
        target.payLayout = null;
        target.noteFormView = null;
        target.tvFooter = null;
        target.plansTitle = null;
        target.plansContent = null;
        target.plansCost = null;
        target.plansLayout = null;
        target.dinningFormView = null;

        // The listener captured the activity through the constructor parameter, not the target
        // field, so it must be removed here for the button to stop holding and calling the
        // activity.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

    }
}
