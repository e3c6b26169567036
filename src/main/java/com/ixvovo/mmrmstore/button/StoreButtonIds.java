package com.ixvovo.mmrmstore.button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ids of the store detail bottom buttons the store module shows: its own (1 call, 2 navigation,
 * 3 menu, 4 store book, 5 email, 6 coupon activities, 98 browser, 99 more) and the ones the app
 * registers for its own handling (addCustomButtonId).
 */
public class StoreButtonIds {

    public static final int BUTTON_ID_CALL = 1;
    public static final int BUTTON_ID_NAVIGATION = 2;
    public static final int BUTTON_ID_MENU = 3;
    public static final int BUTTON_ID_STORE_BOOK = 4;
    public static final int BUTTON_ID_EMAIL = 5;
    public static final int BUTTON_ID_COUPON_ACTIVITY = 6;
    public static final int BUTTON_ID_BROWSER = 98;
    public static final int BUTTON_ID_SUB_LIST = 99;

    private static final List<Integer> BUTTON_ID_LIST = new ArrayList<>(Arrays.asList(
            BUTTON_ID_CALL, BUTTON_ID_NAVIGATION, BUTTON_ID_MENU, BUTTON_ID_STORE_BOOK, BUTTON_ID_EMAIL,
            BUTTON_ID_COUPON_ACTIVITY, BUTTON_ID_BROWSER, BUTTON_ID_SUB_LIST));

    private static final List<Integer> CUSTOM_BUTTON_ID_LIST = new ArrayList<>();

    public static List<Integer> getButtonIdList() {
        List<Integer> idList = new ArrayList<>(BUTTON_ID_LIST);
        idList.addAll(CUSTOM_BUTTON_ID_LIST);
        return idList;
    }

    /**
     * A button id the app handles itself; a click on it is handed to the store detail's intercept
     * route (see StoreButtonActions).
     */
    public static void addCustomButtonId(int buttonId) {
        if (!BUTTON_ID_LIST.contains(buttonId) && !CUSTOM_BUTTON_ID_LIST.contains(buttonId)) {
            CUSTOM_BUTTON_ID_LIST.add(buttonId);
        }
    }

    public static boolean isCustomButtonId(int buttonId) {
        return CUSTOM_BUTTON_ID_LIST.contains(buttonId);
    }
}
