/*
 * Holds three string key constants for reservation code, brand and store data.
 */
package com.talrevex.wang.helper;

public class RsvnCodeBundleKey {
    public static final String RSVN_CODE_RSVN_DATA = "rsvn_code_rsvn_data";
    public static final String RSVN_BRAND_DATA = "rsvn_brand_data";
    public static final String RSVN_STORE_DATA = "rsvn_store_data";
}
