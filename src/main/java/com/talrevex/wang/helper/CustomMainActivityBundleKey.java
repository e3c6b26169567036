/*
 * Holds a bundle key and the one route value defined for it.
 */
package com.talrevex.wang.helper;

public class CustomMainActivityBundleKey {

    public static final String ROUTE_TO = "route_to";
    public static final int ROUTE_TO_RSVN_HISTORY = 1;
}
