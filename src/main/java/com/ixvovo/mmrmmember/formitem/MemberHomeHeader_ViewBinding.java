/*
 * Connects a MemberHomeHeader by id to its photo area, picture, two information containers and
 * nested level form, and disconnects them on unbind.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmember.R;
import com.ixvovo.wmaformview.FormView;

public class MemberHomeHeader_ViewBinding implements Unbinder {

    private MemberHomeHeader target;

    public MemberHomeHeader_ViewBinding(MemberHomeHeader target, View source) {
        this.target = target;

        // Each view is required under the given root; a missing id or a wrong type stops binding
        // with an error naming the field.
        target.mHeaderPhoto = Utils.findRequiredViewAsType(source, R.id.header_photo_image, "field 'mHeaderPhoto'", RelativeLayout.class);
        target.mHeaderPic = Utils.findRequiredViewAsType(source, R.id.header_pic, "field 'mHeaderPic'", ImageView.class);
        target.mHeaderLeftInformation = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'mHeaderLeftInformation'", RelativeLayout.class);
        target.mHeaderRightInformation = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'mHeaderRightInformation'", RelativeLayout.class);
        target.mHeaderLevelForm = Utils.findRequiredViewAsType(source, R.id.header_level_form, "field 'mHeaderLevelForm'", FormView.class);
    }

    @Override
    public void unbind() {
        MemberHomeHeader target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a repeated unbind throw; nulling the five fields then drops
        // the header's view references.
        this.target = null;

        target.mHeaderPhoto = null;
        target.mHeaderPic = null;
        target.mHeaderLeftInformation = null;
        target.mHeaderRightInformation = null;
        target.mHeaderLevelForm = null;
    }
}
