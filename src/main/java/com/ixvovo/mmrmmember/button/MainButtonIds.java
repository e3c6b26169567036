package com.ixvovo.mmrmmember.button;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the member portal's main buttons that ButtonActionHelper.handleMainButtonClick
 * handles.
 */
public class MainButtonIds {

    public static final int LOGIN = 1;
    public static final int REGISTER = 2;
    public static final int FACEBOOK_LOGIN = 3;

    public static Set<Integer> getButtonIdList() {
        return new HashSet<>(Arrays.asList(LOGIN, REGISTER, FACEBOOK_LOGIN));
    }
}
