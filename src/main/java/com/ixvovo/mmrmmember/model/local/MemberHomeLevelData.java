package com.ixvovo.mmrmmember.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmember.R;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;

import java.text.SimpleDateFormat;

/**
 * Level part of the member home: current and next level (ids, names once loaded, whether their end
 * date is hidden), the end date of the current level, the progress shown in the header and the
 * level type (which case of upgrade or renewal the progress stands for, see
 * MemberHomeActivity.bindLevelSummary).
 */
public class MemberHomeLevelData {

    private int levelType;
    private LevelSummaryProgressBean newLevelProgressBean;
    private int currentLevelId;
    private String currentLevelName;
    private boolean hideCurrentLevelEndDatetime;
    private String levelEndDatetime;
    private int nextLevelId;
    private String nextLevelName;
    private boolean hideNextLevelEndDatetime;

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    /**
     * Never null: an unset progress reads as an empty bean.
     */
    public LevelSummaryProgressBean getNewLevelProgressBean() {
        return newLevelProgressBean == null ? new LevelSummaryProgressBean() : newLevelProgressBean;
    }

    public void setNewLevelProgressBean(LevelSummaryProgressBean newLevelProgressBean) {
        this.newLevelProgressBean = newLevelProgressBean;
    }

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName == null ? "" : currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    public boolean isHideCurrentLevelEndDatetime() {
        return hideCurrentLevelEndDatetime;
    }

    public void setHideCurrentLevelEndDatetime(boolean hideCurrentLevelEndDatetime) {
        this.hideCurrentLevelEndDatetime = hideCurrentLevelEndDatetime;
    }

    /**
     * The end date of the current level in the display pattern of the g_info_levelenddate string;
     * "" while no date is set.
     */
    public String getLevelEndDatetime(Context context) {
        if (TextUtils.isEmpty(levelEndDatetime)) {
            return "";
        }
        SimpleDateFormat displayFormat = new SimpleDateFormat(context.getString(R.string.g_info_levelenddate));
        return Utility.getDisplayDateFromResponse(context, levelEndDatetime, displayFormat);
    }

    /**
     * The date as the response gives it ("yyyy-MM-dd HH:mm:ss").
     */
    public void setLevelEndDatetime(String levelEndDatetime) {
        this.levelEndDatetime = levelEndDatetime;
    }

    public int getNextLevelId() {
        return nextLevelId;
    }

    public void setNextLevelId(int nextLevelId) {
        this.nextLevelId = nextLevelId;
    }

    public String getNextLevelName() {
        return nextLevelName == null ? "" : nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public void setHideNextLevelEndDatetime(boolean hideNextLevelEndDatetime) {
        this.hideNextLevelEndDatetime = hideNextLevelEndDatetime;
    }
}
