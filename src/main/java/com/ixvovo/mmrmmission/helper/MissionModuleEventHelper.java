/*
 * Singleton that relays user actions in the mission module to one registered callback. Screens
 * call the helper's methods, and each method checks for a callback and passes its arguments
 * through unchanged. Until setMissionModuleEventCallback has been called, or after it has been
 * given null, every call does nothing.
 */
package com.ixvovo.mmrmmission.helper;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

/**
 * Forwards the mission module's user events to the event callback the app registers; without one
 * they are dropped.
 */
public class MissionModuleEventHelper {

    /**
     * volatile so that a thread reading the instance outside the lock sees it fully constructed;
     * the double-checked getInstance below needs this.
     */
    private volatile static MissionModuleEventHelper sInstance;

    /**
     * Holds only one callback at a time. It is read without a lock by every relay method.
     */
    private MissionModuleEventCallback mMissionModuleEventCallback;

    /**
     * Double-checked locking: the first null test avoids locking once the instance exists, and the
     * second test inside the lock stops two threads that race past the first test from creating
     * two instances.
     */
    public static MissionModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback. Passing null turns every relay method into a no-op.
     */
    public void setMissionModuleEventCallback(MissionModuleEventCallback missionModuleEventCallback) {
        mMissionModuleEventCallback = missionModuleEventCallback;
    }

    /**
     * Each relay method tests for a callback first, so a call made before registration is dropped
     * and is not queued.
     */
    public void openMissionList() {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.openMissionList();
        }
    }

    public void openMyMission() {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.openMyMission();
        }
    }

    public void openMyAchievement() {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.openMyAchievement();
        }
    }

    public void missionClickMission(MissionInformationBean missionInformationBean) {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.missionClickMission(missionInformationBean);
        }
    }

    public void missionClickDetailInformation(MissionDetailData missionDetailData) {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.missionClickDetailInformation(missionDetailData);
        }
    }

    /**
     * itemIndex and sectionIndex are passed on unchecked. Their range is left to the callback.
     */
    public void missionClickProgressReward(MissionDetailData missionDetailData, int itemIndex, int sectionIndex) {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.missionClickProgressReward(missionDetailData, itemIndex, sectionIndex);
        }
    }

    public void missionClickTask(MissionDetailData missionDetailData, int taskType) {
        if (mMissionModuleEventCallback != null) {
            mMissionModuleEventCallback.missionClickTask(missionDetailData, taskType);
        }
    }

    public interface MissionModuleEventCallback {
        void openMissionList();

        void openMyMission();

        void openMyAchievement();

        void missionClickMission(MissionInformationBean missionInformationBean);

        void missionClickDetailInformation(MissionDetailData missionDetailData);

        void missionClickProgressReward(MissionDetailData missionDetailData, int itemIndex, int sectionIndex);

        void missionClickTask(MissionDetailData missionDetailData, int taskType);
    }
}
