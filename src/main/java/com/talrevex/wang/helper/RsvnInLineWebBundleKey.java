/*
 * Holds string key constants for an in-line company id, branch id and URL.
 */
package com.talrevex.wang.helper;

public class RsvnInLineWebBundleKey {

    public static final String INLINE_COMPANYID = "inline_companyid";
    public static final String INLINE_BRANCHID = "inline_branchid";
    public static final String INLINE_URL = "inline_url";
}
