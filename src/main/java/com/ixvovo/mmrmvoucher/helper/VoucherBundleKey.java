/*
 * Collects the string keys used to pass values between voucher pages in Bundles and router
 * requests, plus one request code. The sender and receiver both look values up by these constants.
 * Changing a string here therefore changes both sides together, but it breaks any code that still
 * uses the literal text.
 */
package com.ixvovo.mmrmvoucher.helper;

public class VoucherBundleKey {
    public static final String VOUCHER_CODE_VOUCHER_DATA = "voucher_code_voucher_data";
    public static final String VOUCHER_PURCHASE_ORDER_NO = "voucher_purchase_result_order_no";
    public static final String VOUCHER_PURCHASE_RESULT_META = "voucher_purchase_result_result_meta";
    public static final String MY_VOUCHER_DETAIL_MY_VOUCHER_ID = "my_voucher_detail_my_voucher_id";
    public static final String MY_VOUCHER_ORDER_RECORD_ORDER_NO = "my_voucher_order_record_order_no";
    public static final String MY_VOUCHER_USAGE_MY_VOUCHER_ID = "my_voucher_usage_my_voucher_id";
    public static final String MY_VOUCHER_BOX_DETAIL_MY_VOUCHER_ID = "my_voucher_box_detail_my_voucher_id";
    public static final String MY_VOUCHER_BOX_DETAIL_TITLE = "my_voucher_box_detail_title";
    public static final String VOUCHER_CHECKOUT_PROGRAM_ID = "voucher_checkout_program_id";
    public static final String VOUCHER_CHECKOUT_ACTIVITY_ID = "voucher_checkout_activity_id";
    public static final String VOUCHER_ACTIVITY_DETAIL_ACTIVITY_ID = "voucher_activity_detail_activity_id";
    public static final String VOUCHER_DETAIL_VOUCHER_ID = "voucher_detail_voucher_id";
    /**
     * Used by MyVoucherBoxListPageController to parcel the list page settings and by the list page
     * to read them back.
     */
    public static final String MY_VOUCHER_BOX_LIST_PAGE_SETTING = "my_voucher_box_list_page_setting";

    public static final int MY_VOUCHER_BOX_DETAIL_REQUEST_CODE = 100;
}
