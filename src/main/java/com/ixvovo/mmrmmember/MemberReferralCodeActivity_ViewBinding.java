/*
 * Binds MemberReferralCodeActivity's annotated fields to views looked up in the source view, and
 * attaches click listeners that call its three click handlers. unbind reverses both steps and can
 * run only once.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MemberReferralCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as cleared.
     */
    private MemberReferralCodeActivity target;

    /**
     * These keep the three views that carry click listeners, so unbind can detach the listeners
     * later.
     */
    private View view2131296816;
    private View view2131296810;
    private View view2131296551;

    public MemberReferralCodeActivity_ViewBinding(MemberReferralCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field text if the id is absent or the view
        // has the wrong type.
        target.mReferralCodeLogo = Utils.findRequiredViewAsType(source, R.id.referral_codelogo, "field 'mReferralCodeLogo'", ImageView.class);
        target.mReferralForm = Utils.findRequiredViewAsType(source, R.id.referral_form, "field 'mReferralForm'", FormView.class);
        target.mReferralRewardContainer = Utils.findRequiredViewAsType(source, R.id.referral_reward_container, "field 'mReferralRewardContainer'", ConstraintLayout.class);
        // One lookup serves both the field and the click handler; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.referral_my_reward_container, "field 'mReferralMyRewardContainer' and method 'onMyRewardClick'");
        target.mReferralMyRewardContainer = Utils.castView(view, R.id.referral_my_reward_container, "field 'mReferralMyRewardContainer'", LinearLayout.class);
        view2131296816 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks across bound views, so a
        // double tap does not open two reward screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyRewardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.referral_friend_reward_container, "field 'mReferralFriendRewardContainer' and method 'onFriendRewardClick'");
        target.mReferralFriendRewardContainer = Utils.castView(view, R.id.referral_friend_reward_container, "field 'mReferralFriendRewardContainer'", LinearLayout.class);
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendRewardClick();
            }
        });
        target.mReferralCodeRewardNote = Utils.findRequiredViewAsType(source, R.id.refrerral_code_reward_note, "field 'mReferralCodeRewardNote'", TextView.class);
        target.mButtonDivider = Utils.findRequiredView(source, R.id.referral_reward_button_divider, "field 'mButtonDivider'");
        // The share view is bound only for its click method, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.referral_code_share, "method 'onShareClick'");
        view2131296551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        MemberReferralCodeActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReferralCodeLogo = null;
        target.mReferralForm = null;
        target.mReferralRewardContainer = null;
        target.mReferralMyRewardContainer = null;
        target.mReferralFriendRewardContainer = null;
        target.mReferralCodeRewardNote = null;
        target.mButtonDivider = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous click classes.
        view2131296816.setOnClickListener(null);
        view2131296816 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
        view2131296551.setOnClickListener(null);
        view2131296551 = null;
    }
}
