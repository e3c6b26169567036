/*
 * Defines the numeric ids of the setting-home buttons and exposes them as one unmodifiable list.
 * SettingButtonActions switches on these same constants.
 */
package com.ixvovo.mmrmsetting.button;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ids of the setting home buttons; buttons with other ids are not shown.
 */
public class SettingButtonRules {

    public static final int BUTTON_ID_MEMBER_PROFILE = 1;
    public static final int BUTTON_ID_UPDATE_PASSWORD = 2;
    public static final int BUTTON_ID_WALLET_SETTING = 3;
    public static final int BUTTON_ID_TAPPAY_SETTING = 4;
    public static final int BUTTON_ID_SERVICE_TERMS = 5;
    /**
     * Web view and browser keep 97 and 98, as on the service home, while the ids from 1 upward
     * differ in meaning.
     */
    public static final int BUTTON_ID_WEB_VIEW = 97;
    public static final int BUTTON_ID_BROWSER = 98;

    /**
     * Unmodifiable, so callers of getButtonIdList cannot alter the shared list; its order follows
     * the constants.
     */
    private static final List<Integer> BUTTON_ID_LIST = Collections.unmodifiableList(Arrays.asList(
            BUTTON_ID_MEMBER_PROFILE, BUTTON_ID_UPDATE_PASSWORD, BUTTON_ID_WALLET_SETTING,
            BUTTON_ID_TAPPAY_SETTING, BUTTON_ID_SERVICE_TERMS, BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER));

    public static List<Integer> getButtonIdList() {
        return BUTTON_ID_LIST;
    }
}
