/*
 * Connects the activity's four @BindView fields to views found under the given root view, and sets
 * them back to null on unbind. ButterKnife's findRequiredViewAsType throws if a view id is missing
 * or the view has the wrong type, so the layout must contain all four.
 */
package com.ixvovo.mmrmlevel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberLevelInformationActivity_ViewBinding implements Unbinder {
    private MemberLevelInformationActivity target;

    public MemberLevelInformationActivity_ViewBinding(MemberLevelInformationActivity target, View source) {
        this.target = target;

        target.mLevelInformationUpgradeForm = Utils.findRequiredViewAsType(source, R.id.level_information_upgrade_form, "field 'mLevelInformationUpgradeForm'", FormView.class);
        target.mLevelInformationRenewForm = Utils.findRequiredViewAsType(source, R.id.level_information_renew_form, "field 'mLevelInformationRenewForm'", FormView.class);
        target.mLevelInformationUpgradeHeader = Utils.findRequiredViewAsType(source, R.id.level_information_upgrade_header, "field 'mLevelInformationUpgradeHeader'", TextView.class);
        target.mLevelInformationRenewHeader = Utils.findRequiredViewAsType(source, R.id.level_information_renew_header, "field 'mLevelInformationRenewHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberLevelInformationActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity no longer hold references to the views after
        // unbinding.
        target.mLevelInformationUpgradeForm = null;
        target.mLevelInformationRenewForm = null;
        target.mLevelInformationUpgradeHeader = null;
        target.mLevelInformationRenewHeader = null;
    }
}
