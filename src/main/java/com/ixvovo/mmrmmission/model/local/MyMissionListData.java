/*
 * Builds a mission row from a backend mission bean with id, title, description and a localized
 * duration text formed from the start and end datetimes. Progress and complete counts are not read
 * from the bean. They stay 0 until setProgress and setComplete are called, and getProgressText
 * formats them into a localized progress string.
 */
package com.ixvovo.mmrmmission.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

import java.text.SimpleDateFormat;

public class MyMissionListData
{

    private int missionId;
    private String missionTitle;
    private String missionDuration;
    private String missionDescription;
    private int progress;
    private int complete;

    public MyMissionListData(Context context, MissionInformationBean data)
    {
        // Uses the same formatter setup as the mission list rows: a pattern from a string resource
        // with the default locale, shared by both dates.
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.mission_durationformat));
        this.missionId = data.getMission_id();
        this.missionTitle = data.getTitle();
        // The start and end display dates fill the mission_duration string's first and second
        // arguments, in that order.
        this.missionDuration = context.getString(R.string.mission_duration,
                Utility.getDisplayDateFromResponse(context, data.getStart_datetime(), dateFormat),
                Utility.getDisplayDateFromResponse(context, data.getEnd_datetime(), dateFormat));
        this.missionDescription = data.getDescription();
    }

    public int getComplete()
    {
        return complete;
    }

    public String getMissionDescription()
    {
        return missionDescription == null ? "" : missionDescription;
    }

    public String getMissionDuration()
    {
        return missionDuration == null ? "" : missionDuration;
    }

    public int getMissionId()
    {
        return missionId;
    }

    public String getMissionTitle()
    {
        return missionTitle == null ? "" : missionTitle;
    }

    public int getProgress()
    {
        return progress;
    }

    public String getProgressText(Context context)
    {
        // Passes progress first and complete second to g_mission_progressformat. If neither setter
        // was called, both are 0. Example: progress 2 and complete 5 fill the format as 2, then 5.
        return context.getString(R.string.g_mission_progressformat, this.getProgress(), this.getComplete());
    }

    public void setComplete(int complete)
    {
        this.complete = complete;
    }

    public void setMissionDescription(String missionDescription)
    {
        this.missionDescription = missionDescription;
    }

    public void setMissionDuration(String missionDuration)
    {
        this.missionDuration = missionDuration;
    }

    public void setMissionId(int missionId)
    {
        this.missionId = missionId;
    }

    public void setMissionTitle(String missionTitle)
    {
        this.missionTitle = missionTitle;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }
}
