/*
 * Binds the four views of a MemberPortalButtonItem from a source view and clears them on unbind.
 * Every lookup is required, and the binding can be undone only once.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class MemberPortalButtonItem_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the fields were already released.
     */
    private MemberPortalButtonItem target;

    public MemberPortalButtonItem_ViewBinding(MemberPortalButtonItem target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is missing or the view is not
        // a CardView.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", CardView.class);
        target.mMemberPortalButtonTagImage = Utils.findRequiredViewAsType(source, R.id.member_portal_button_tag_image, "field 'mMemberPortalButtonTagImage'", ImageView.class);
        target.mMemberPortalButtonTitle = Utils.findRequiredViewAsType(source, R.id.member_portal_button_title, "field 'mMemberPortalButtonTitle'", TextView.class);
        target.mMemberPortalButtonSubtitle = Utils.findRequiredViewAsType(source, R.id.member_portal_button_subtitle, "field 'mMemberPortalButtonSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberPortalButtonItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the item's references to the views.
        target.mRootLayout = null;
        target.mMemberPortalButtonTagImage = null;
        target.mMemberPortalButtonTitle = null;
        target.mMemberPortalButtonSubtitle = null;
    }
}
