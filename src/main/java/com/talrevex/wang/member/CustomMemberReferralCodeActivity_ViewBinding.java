/*
 * Binds the activity's four view fields to views found by id in the given source view, failing if
 * any view is missing or of the wrong type; unbind clears the fields and may run only once.
 */
package com.talrevex.wang.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;
import com.wowprimeapp.app.R;

public class CustomMemberReferralCodeActivity_ViewBinding implements Unbinder {
    private CustomMemberReferralCodeActivity target;

    public CustomMemberReferralCodeActivity_ViewBinding(
            CustomMemberReferralCodeActivity target, View source) {
        this.target = target;

        target.mReferralCodeLogo = Utils.findRequiredViewAsType(
                source, R.id.referral_codelogo, "field 'mReferralCodeLogo'", ImageView.class);
        target.mReferralForm = Utils.findRequiredViewAsType(
                source, R.id.referral_form, "field 'mReferralForm'", FormView.class);
        target.mAccessoryForm = Utils.findRequiredViewAsType(
                source, R.id.accessory_form, "field 'mAccessoryForm'", LinearLayout.class);
        target.mRemarkForm = Utils.findRequiredViewAsType(
                source, R.id.remark_form, "field 'mRemarkForm'", FormView.class);
    }

    @Override
    public void unbind() {
        CustomMemberReferralCodeActivity target = this.target;
        // A second unbind throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReferralCodeLogo = null;
        target.mReferralForm = null;
        target.mAccessoryForm = null;
        target.mRemarkForm = null;
    }
}
