/*
 * Binds MissionActivity's three views from the inflated layout into its fields and clears them
 * again on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmmission.R;

public class MissionActivity_ViewBinding implements Unbinder {
    private MissionActivity target;

    /**
     * findRequiredViewAsType fails at bind time if an id is missing or the view has another type,
     * and it uses the quoted field name in its message.
     */
    public MissionActivity_ViewBinding(MissionActivity target, View source) {
        this.target = target;

        target.mCategoryTab = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mCategoryTab'", TabLayout.class);
        target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
        target.mFloatingButtonContainer = Utils.findRequiredViewAsType(source, R.id.floating_button_container, "field 'mFloatingButtonContainer'", FrameLayout.class);
    }

    /**
     * Unbinding twice throws. The target reference and all three fields are nulled so that the
     * activity no longer holds the views.
     */
    @Override
    public void unbind() {
        MissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mCategoryTab = null;
        target.mFragmentContainer = null;
        target.mFloatingButtonContainer = null;
    }
}
