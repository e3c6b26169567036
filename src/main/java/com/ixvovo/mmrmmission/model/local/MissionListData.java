/*
 * Builds a mission list row from a backend mission bean. It copies the id, feature image URL,
 * title and description, and formats the start and end datetimes into one localized duration
 * string. It also flags whether the mission status is "unopened". Getters replace null text with
 * empty strings, and setters let callers override any value afterwards.
 */
package com.ixvovo.mmrmmission.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

import java.text.SimpleDateFormat;

public class MissionListData
{

    private int missionId;
    private String imageUrl;
    private String missionTitle;
    private String missionDuration;
    private String missionDescription;
    private boolean isUnopened;

    public MissionListData(final Context context, MissionInformationBean data)
    {
        // The pattern comes from a string resource and uses the default locale. A new formatter is
        // made for each row and shared by both date conversions.
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.mission_durationformat));
        this.missionId = data.getMission_id();
        this.imageUrl = data.getFeature_image().getUrl();
        this.missionTitle = data.getTitle();
        // Both datetimes go through Utility.getDisplayDateFromResponse with the same formatter.
        // The results fill the mission_duration string as its first and second arguments, start
        // then end.
        this.missionDuration = context.getString(R.string.mission_duration, Utility.getDisplayDateFromResponse(context, data.getStart_datetime(), dateFormat), Utility.getDisplayDateFromResponse(context, data.getEnd_datetime(), dateFormat));
        this.missionDescription = data.getDescription();
        // TextUtils.equals accepts null, so a missing status simply gives false.
        this.isUnopened = TextUtils.equals(data.getStatus(), "unopened");
    }

    public String getImageUrl()
    {
        return imageUrl == null ? "" : imageUrl;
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

    public String getStatusName(Context context)
    {
        // Only the unopened state has a label; every other status returns an empty string.
        if (isUnopened)
        {
            return context.getString(R.string.mission_unopened);
        }
        return "";
    }

    public boolean isUnopened()
    {
        return isUnopened;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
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

    public void setUnopened(boolean unopened)
    {
        isUnopened = unopened;
    }

}
