package com.ixvovo.mmrmmember.button;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the login screen's accessory row (below the login form) that
 * ButtonActionHelper.onAccessoryButtonClick handles.
 */
public class AccessoryButtonIds {

    public static final int FORGET_PASSWORD = 1;
    public static final int REGISTER = 2;

    public static Set<Integer> getButtonIdList() {
        return new HashSet<>(Arrays.asList(FORGET_PASSWORD, REGISTER));
    }
}
