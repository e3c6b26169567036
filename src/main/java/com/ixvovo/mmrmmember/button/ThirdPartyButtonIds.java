package com.ixvovo.mmrmmember.button;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the third-party login section (portal and login screen) that ButtonActionHelper
 * handles.
 */
public class ThirdPartyButtonIds {

    public static final int FACEBOOK = 1;

    public static Set<Integer> getButtonIdList() {
        return new HashSet<>(Collections.singletonList(FACEBOOK));
    }
}
