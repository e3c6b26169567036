/*
 * Holds a term store-code key string and the request code 220.
 */
package com.talrevex.wang.helper;

public class RsvnTermBundleKey {
    public static final String TERM_STORE_CODE = "term_store_code";
    public static final int TERM_REQUEST_CODE = 220;
}
