/*
 * Connects a HomeMissionPage's root layout and image fields to the views under a source view, and
 * nulls both on unbind.
 */
package com.talrevex.wang.formitem;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wowprimeapp.app.R;

public class HomeMissionPage_ViewBinding implements Unbinder {
    private HomeMissionPage target;

    public HomeMissionPage_ViewBinding(HomeMissionPage target, View source) {
        this.target = target;

        // The root must be a ConstraintLayout, because setImageDimenRatio casts the image's layout
        // params to ConstraintLayout params.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.mission_image, "field 'mImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeMissionPage target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mImage = null;
    }
}
