/*
 * Names the home main button ids as int constants, and getButtonIdList gathers all 23 of them into
 * one set.
 */
package com.ixvovo.mmrmhome.buttonid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the home main buttons that HomeButtonIdManager.bottomButtonsItemClick handles:
 * 1-21, 98 (browser) and 99 (sub-button popup).
 */
public class HomeBottomButtonIdEnum {

    public static final int BRAND = 1;
    public static final int NEWS = 2;
    public static final int COUPON_ACTIVITY = 3;
    public static final int MEMBER_HOME = 4;
    public static final int POINT_ACTIVITY = 5;
    public static final int TRANSACTION_HISTORY = 6;
    public static final int MY_POINT = 7;
    public static final int MY_COUPON = 8;
    public static final int POINT_DETAIL = 9;
    public static final int STORE = 10;
    public static final int MENU = 11;
    public static final int VOUCHER_ACTIVITY = 12;
    public static final int EDM = 13;
    public static final int MESSAGE = 14;
    public static final int SERVICE = 15;
    public static final int SHOP_SERVICE = 16;
    public static final int SHOP_ORDER_HISTORY = 17;
    public static final int MISSION_LIST = 18;
    public static final int MY_MISSION = 19;
    public static final int MY_ACHIEVEMENT = 20;
    public static final int SUBSCRIPTION = 21;
    /**
     * Ids 22 to 97 are unused, so 98 and 99 are the only ids above SUBSCRIPTION.
     */
    public static final int BROWSER = 98;
    public static final int SUB_BUTTONS = 99;

    /**
     * Builds a new HashSet on each call, so changing the returned set does not affect later calls.
     */
    public static Set<Integer> getButtonIdList() {
        return new HashSet<>(Arrays.asList(BRAND, NEWS, COUPON_ACTIVITY, MEMBER_HOME, POINT_ACTIVITY,
                TRANSACTION_HISTORY, MY_POINT, MY_COUPON, POINT_DETAIL, STORE, MENU, VOUCHER_ACTIVITY, EDM,
                MESSAGE, SERVICE, SHOP_SERVICE, SHOP_ORDER_HISTORY, MISSION_LIST, MY_MISSION, MY_ACHIEVEMENT,
                SUBSCRIPTION, BROWSER, SUB_BUTTONS));
    }
}
