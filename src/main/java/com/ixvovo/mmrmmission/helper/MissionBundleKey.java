package com.ixvovo.mmrmmission.helper;

/**
 * Bundle keys and tab indices shared by the mission screens and the routes that open them.
 */
public class MissionBundleKey {

    /**
     * Tab values passed under MISSION_TAB_PRESELECT to the mission list route.
     */
    public static final int CATEGORY_MISSION_LIST = 0;

    public static final int CATEGORY_MY_MISSION = 1;

    public static final int CATEGORY_ACHIEVEMENT = 2;


    // keyData task detail id
    public static final String TASK_DETAIL_TASK_ID = "task_detail_task_id";

    public static final String TASK_DETAIL_MY_TASK_HISTORY = "task_detail_my_task_history";

    public static final String TASK_DETAIL_TASK_INFORMATION = "task_detail_task_information";

    // keyData mission detail id
    public static final String MISSION_DETAIL_MISSION_ID = "mission_detail_mission_id";

    /**
     * The key string reads "mission_information", not "mission_data". Senders and readers should
     * use this constant, not the literal.
     */
    public static final String MISSION_DETAIL_MISSION_DATA = "mission_detail_mission_information";

    // Preselect index
    public static final String MISSION_TAB_PRESELECT = "mission_tab_preselect";

    // keyData mission id for mission progress reward view
    public static final String MISSION_PROGRESS_REWARD_MISSION_ID = "mission_progress_reward_mission_id";

    // keyData milestone id for mission progress reward view
    public static final String MISSION_PROGRESS_REWARD_MILESTONE_ID = "mission_progress_reward_milestone_id";

    // keyData milestone reward id for mission progress reward view
    public static final String MISSION_PROGRESS_REWARD_MILESTONE_REWARD_ID = "mission_progress_reward_milestone_reward_id";
}
