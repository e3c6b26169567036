/*
 * Plain int constants stand for the ids. getButtonIdList builds a new HashSet of all eleven on
 * each call, so a caller can test membership or change its copy without affecting other callers.
 */
package com.ixvovo.mmrmbrand.buttonid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the brand home bottom buttons that BrandHomeButtonIdManager.bottomButtonsItemClick
 * handles.
 */
public class BrandHomeMainButtonIdEnum {

    public static final int STORE = 1;
    public static final int MENU = 2;
    public static final int LINK_BLOCK = 3;
    public static final int CMS_BOOK = 4;
    public static final int RESERVED_5 = 5;
    public static final int COUPON_ACTIVITY = 6;
    public static final int RESERVED_7 = 7;
    public static final int EDM = 8;
    public static final int SHOP = 9;
    public static final int BROWSER = 98;
    public static final int SUB_BUTTONS = 99;

    public static Set<Integer> getButtonIdList() {
        return new HashSet<>(Arrays.asList(STORE, MENU, LINK_BLOCK, CMS_BOOK, RESERVED_5, COUPON_ACTIVITY,
                RESERVED_7, EDM, SHOP, BROWSER, SUB_BUTTONS));
    }
}
