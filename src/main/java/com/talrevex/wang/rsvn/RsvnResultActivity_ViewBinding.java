/*
 * Binds the reservation result screen. The constructor stores the form view in the activity's
 * field and attaches debounced click listeners to the calendar, share and history buttons, each
 * calling the matching activity method. unbind clears the field and detaches all three listeners,
 * and it throws if called a second time.
 */
package com.talrevex.wang.rsvn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class RsvnResultActivity_ViewBinding implements Unbinder {
    private RsvnResultActivity target;
    /**
     * The three buttons are kept only so unbind can remove their listeners; the activity has no
     * fields for them.
     */
    private View viewBtnCalendar;
    private View viewBtnShare;
    private View viewBtnRecord;

    public RsvnResultActivity_ViewBinding(final RsvnResultActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if R.id.result_form is missing from source or is not a FormView.
        target.mResultForm = Utils.findRequiredViewAsType(source, R.id.result_form, "field 'mResultForm'", FormView.class);
        view = Utils.findRequiredView(source, R.id.btn_calendar, "method 'btnCalendar'");
        viewBtnCalendar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCalendar();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'btnShare'");
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "method 'btnRecord'");
        viewBtnRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRecord();
            }
        });
    }

    @Override
    public void unbind() {
        RsvnResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mResultForm = null;

        // Each listener captured the activity through the constructor parameter, so removing it is
        // what stops the buttons from holding and calling the activity.
        viewBtnCalendar.setOnClickListener(null);
        viewBtnCalendar = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
        viewBtnRecord.setOnClickListener(null);
        viewBtnRecord = null;

    }
}
