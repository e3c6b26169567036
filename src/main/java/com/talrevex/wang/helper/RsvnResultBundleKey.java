/*
 * Holds a result key, with integer codes 1 for reservation success and 2 for payment success.
 */
package com.talrevex.wang.helper;

public class RsvnResultBundleKey {
    public static final String RSVN_RESULT = "rsvn_result";
    public static final int RESERVATION_SUCCESS = 1;
    public static final int PAYMENT_SUCCESS = 2;
}
