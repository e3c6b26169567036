package com.ixvovo.mmrmmission.helper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvovo.mmrmmission.view.MissionDetailFragment;
import com.ixvovo.mmrmmission.view.MissionInformationFragment;
import com.ixvovo.mmrmmission.view.MissionListFragment;
import com.ixvovo.mmrmmission.view.MyAchievementFragment;
import com.ixvovo.mmrmmission.view.MyMissionListFragment;
import com.ixvovo.mmrmmission.view.TaskInformationFragment;
import com.ixvovo.mmrmmission.view.TaskProgressFragment;

import java.util.Map;

/**
 * The routes of the mission module's fragments (the mission_router_fragment_* paths), which MissionActivity,
 * MissionDetailActivity and TaskDetailActivity open by route. arouter-compiler 1.5.2 takes no androidx fragment, so
 * the app adds them to ARouter at start (ARouter.addRouteGroup) as the compiler adds the screens' routes.
 */
public class MissionFragmentRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, MissionListFragment.class, "/mission/fragment_mission_list");
        put(atlas, MyMissionListFragment.class, "/mission/fragment_my_mission");
        put(atlas, MyAchievementFragment.class, "/mission/fragment_my_achievement");
        put(atlas, MissionDetailFragment.class, "/mission/fragment_mission_detail");
        put(atlas, MissionInformationFragment.class, "/mission/fragment_mission_information");
        put(atlas, TaskInformationFragment.class, "/mission/fragment_task_information");
        put(atlas, TaskProgressFragment.class, "/mission/fragment_task_progress");
    }

    private static void put(Map<String, RouteMeta> atlas, Class<?> fragment, String path) {
        atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, fragment, path, "mission", null, -1, Integer.MIN_VALUE));
    }
}
