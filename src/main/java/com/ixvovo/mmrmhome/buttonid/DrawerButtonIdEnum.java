package com.ixvovo.mmrmhome.buttonid;

import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the home side menu: 1-39 as HomeButtonIdManager.homeDrawerItemClick handles them,
 * 98 (browser) and 99 (a level-1 button holding sub buttons, opened by HomeDrawerBuilder).
 */
public class DrawerButtonIdEnum {

    public static final int FIRST_FUNCTION_ID = 1;
    public static final int LAST_FUNCTION_ID = 39;
    public static final int BROWSER = 98;
    public static final int SUB_BUTTONS = 99;

    public static Set<Integer> getButtonIdList() {
        Set<Integer> ids = new HashSet<>();
        for (int id = FIRST_FUNCTION_ID; id <= LAST_FUNCTION_ID; id++) {
            ids.add(id);
        }
        ids.add(BROWSER);
        ids.add(SUB_BUTTONS);
        return ids;
    }
}
