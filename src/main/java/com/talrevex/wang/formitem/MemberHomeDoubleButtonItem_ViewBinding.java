/*
 * Fills the view fields of a MemberHomeDoubleButtonItem from a source view and clears them again.
 * The constructor looks up each id under the source and assigns it to the matching field. unbind
 * releases the target and nulls every field, and it can succeed only once per binding.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class MemberHomeDoubleButtonItem_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fields; it is null after unbind, which marks the binding as
     * spent.
     */
    private MemberHomeDoubleButtonItem target;

    public MemberHomeDoubleButtonItem_ViewBinding(MemberHomeDoubleButtonItem target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // under source or the view has another class, so a layout change fails here at bind time.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        // The spacing field is a plain View, so no cast is needed.
        target.mButtonSpacing = Utils.findRequiredView(source, R.id.button_spacing, "field 'mButtonSpacing'");
        target.mLeftButtonContainer = Utils.findRequiredViewAsType(source, R.id.left_button_container, "field 'mLeftButtonContainer'", LinearLayout.class);
        target.mLeftTitle = Utils.findRequiredViewAsType(source, R.id.left_button_title, "field 'mLeftTitle'", TextView.class);
        target.mLeftSubtitle = Utils.findRequiredViewAsType(source, R.id.left_button_subtitle, "field 'mLeftSubtitle'", TextView.class);
        target.mRightButtonContainer = Utils.findRequiredViewAsType(source, R.id.right_button_container, "field 'mRightButtonContainer'", LinearLayout.class);
        target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.right_button_title, "field 'mRightTitle'", TextView.class);
        target.mRightSubtitle = Utils.findRequiredViewAsType(source, R.id.right_button_subtitle, "field 'mRightSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberHomeDoubleButtonItem target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mButtonSpacing = null;
        target.mLeftButtonContainer = null;
        target.mLeftTitle = null;
        target.mLeftSubtitle = null;
        target.mRightButtonContainer = null;
        target.mRightTitle = null;
        target.mRightSubtitle = null;
    }
}
