/*
 * Defines the numeric ids of the service-home buttons and an unmodifiable list of all of them.
 * ButtonActionHelper switches on these constants, and BottomButtonIds reuses them.
 */
package com.ixvovo.mmrmservice.button;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ids of the main (list) buttons the service home knows; buttons with other ids are not shown.
 */
public class MainButtonIds {

    public static final int BUTTON_ID_FAQ = 1;
    public static final int BUTTON_ID_SERVICE_TERMS = 2;
    public static final int BUTTON_ID_CUSTOMER_SERVICE = 3;
    public static final int BUTTON_ID_FEEDBACK = 4;
    public static final int BUTTON_ID_RATE_APP = 5;
    public static final int BUTTON_ID_FEEDBACK_EMAIL = 6;
    /**
     * The web view and browser ids sit at 97 and 98, apart from the feature ids 1 to 6.
     */
    public static final int BUTTON_ID_WEB_VIEW = 97;
    public static final int BUTTON_ID_BROWSER = 98;

    /**
     * Wrapped as unmodifiable, so callers of getButtonIdList cannot change the shared list; its
     * order follows the constants.
     */
    private static final List<Integer> BUTTON_ID_LIST = Collections.unmodifiableList(Arrays.asList(
            BUTTON_ID_FAQ, BUTTON_ID_SERVICE_TERMS, BUTTON_ID_CUSTOMER_SERVICE, BUTTON_ID_FEEDBACK,
            BUTTON_ID_RATE_APP, BUTTON_ID_FEEDBACK_EMAIL, BUTTON_ID_WEB_VIEW, BUTTON_ID_BROWSER));

    public static List<Integer> getButtonIdList() {
        return BUTTON_ID_LIST;
    }
}
