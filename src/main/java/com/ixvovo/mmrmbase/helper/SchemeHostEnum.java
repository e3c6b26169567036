/*
 * Holds the host names that SchemeHelper matches, as compile-time String constants so they can
 * serve as switch case labels. A URL's host must equal one of them exactly, case included, to
 * reach its branch; any other host falls to the home-screen default.
 */
package com.ixvovo.mmrmbase.helper;

public class SchemeHostEnum {
    public static final String SCHEME_NEWS = "news";
    public static final String SCHEME_EDM = "edm";
    public static final String SCHEME_PUBLIC_MESSAGE = "public_message";
    public static final String SCHEME_PRIVATE_MESSAGE = "private_message";
    public static final String SCHEME_NOTIFICATION = "notification";
    public static final String SCHEME_POINT_ACTIVITY = "point_activity";
    public static final String SCHEME_COUPON_ACTIVITY = "coupon_activity";
    public static final String SCHEME_MEMBER_HOME = "member_home";
    public static final String SCHEME_HOME = "home";
    public static final String SCHEME_MY_COUPON = "my_coupon";
    public static final String SCHEME_MY_REWARD = "my_reward";
    public static final String SCHEME_MY_POINT = "my_point";
    public static final String SCHEME_MY_SHOP_ORDER = "my_shop_order";
    public static final String SCHEME_SHOP = "shop";
    public static final String SCHEME_MY_TRANSFERRED_VOUCHER = "my_transferred_voucher";
    public static final String SCHEME_MY_VALID_VOUCHER = "my_valid_voucher";
    public static final String SCHEME_MY_INVALID_VOUCHER = "my_invalid_voucher";
    public static final String SCHEME_MY_SUBSCRIPTION_PROGRAM = "my_subscription_program";
    public static final String SCHEME_HYPERLINK = "hyperlink";
}
