/*
 * Holds two static string keys for a record order number and update number.
 */
package com.talrevex.wang.helper;

public class RsvnRecordBundleKey {

    public static String RSVN_RECORD_ORDER_NO = "rsvn_record_order_no";
    public static String RSVN_UPDATE_NUMBER= "rsvn_update_number";
}
