/*
 * Binds the activity's reward list and reward entrance views from the inflated layout, and wires
 * the entrance click to rewardEntranceClick. unbind reverses each binding and detaches the click
 * listener.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MissionProgressRewardActivity_ViewBinding implements Unbinder {
    private MissionProgressRewardActivity activity;

    private View rewardEntranceView;

    public MissionProgressRewardActivity_ViewBinding(MissionProgressRewardActivity activity, View source) {
        this.activity = activity;
        activity.mMilestoneRewardList = Utils.findRequiredViewAsType(source, R.id.milestone_reward_list, "field 'mMilestoneRewardList'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.reward_entrance, "field 'mRewardEntrance' and method 'rewardEntranceClick'");
        activity.mRewardEntrance = Utils.castView(view,R.id.reward_entrance,"field 'mRewardEntrance'",TextView.class);
        rewardEntranceView = view;
        // The debouncing listener suppresses rapid repeat taps, so one burst of taps opens the
        // reward list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.rewardEntranceClick();
            }
        });
    }

    /**
     * Clears the view fields and the click listener. It may be called only once; a second call
     * throws because the activity reference is already null.
     */
    @Override
    public void unbind() {
        MissionProgressRewardActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mMilestoneRewardList = null;
        target.mRewardEntrance = null;
        rewardEntranceView.setOnClickListener(null);
        rewardEntranceView = null;
    }
}
