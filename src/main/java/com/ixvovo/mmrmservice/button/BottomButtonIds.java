package com.ixvovo.mmrmservice.button;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ids of the bottom bar buttons the service home knows (same meanings as MainButtonIds); buttons
 * with other ids are not shown.
 */
public class BottomButtonIds {

    private static final List<Integer> BUTTON_ID_LIST = Collections.unmodifiableList(Arrays.asList(
            MainButtonIds.BUTTON_ID_FAQ, MainButtonIds.BUTTON_ID_SERVICE_TERMS,
            MainButtonIds.BUTTON_ID_CUSTOMER_SERVICE, MainButtonIds.BUTTON_ID_FEEDBACK,
            MainButtonIds.BUTTON_ID_RATE_APP, MainButtonIds.BUTTON_ID_FEEDBACK_EMAIL,
            MainButtonIds.BUTTON_ID_WEB_VIEW, MainButtonIds.BUTTON_ID_BROWSER));

    public static List<Integer> getButtonIdList() {
        return BUTTON_ID_LIST;
    }
}
