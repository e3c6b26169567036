/*
 * Binds the form field by id and wires clicks on the upgrade container to onRegisterClick through
 * a debouncing listener; unbind removes that listener and clears both references.
 */
package com.talrevex.wang.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class MemberUpgradeOptionalActivity_ViewBinding implements Unbinder {
    private MemberUpgradeOptionalActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View upgradeContainerView;

    public MemberUpgradeOptionalActivity_ViewBinding(
            MemberUpgradeOptionalActivity target, View source) {
        this.target = target;

        target.mRegisterOptionalForm = Utils.findRequiredViewAsType(
                source, R.id.upgrade_optional_form, "field 'mRegisterOptionalForm'", FormView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.upgrade_container, "method 'onRegisterClick'");
        upgradeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    public void unbind() {
        MemberUpgradeOptionalActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterOptionalForm = null;

        upgradeContainerView.setOnClickListener(null);
        upgradeContainerView = null;
    }
}
