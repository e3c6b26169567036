package com.ixvovo.mmrmpointactivity.helper;

/**
 * Flags shared between the point activity screens. POINT_ACTIVITY_LIST_REFRESH is set after a
 * redeem so the list reloads when it is shown again, and cleared by the list.
 */
public class PointActivityController {

    public static boolean POINT_ACTIVITY_LIST_REFRESH = false;

    private PointActivityController() {
    }
}
