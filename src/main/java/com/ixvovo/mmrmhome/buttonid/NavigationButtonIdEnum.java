/*
 * Names the nine home navigation bar button ids, 1 to 9, as int constants, and getButtonIdList
 * gathers them into one set.
 */
package com.ixvovo.mmrmhome.buttonid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the home navigation bar that HomeButtonIdManager.navigationBarItemClick handles.
 */
public class NavigationButtonIdEnum {

    public static final int DRAWER = 1;
    public static final int MEMBER_CARD = 2;
    public static final int MY_COUPON = 3;
    public static final int COUPON_ACTIVITY = 4;
    public static final int WALLET_CARD_LIST = 5;
    public static final int MY_SUBSCRIPTION = 6;
    public static final int TAPPAY_CARD_LIST = 7;
    public static final int NEWS = 8;
    public static final int MESSAGE = 9;

    /**
     * Returns a new set on each call, holding exactly the nine constants above.
     */
    public static Set<Integer> getButtonIdList() {
        return new HashSet<>(Arrays.asList(DRAWER, MEMBER_CARD, MY_COUPON, COUPON_ACTIVITY,
                WALLET_CARD_LIST, MY_SUBSCRIPTION, TAPPAY_CARD_LIST, NEWS, MESSAGE));
    }
}
