/*
 * Collects shared Intent/Bundle key names, some int values those keys carry, and int codes named
 * as request or callback codes. Senders and receivers can then use one constant instead of
 * repeating literals.
 */
package com.ixvovo.mmrmbase.helper;

public class BaseBundleKey {

    public static final String MENU_LIST_BRAND_ID = "menu_list_brand_id";
    public static final String MENU_LIST_MENU_ID = "menu_list_menu_id";
    /**
     * Sits next to three int constants for its values. For example, putting
     * MESSAGE_INBOX_TYPE_PRIVATE stores 21 under "message_inbox_type".
     */
    public static final String MESSAGE_INBOX_TYPE = "message_inbox_type";
    public static final int MESSAGE_INBOX_TYPE_PUBLIC = 20;
    public static final int MESSAGE_INBOX_TYPE_PRIVATE = 21;
    public static final int MESSAGE_INBOX_TYPE_NOTIFICATION = 22;
    public static final String SHOP_BRAND_ID = "shop_brand_id";
    public static final String MY_SHOP_ORDER_HISTORY_TYPE = "my_shop_order_history_type";
    public static final String MY_SHOP_ORDER_RECORD_ORDER_NO = "my_shop_order_record_order_no";
    public static final String MY_POINT_DETAIL_POINT_ID = "my_point_detail_point_id";
    /**
     * What reaches a Bundle is the string value, not the constant name, and several values differ
     * from their names (this one reads "shop_date"). When renaming a constant, keep its value
     * unchanged so both ends still match.
     */
    public static final String SHOP_STORELIST_SHOPDATASTOREPACKBEAN_LIST = "shop_storelist_shop_date_store_pack_bean_list";
    public static final String VOUCHER_AVAILABLE_STORE_VOUCHER_ID = "voucher_available_store_coupon_id";
    public static final String SUBSCRIPTION_PRIVILEGE_AVAILABLE_STORE_PRIVILEGE_ID = "subscription_privilege_available_store_coupon_id";
    public static final String COUPON_APPLICABLE_STORE_COUPON_ID = "coupon_applicable_store_coupon_id";
    public static final String STORE_BRAND_ID = "store_brand_id";
    public static final String NEWS_BRAND_ID = "news_brand_id";
    public static final String EDM_BRAND_ID = "edm_brand_id";
    public static final String HOME_CMS_LIST = "home_cms_list";
    public static final String HOME_SCHEME_URL = "home_scheme_url";
    public static final String HOME_MODAL_AD = "home_modal_ad";
    public static final String MEMBER_EINVOICECARRIER = "member_einvoicecarrier";
    public static final String MEMBER_EINVOICECARRIER_READ_TYPE = "member_einvoicecarrier_read_type";
    public static final int MEMBER_EINVOICECARRIER_CALLBACK = 111;
    public static final String WEB_ACTIVITY_TITLE = "web_activity_title";
    public static final String WEB_ACTIVITY_CONTENT = "web_activity_content";
    public static final String WEB_ACTIVITY_TITLE_FROM_WEB_PAGE = "web_activity_title_form_web_page";
    public static final String WEB_ACTIVITY_HEADER = "web_activity_header";
    public static final String WEB_ACTIVITY_SHARE_BUTTON_ENABLE = "web_activity_share_button_enable";
    public static final String WEB_ACTIVITY_JS_CAN_OPEN_WINDOWS_AUTOMATICALLTY = "web_activity_js_can_open_widows_automatically";
    public static final String WEB_ACTIVITY_ENABLE_JS = "web_activity_enable_js";
    public static final String WEB_ACTIVITY_TOOLBAR_ENABLE = "web_activity_toolbar_enable";
    public static final String WEB_ACTIVITY_SUPPORT_ZOOM = "web_activity_support_zoom";
    public static final String WEB_ACTIVITY_CLEAR_CACHE_WHEN_INITIAL = "web_activity_clear_cache_when_initial";
    public static final String TERM_TERM = "term_term";
    /**
     * The three read-type values are 121, 122 and 133. They must stay distinct for a reader to
     * tell them apart.
     */
    public static final String TERM_READ_TYPE = "term_read_type";
    public static final int TERM_READ_TYPE_RESULT_CALL_BACK  = 121;
    public static final int TERM_READ_TYPE_NEW_VERSION  = 122;
    public static final int TERM_READ_TYPE_READ  = 133;
    public static final String TERMS_UPDATE_TERM_LIST = "terms_update_term_list";

    public static final String TASK_REWARD_TYPE_LIST = "task_reward_type_list";
    public static final String TASK_REWARD_TITLE = "task_reward_title";

    /**
     * The request and callback codes declared here are 111, 14, 15 and 12, all different from each
     * other and from the read-type values. Pick a value outside this set when adding a new one.
     */
    public static final int MEMBER_PORTAL_REQUEST_CODE = 14;
    public static final String MEMBER_PORTAL_TARGET_ACTIVITY_BUNDLE = "target_activity_bundle";
    public static final String MEMBER_PORTAL_TARGET_SCHEME = "target_scheme";
    public static final String MEMBER_PORTAL_TARGET_LINK = "target_link";
    public static final String MEMBER_PORTAL_TARGET_ACTIVITY_ROUTE = "target_route";
    public static final String MEMBER_PORTAL_TARGET_ACTIVITY_FLAGS = "target_activity_flags";

    public static final int WALKTHROUGH_REQUEST_CODE = 15;
    public static final int TERM_REQUEST_CODE = 12;
}
