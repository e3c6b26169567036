package com.ixvovo.mmrmpoint.button;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ids of the bottom bar buttons the point detail knows; buttons with other ids are not shown.
 */
public class PointBottomButtonConfig {

    public static final int BUTTON_ID_POINT_INFORMATION = 1;
    public static final int BUTTON_ID_WEB_VIEW = 97;
    public static final int BUTTON_ID_BROWSER = 98;

    private static final List<Integer> BUTTON_ID_LIST = Collections.unmodifiableList(Arrays.asList(
            BUTTON_ID_POINT_INFORMATION, BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER));

    public static List<Integer> getButtonIdList() {
        return BUTTON_ID_LIST;
    }
}
