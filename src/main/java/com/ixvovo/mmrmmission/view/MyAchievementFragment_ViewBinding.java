/*
 * Connects MyAchievementFragment's mAchievementList field to the achievement_list view in the
 * given layout, failing if that view is missing or has the wrong type, and clears the field again
 * on unbind.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.R;

public class MyAchievementFragment_ViewBinding implements Unbinder {

    private MyAchievementFragment target;

    public MyAchievementFragment_ViewBinding(MyAchievementFragment target, View source) {
        this.target = target;
        target.mAchievementList = Utils.findRequiredViewAsType(source, R.id.achievement_list, "field 'mAchievementList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyAchievementFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAchievementList = null;
    }
}
