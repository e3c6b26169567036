/*
 * Constants for the member home main-button ids plus a set of all of them. The set is a new
 * HashSet on each call, so a caller may change it without affecting the constants.
 */
package com.ixvovo.mmrmmember.helper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids of the member home main buttons that MemberHomeMainButtonClickListener.memberClick
 * handles.
 */
public class MemberHomeButtonIdEnum {

    public static final int MEMBER_PROFILE = 1;
    public static final int MEMBER_CARD = 2;
    public static final int MY_COUPON = 3;
    public static final int MY_POINT = 4;
    public static final int TRANSACTION_HISTORY = 5;
    public static final int LEVEL_INFORMATION = 6;
    public static final int REFERRAL_CODE = 7;
    public static final int EINVOICE_CARRIER = 8;
    public static final int SETTING = 9;

    public static Set<Integer> getButtonIdList() {
        // Lists all nine ids; a new constant must also be added here to be in the set.
        return new HashSet<>(Arrays.asList(MEMBER_PROFILE, MEMBER_CARD, MY_COUPON, MY_POINT,
                TRANSACTION_HISTORY, LEVEL_INFORMATION, REFERRAL_CODE, EINVOICE_CARRIER, SETTING));
    }
}
