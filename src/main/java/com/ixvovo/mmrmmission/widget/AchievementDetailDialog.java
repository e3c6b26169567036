/*
 * Builds the dialog from its layout once, in the constructor, and keeps the image, title and date
 * views. setAchievement then fills those views, and it can be called again to show another
 * achievement on the same dialog.
 */
package com.ixvovo.mmrmmission.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;

import java.text.SimpleDateFormat;

/**
 * Shows one achievement: its detail image, title and the date it was reached. A tap anywhere
 * closes it.
 */
public class AchievementDetailDialog extends Dialog {

    private ImageView mAchievementImage;
    private TextView mAchievementTitle;
    private TextView mAchievementDatetime;

    public AchievementDetailDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.mission_view_achievement_detail_dialog, null);
        mAchievementImage = view.findViewById(R.id.achievement_detail_image);
        mAchievementTitle = view.findViewById(R.id.achievement_detail_title);
        mAchievementDatetime = view.findViewById(R.id.achievement_detail_datetime);
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // getWindow can return null, hence the check. The transparent background drops the dialog
        // window's own frame, so only the inflated layout is seen.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setAchievement(MyAchievementBean achievement) {
        // getDetail_image must not return null here, or the call throws before any view is filled.
        ImageHelper.loadImage(getContext(), mAchievementImage, achievement.getDetail_image().getUrl());
        mAchievementTitle.setText(achievement.getTitle());
        // The pattern is read from a string resource, so it can be localised. Utility receives
        // both the server's datetime string and this format, and returns the text that is shown.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getContext().getString(R.string.mission_durationformat));
        mAchievementDatetime.setText(Utility.getDisplayDateFromResponse(getContext(), achievement.getComplete_datetime(), dateFormat));
    }
}
