/*
 * Turns user actions across the app into Firebase Analytics events, each logged with a null
 * parameter bundle so that the event name alone records what was touched. Fixed actions log a
 * constant name. Actions tied to an entity fill a format template with an id or code, such as a
 * brand code, coupon promotion code, voucher id, mission id or reservation number. When the caller
 * lacks that code, the method first resolves it through BrandInfoCache or CouponInfoFetcher and
 * logs only inside the callback. Two init methods register callbacks on the wallet and voucher
 * module helpers so those modules' events reach the same logging, using the application context
 * because the callbacks carry none.
 */
package com.talrevex.wang.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.talrevex.wang.helper.BrandInfoCache;
import com.talrevex.wang.helper.CouponInfoFetcher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrevex.wang.model.backend.rsvn.RsvnNumber;
import com.talrevex.wang.store.CustomStoreActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmmessage.model.local.MessageListData;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.mmrmtswallet.helper.TSWalletModuleEventCallback;
import com.ixvovo.mmrmtswallet.helper.TSWalletModuleEventHelper;
import com.ixvovo.mmrmvoucher.helper.VoucherModuleEventCallback;
import com.ixvovo.mmrmvoucher.helper.VoucherModuleEventHelper;
import com.ixvovo.mmrmvoucherapi.model.myvoucher.MyVoucherBean;

import java.util.List;
import java.util.Map;

/**
 * Every member is static, and the class keeps no state beyond its constant event names and
 * templates. Each method asks FirebaseAnalytics.getInstance for an instance using the Context
 * supplied at call time instead of caching one in a field, so the class never holds on to a
 * Context between calls.
 */
public class FirebaseEventHelper {

    // default HOME ICON
    public static final String DEFAULT_BACK_TO_HOME = "backto_index";

    // navigation

    // 首頁 navigation
    // 點選 5大入口
    public static final String HOME_MAIN_BUTTON_NEWS = "index_news";
    /**
     * HOME_MAIN_BUTTON_NEWS above, this name and the next three are all chosen by homeMainButton
     * from ButtonBean.getButton_id(); a button id outside that switch logs none of them.
     */
    public static final String HOME_MAIN_BUTTON_STORE = "index_nearby";
    public static final String HOME_MAIN_BUTTON_EC = "index_ec";
    public static final String HOME_MAIN_BUTTON_MEMBER = "index_member";
    public static final String HOME_MAIN_BUTTON_RSVN = "index_reserve";
    // 訊息中心
    public static final String HOME_NAV_CLICK_MESSAGE_INBOX = "index_msg";
    // hamburger
    public static final String HOME_NAV_CLICK_SIDE_MENU = "navbar";

    // 訊息中心
    // segment
    // 公開, 私人, 通知
    public static final String MESSAGE_INBOX_TYPE_PUBLIC = "msg_loud";
    /**
     * messageInboxClickSegment picks this name for msgType 21, the public name for 20 and the
     * notification name for 22; any other msgType logs nothing at all.
     */
    public static final String MESSAGE_INBOX_TYPE_MEMBER = "msg_whisper";
    public static final String MESSAGE_INBOX_TYPE_NOTIFICATION = "msg_notice";
    // click message
    public static final String MESSAGE_INBOX_CLICK_PUBLIC_MESSAGE = "msg_loud_%d";
    /**
     * These three templates take the int from MessageListData.getId(), and
     * messageInboxClickMessage chooses among them with the same 20, 21 and 22 msgType values as
     * the segment names above. For example, a message with id 45 under msgType 21 logs
     * msg_whisper_45. Because the placeholder is %d, the id must be an integral value, or
     * String.format throws IllegalFormatConversionException.
     */
    public static final String MESSAGE_INBOX_CLICK_MEMBER_MESSAGE = "msg_whisper_%d";
    public static final String MESSAGE_INBOX_CLICK_NOTIFICATION_MESSAGE = "msg_notice_%d";

    // hamburger
    public static final String SIDE_MENU_BRAND = "navbar_brandinfo_brandlist";
    /**
     * All SIDE_MENU names except the two feedback call and email names at the end of the group are
     * chosen by sideMenuClick from the button id. feedbackClickCall and feedbackClickEmail log
     * those two directly.
     */
    public static final String SIDE_MENU_COUPON_ACTIVITY = "navbar_voucherevent";
    public static final String SIDE_MENU_STORE = "navbar_brandinfo_nearby";
    public static final String SIDE_MENU_NEWS = "navbar_brandinfo_news";
    public static final String SIDE_MENU_EDM = "navbar_brandinfo_menu";
    public static final String SIDE_MENU_RSVN = "navbar_reserve";
    public static final String SIDE_MENU_EC = "navbar_ec";
    public static final String SIDE_MENU_MY_ACHIEVEMENT = "navbar_mysuccess";
    public static final String SIDE_MENU_REWARD = "navbar_prizes";
    public static final String SIDE_MENU_MISSION = "navbar_missionlist";
    public static final String SIDE_MENU_MY_MISSION = "navbar_mymission";
    public static final String SIDE_MENU_RATE_APP = "navbar_feedback_appcomment";
    public static final String SIDE_MENU_FAQ = "navbar_feedback_faq";
    public static final String SIDE_MENU_TERM = "navbar_feedback_privacy";
    public static final String SIDE_MENU_TS_WALLET = "navbar_member_paymentinfo";
    public static final String SIDE_MENU_SETTING = "navbar_setup";
    public static final String SIDE_MENU_MESSAGE_INBOX = "navbar_member_msg";
    public static final String SIDE_MENU_SURVEY = "navbar_survey";
    public static final String SIDE_MENU_MEMBER_HOME = "navbar_member_account";
    public static final String SIDE_MENU_ADD_RECEIPT = "navbar_member_register";
    public static final String SIDE_MENU_MY_COUPON = "navbar_member_voucherbasket";
    public static final String SIDE_MENU_RSVN_HISTORY = "navbar_member_reservationrecord";
    public static final String SIDE_MENU_FEEDBACK = "navbar_feedback_opinion";
    public static final String SIDE_MENU_FEEDBACK_CLICK_CALL = "navbar_feedback_opinionbycall";
    public static final String SIDE_MENU_FEEDBACK_CLICK_EMAIL = "navbar_feedback_opinionbymail";

    // product line

    // 票券組合
    public static final String OPEN_COUPON_DETAIL = "event_voucher_%s_%s";
    /**
     * OPEN_COUPON_DETAIL above and this template are both filled with the brand code of the
     * coupon's first brand id, then the coupon's third-party promotion code; brand code AB and
     * promotion code P1 give event_voucher_usestore_AB_P1.
     */
    public static final String OPEN_COUPON_AVAILABLE_STORE = "event_voucher_usestore_%s_%s";
    /**
     * couponActivityRedeem fills this once for each coupon the fetcher returns for the redeemed
     * activity, so an activity whose coupon id list resolves to three coupons logs three events.
     */
    public static final String COUPON_ACTIVITY_REDEEM = "event_exchange_%s";

    // store navigation
    // 店家列表
    public static final String STORE_BACK_TO_HOME = "nearby_storelist_home";
    /**
     * storeListClickDetail fills this with StoreInformationBean.getCode(); the STORE_MAIN_BUTTON
     * templates below are suffixed with the same store code.
     */
    public static final String STORE_LIST_CLICK_DETAIL = "nearby_store_%s";
    public static final String STORE_LIST_CLICK_FILTER = "nearby_sift";
    /**
     * storeListClickNavBrand fills this with the selected brand's code, so brand code AB gives
     * nearby_navbar_AB.
     */
    public static final String STORE_LIST_CLICK_NAV_BRAND = "nearby_navbar_%s";

    // 店家介紹
    public static final String STORE_MAIN_BUTTON_CONTACT = "storeinfo_contact_%s";
    public static final String STORE_MAIN_BUTTON_NAVIGATION = "storeinfo_map_%s";
    public static final String STORE_MAIN_BUTTON_RSVN = "storeinfo_reserve_%s";
    public static final String STORE_MAIN_BUTTON_EDM = "storeinfo_menu_%s";

    // rsvn history
    public static final String HOME_CLICK_RSVN_HISTORY = "index_reservationrecord";
    public static final String RSVN_HISTORY_SEGMENT_CURRENT = "reservationrecord_coming";
    /**
     * The reservation-history templates in this group are filled with RsvnNumber.getRvnm_id(),
     * while the RSVN_RECORD templates further down take a reservation number String that the
     * caller passes in unchanged.
     */
    public static final String RSVN_HISTORY_SEGMENT_CURRENT_CLICK_RECORD = "reservationrecord_coming_%s";
    public static final String RSVN_HISTORY_SEGMENT_HISTORY = "reservationrecord_history";
    public static final String RSVN_HISTORY_SEGMENT_HISTORY_CLICK_RECORD = "reservationrecord_history_%s";
    public static final String RSVN_HISTORY_CLICK_BARCODE = "reservationrecord_coming_barcode_%s";

    // rsvn record
    public static final String RSVN_RECORD_CLICK_BARCODE = "reservationrecord_coming_info_barcode_%s";
    public static final String RSVN_RECORD_CLICK_CALENDAR = "reservationrecord_coming_info_addnote_%s";
    public static final String RSVN_RECORD_CLICK_NAVIGATION = "reservationrecord_coming_info_map_%s";
    public static final String RSVN_RECORD_CLICK_SHARE = "reservationrecord_coming_info_share_%s";
    public static final String RSVN_RECORD_CLICK_EDIT = "reservationrecord_coming_info_edit_%s";

    // edm navigation
    public static final String EDM_SELECT_BRAND = "menu_brand_%s";
    public static final String EDM_BACK_TO_HOME = "menu_home_%s";

    // edm
    public static final String EDM_CLICK_EDM = "menu_%s_%s";

    // news navigation
    public static final String NEWS_LIST = "news_list";
    /**
     * Filled with the brand code first and then the book id of the first book-type link.
     * edmClickEdm fills EDM_CLICK_EDM in the opposite order, book id before brand code, so the two
     * families cannot be parsed with one pattern.
     */
    public static final String NEWS_LIST_CLICK_NEWS = "news_%s_%s";

    // brand navigation
    public static final String BRAND_SELECT_BRAND = "brandlist_return_%s";
    public static final String BRAND_BACK_TO_HOME = "brand_home_%s";

    // brand
    public static final String BRAND_CLICK_NEWS = "brandlist_news_%s_%s";
    public static final String BRAND_CLICK_CONTACT = "brand_contact_%s";
    public static final String BRAND_CLICK_CALL = "brand_contact_call_%s";
    public static final String BRAND_CLICK_EMAIL = "brand_contact_email_%s";
    public static final String BRAND_CLICK_NEAREST_STORE = "brandlist_nearby";
    /**
     * brandOtherLink fills this with the brand code and then the otherLinkCode String given by its
     * caller, inserted exactly as passed.
     */
    public static final String BRAND_LINKS = "otherlink_%s_%s";
    /**
     * The second value is CouponActivityInformationBean.getCoupon_activity_id(); because the
     * placeholder is %s, it prints whatever type that getter returns.
     */
    public static final String BRAND_CLICK_COUPON_ACTIVITY = "brandlist_voucherevent_%s_%s";
    // main button
    public static final String BRAND_MAIN_BUTTON_STORE = "brandlist_store_list_%s";
    public static final String BRAND_MAIN_BUTTON_RSVN = "brandlist_reserve_%s";
    public static final String BRAND_MAIN_BUTTON_EDM = "brandlist_menu_%s";
    public static final String BRAND_MAIN_BUTTON_LINK = "brandlist_other_%s";

    // coupon activity

    // 活動列表
    public static final String COUPON_ACTIVITY_LIST_CLICK_MY_COUPON = "eventlist_myvouchers";
    public static final String COUPON_ACTIVITY_LIST_CLICK_POINT_MARQUEE = "eventlist_points";
    public static final String COUPON_ACTIVITY_LIST_VIEW_MODE_CARD = "eventlist_style01";
    public static final String COUPON_ACTIVITY_LIST_VIEW_MODE_LIST = "eventlist_style02";
    public static final String COUPON_ACTIVITY_FILTER_CLICK_BRAND_OPTION = "eventlist_search_brand";
    public static final String COUPON_ACTIVITY_FILTER_BRAND_OPTION_CLICK_BRAND = "eventlist_search_brand_%s";
    public static final String COUPON_ACTIVITY_FILTER_BRAND_OPTION_CLICK_SELECT_ALL = "eventlist_search_brand_all";
    public static final String COUPON_ACTIVITY_FILTER_BRAND_OPTION_CLICK_DESELECT_ALL = "eventlist_search_brand_clear";
    /**
     * The activity id sits inside the name rather than at the end: activity 8 gives
     * event_8_voucher_01_calendar. The %d placeholder requires getActivityId() to return an
     * integral value.
     */
    public static final String COUPON_ACTIVITY_LIST_CLICK_CALENDAR = "event_%d_voucher_01_calendar";
    public static final String COUPON_ACTIVITY_LIST_CLICK_FILTER = "eventlist_search";
    /**
     * couponActivityClickActivity fills this with getActivityId(); like the calendar template, %d
     * needs an integral activity id, so activity 8 gives eventlist_8.
     */
    public static final String COUPON_ACTIVITY_LIST_CLICK_ACTIVITY = "eventlist_%d";

    // 活動詳情
    public static final String COUPON_ACTIVITY_REDEEM_RESULT_CLICK_CONTINUE = "backto_eventlist";
    /**
     * The coupon code is the String given to couponActivityRedeemResultClickUse; the next template
     * is filled in the same way by couponActivityRedeemResultClickMyCoupon.
     */
    public static final String COUPON_ACTIVITY_REDEEM_RESULT_CLICK_USE = "success_voucherbasket_%s";
    public static final String COUPON_ACTIVITY_REDEEM_RESULT_CLICK_MY_COUPON = "success_usenow_list_%s";

    // 我的集點
    public static final String MY_POINT_CLICK_POSITIVE = "mypoints_reward";
    public static final String MY_POINT_CLICK_NEGATIVE = "mypoints_redeem";
    public static final String MY_POINT_CLICK_SEARCH = "mypoints__seach";
    public static final String MY_POINT_EXPIRE_POINT = "mypoints_30day_seach";
    public static final String MY_POINT_CLICK_INFORMATION = "mypoints_description";

    // 我的票券
    public static final String TICKET_PORTAL_COUPON = "voucherbasket_wcoupon";
    public static final String TICKET_PORTAL_VOUCHER_DISTRIBUTE = "voucherbasket_weticket";
    public static final String TICKET_PORTAL_VOUCHER_EXCHANGE = "voucherbasket_crossticket";

    /**
     * myCouponClickMyCoupon chooses between this and the history template after the coupon lookup.
     * Status available picks this one; expired, redeemed and obsolete pick the history one. Both
     * are filled with the fetched promotion code.
     */
    public static final String MY_COUPON_CLICK_AVAILABLE_COUPON = "voucherbasket_wcoupon_usable_%s";
    public static final String MY_COUPON_CLICK_INVALID_COUPON = "voucherbasket_wcoupon_history_%s";

    // 已失效票券
    public static final String MY_COUPON_SEGMENT_INVALID_COUPON = "voucherbasket_wcoupon_history";

    // 可用 tab
    public static final String MY_COUPON_SEGMENT_VALID_COUPON = "voucherbasket_wcoupon_usable";
    /**
     * myCouponSegment maps tab status valid, invalid and transferred to the usable, history and
     * transfer segment names.
     */
    public static final String MY_COUPON_SEGMENT_TRANSFER = "voucherbasket_wcoupon_transfer";

    /**
     * Logged only from myCouponClickCouponActivity, and only when the tab status is exactly
     * transferred.
     */
    public static final String MY_COUPON_CLICK_COUPON_ACTIVITY = "voucherbasket_wcoupon_transfer_receive";
    public static final String MY_COUPON_TRANSFER = "event_transfer_%s";

    /**
     * The promotion code goes in the middle, before the _usablestore suffix: code P1 gives
     * voucherbasket_wcoupon_usable_P1_usablestore.
     */
    public static final String MY_COUPON_DETAIL_CLICK_AVAILABLE_STORE = "voucherbasket_wcoupon_usable_%s_usablestore";
    public static final String MY_COUPON_DETAIL_CLICK_REDEEM = "voucherbasket_wcoupon_usable_use_%s";
    public static final String MY_COUPON_CODE_CLICK_CARRIER = "voucherbasket_wcoupon_usable_use_mobilebarcode_%s";

    // 會員中心
    // 會員中心 segment
    public static final String MEMBER_CARD = "index_membercard";

    /**
     * Logged by memberCardSegmentMemberCardClickCarrier. The payment-code variant below is logged
     * by memberCardSegmentPaymentBarcodeClickCarrier.
     */
    public static final String MEMBER_CARD_MEMBER_CARD_CLICK_CARRIER = "vip_membercard_mobilebarcode";
    public static final String MEMBER_CARD_PAYMENT_BARCODE_CLICK_CARRIER = "vip_paymentcode_mobilebarcode";

    // 會員首頁
    public static final String HOME_CLICK_MEMBER_CARD = "index_VIP";
    /**
     * paymentBarcodeSegment logs this, while memberCardSegment logs MEMBER_CARD; both take no
     * entity value.
     */
    public static final String PAYMENT_BARCODE = "index_paymentcode";

    public static final String MEMBER_HOME_CLICK_MY_POINT = "member_mypoints";
    public static final String MEMBER_HOME_CLICK_MESSAGE_INBOX = "member_msg";
    public static final String MEMBER_HOME_CLICK_ADD_RECEIPT = "member_addrecord";
    public static final String MEMBER_HOME_CLICK_INVOICE_CARRIER = "member_mobilebarcode";
    public static final String MEMBER_HOME_CLICK_TXN_HISTORY = "member_record";
    public static final String MEMBER_HOME_CLICK_MEMBER_CARD = "member_vip";
    public static final String MEMBER_HOME_CLICK_REFERRAL = "member_mgm";
    public static final String MEMBER_HOME_CLICK_TS_WALLET = "member_paymentinfo";
    public static final String MEMBER_HOME_CLICK_MY_COUPON = "voucherbasket_wcoupon";
    public static final String MEMBER_HOME_CLICK_RSVN_RECORD = "member_reservationrecord";

    // TS Wallet
    public static final String TS_WALLET_UNBIND_CARD = "paymentinfo_cancel";
    public static final String TS_WALLET_ADD_CARD = "member_paymentinfo_add";

    // 任務
    public static final String OPEN_MY_MISSION = "mission_mymission";
    public static final String OPEN_MY_ACHIEVEMENT = "mission_mysuccess";
    public static final String OPEN_MISSION = "mission_missionlist";
    public static final String MISSION_CLICK_MISSION = "mission_%d";
    public static final String MISSION_DETAIL_CLICK_MISSION_INFORMATION = "mission_%d_instruction";
    public static final String MISSION_DETAIL_CLICK_REWARD = "mission_%d_schedule";
    /**
     * missionDetailClickTaskInformation fills this with a task id, not a mission id: task 3 gives
     * mission_task_3.
     */
    public static final String MISSION_DETAIL_CLICK_TASK_INFORMATION = "mission_task_%d";
    /**
     * Uses %s although homeClickMission passes an int; %s prints the number in decimal, so mission
     * 5 gives index_mission_5.
     */
    public static final String HOME_CLICK_MISSION = "index_mission_%s";
    public static final String HOME_CLICK_MISSION_LIST = "index_missionmore";

    // 手機條碼
    public static final String MEMBER_INVOICE_CARRIER_REGISTER = "mobilebarcode_register";
    public static final String MEMBER_INVOICE_CARRIER_COMPLETE = "mobilebarcode_complete";

    public static final String ADD_RECEIPT_CLICK_COMPLETE = "addrecord_complete";

    public static final String MEMBER_REFERRAL_CLICK_COPY = "mgm_invitecode";
    public static final String MEMBER_REFERRAL_CLICK_HISTORY = "mgm_invitehistory";
    public static final String MEMBER_REFERRAL_CLICK_INFO = "mgm_inviteinfo";
    public static final String MEMBER_REFERRAL_CLICK_INVITE = "mgm_inviteAPP";

    public static final String HOME_CLICK_BRAND = "index_brandinfo";
    public static final String HOME_CLICK_COUPON_ACTIVITY = "index_voucherevent";
    public static final String HOME_CLICK_MY_COUPON = "index_voucherbasket";
    /**
     * homeClickHomeAd fills this with the book id of the first book-type link in the ad's link
     * block; %d needs that id to be integral.
     */
    public static final String HOME_CLICK_HOME_AD = "index_banner_%d";

    public static final String HOME_CLICK_MY_POINTS = "index_mypoints";

    // 票券夾
    public static final String MY_VOUCHER_DISTRIBUTE_SEGMENT_VALID = "voucherbasket_weticket_usable";
    public static final String MY_VOUCHER_DISTRIBUTE_SEGMENT_TRANSFER = "voucherbasket_weticket_transfer";
    /**
     * The voucher-module callback logs this only when the tab status is transferred and the first
     * voucher box is distribute. MY_VOUCHER_EXCHANGE_CLICK_COUPON_ACTIVITY is chosen in the same
     * way when the first box is exchange.
     */
    public static final String MY_VOUCHER_DISTRIBUTE_CLICK_COUPON_ACTIVITY = "voucherbasket_weticket_transfer_receive";
    public static final String MY_VOUCHER_DISTRIBUTE_SEGMENT_INVALID = "voucherbasket_weticket_history";

    public static final String MY_VOUCHER_EXCHANGE_SEGMENT_VALID = "voucherbasket_crossticket_usable";
    public static final String MY_VOUCHER_EXCHANGE_SEGMENT_TRANSFER = "voucherbasket_crossticket_transfer";
    public static final String MY_VOUCHER_EXCHANGE_CLICK_COUPON_ACTIVITY = "voucherbasket_crossticket_transfer_receive";
    public static final String MY_VOUCHER_EXCHANGE_SEGMENT_INVALID = "voucherbasket_crossticket_history";

    /**
     * openMyVoucherDetail fills this and its exchange partner with
     * VoucherInformationBean.getVoucher_id() when the voucher status is available; %d requires an
     * integral id.
     */
    public static final String MY_VOUCHER_DISTRIBUTE_SEGMENT_VALID_CLICK_VOUCHER = "voucherbasket_weticket_usable_%d";
    public static final String MY_VOUCHER_EXCHANGE_SEGMENT_VALID_CLICK_VOUCHER = "voucherbasket_crossticket_usable_%d";

    /**
     * openMyVoucherDetail uses these history templates for the statuses expired, obsolete and
     * redeemed, choosing distribute or exchange by the voucher box.
     */
    public static final String MY_VOUCHER_DISTRIBUTE_SEGMENT_INVALID_CLICK_VOUCHER = "voucherbasket_weticket_history_%d";
    public static final String MY_VOUCHER_EXCHANGE_SEGMENT_INVALID_CLICK_VOUCHER = "voucherbasket_crossticket_history_%d";

    /**
     * myVoucherClickTransfer uses this template for the distribute box and the exchange template
     * below for any other box value; both take the voucher id through %d.
     */
    public static final String MY_VOUCHER_DISTRIBUTE_SEGMENT_TRANSFER_DETAIL_CLICK_TRANSFER = "voucherbasket_weticket_usable_transfer_%d";
    public static final String MY_VOUCHER_EXCHANGE_DETAIL_CLICK_TRANSFER = "voucherbasket_crossticket_usable_transfer_%d";
    public static final String MY_VOUCHER_DISTRIBUTE_TRANSFER_AGREE_TRANSFER = "voucherbasket_weticket_usable_transfer_ok";
    public static final String MY_VOUCHER_DISTRIBUTE_TRANSFER_ACCOUNT = "voucherbasket_weticket_usable_transfer_number";
    public static final String MY_VOUCHER_DISTRIBUTE_TRANSFER_POLICY_AGREE = "voucherbasket_weticket_usable_transfer_policy";
    public static final String MY_VOUCHER_DISTRIBUTE_TRANSFER_TRANSFER_SUCCESS = "voucherbasket_weticket_usable_transfer_success";

    // 新聞類型
    public static final String NEWS_SCHEME_COUPON_ACTIVITY = "news_%s_%d_inside_goodies";
    public static final String NEWS_SCHEME_EDM = "news_%s_%d_inside_menu";
    /**
     * stdCMSHyperlink logs this one directly; it is not one of the choices in the host switch.
     */
    public static final String NEWS_SCHEME_HYPERLINK = "news_%s_%d_outside";
    public static final String NEWS_SCHEME_INLINE_RSVN = "news_%s_%d_inside_reserve_record";
    public static final String NEWS_SCHEME_MEMBER_HOME = "news_%s_%d_inside_member";
    public static final String NEWS_SCHEME_MEMBER_MESSAGE = "news_%s_%d_inside_whisper";
    public static final String NEWS_SCHEME_MY_COUPON = "news_%s_%d_inside_voucher";
    public static final String NEWS_SCHEME_MY_POINT = "news_%s_%d_inside_points";
    public static final String NEWS_SCHEME_NEWS = "news_%s_%d_inside_news";
    public static final String NEWS_SCHEME_NOTIFICATION_MESSAGE = "news_%s_%d_inside_message";
    public static final String NEWS_SCHEME_PUBLIC_MESSAGE = "news_%s_%d_inside_loud";
    public static final String NEWS_SCHEME_RSVN_RECORD = "news_%s_%d_inside_reserve_record";
    public static final String NEWS_SCHEME_TS_WALLET_CARD_LIST = "news_%s_%d_inside_pay_card";
    public static final String NEWS_SCHEME_VOUCHER_DISTRIBUTE = "news_%s_%d_inside_wowprime_voucher";
    public static final String NEWS_SCHEME_VOUCHER_EXCHANGED = "news_%s_%d_inside_alliance_voucher";

    // 點擊 HOME
    public static void backToHome(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // instanceof tests only the object that was passed in. An application context, or a
        // ContextWrapper around the store activity, is not a CustomStoreActivity and logs the
        // default name.
        if (context instanceof CustomStoreActivity) { // 如果從此頁回到首頁
            firebaseAnalytics.logEvent(STORE_BACK_TO_HOME, null);
        } else {
            firebaseAnalytics.logEvent(DEFAULT_BACK_TO_HOME, null);
        }
    }

    // Coupon Activity

    public static void couponActivityClickActivity(Context context, CouponActivityData couponActivityData) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // %d is filled from getActivityId(), so that getter must return an integral value;
        // activity 8 logs eventlist_8.
        firebaseAnalytics.logEvent(String.format(COUPON_ACTIVITY_LIST_CLICK_ACTIVITY, couponActivityData.getActivityId()), null);
    }

    public static void couponActivityClickFilter(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_LIST_CLICK_FILTER, null);
    }

    public static void couponActivityFilterClickBrandOption(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_FILTER_CLICK_BRAND_OPTION, null);
    }

    public static void setCouponActivityFilterBrandOptionClickBrand(Context context, SearchOption searchOption) {
        // The chosen filter option's id is looked up as a brand id in BrandInfoCache, and logging
        // happens only inside the callback. The isEmpty test rejects both null and empty codes, so
        // neither eventlist_search_brand_null nor a name ending in an underscore is ever logged;
        // nothing is logged at all if the cache never calls back.
        BrandInfoCache.getInstance().getCacheInformation(context, searchOption.getOption_id(), false, brandInformationBean -> {
            if (!TextUtils.isEmpty(brandInformationBean.getBrand_code())) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.logEvent(String.format(COUPON_ACTIVITY_FILTER_BRAND_OPTION_CLICK_BRAND, brandInformationBean.getBrand_code()), null);
            }
        });
    }

    public static void couponActivityFilterBrandOptionClickSelectAll(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_FILTER_BRAND_OPTION_CLICK_SELECT_ALL, null);
    }

    public static void couponActivityFilterBrandOptionClickDeselectAll(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_FILTER_BRAND_OPTION_CLICK_DESELECT_ALL, null);
    }

    public static void couponActivityClickPointMarquee(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_LIST_CLICK_POINT_MARQUEE, null);
    }

    public static void couponActivityClickMyCoupon(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_LIST_CLICK_MY_COUPON, null);
    }

    public static void couponActivityClickCalendar(Context context, CouponActivityData couponActivityData) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Same activity id as couponActivityClickActivity, but it fills the calendar template, so
        // activity 8 logs event_8_voucher_01_calendar.
        firebaseAnalytics.logEvent(String.format(COUPON_ACTIVITY_LIST_CLICK_CALENDAR, couponActivityData.getActivityId()), null);
    }

    public static void couponActivityViewModeCard(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_LIST_VIEW_MODE_CARD, null);
    }

    public static void couponActivityViewModeList(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_LIST_VIEW_MODE_LIST, null);
    }

    // 連動 CouponInfoFetcher
    public static void couponActivityRedeem(Context context, CouponActivityData couponActivityData) {
        // The activity's coupon id list goes to CouponInfoFetcher, which hands back a map keyed by
        // Integer. One event is logged per entry, so an empty map logs nothing, and two coupons
        // that share a promotion code log the same name twice.
        CouponInfoFetcher.getInstance().getCouponInformationMap(context, couponActivityData.getActivityCouponIdList(), buildCouponInformationHashMap -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            for (Map.Entry<Integer, CouponInformationBean> entry : buildCouponInformationHashMap.entrySet()) {
                // String.format prints a null promotion code as the text null, so such an entry
                // would log event_exchange_null.
                firebaseAnalytics.logEvent(String.format(COUPON_ACTIVITY_REDEEM, entry.getValue().getThird_party_promotion_code())
                        , null);
            }
        });
    }

    public static void couponActivityRedeemResultClickContinue(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(COUPON_ACTIVITY_REDEEM_RESULT_CLICK_CONTINUE, null);
    }

    public static void couponActivityRedeemResultClickMyCoupon(Context context, String couponCode) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // couponCode is inserted unchanged; code C7 logs success_usenow_list_C7, and a null code
        // prints as null.
        firebaseAnalytics.logEvent(String.format(COUPON_ACTIVITY_REDEEM_RESULT_CLICK_MY_COUPON, couponCode)
                , null);
    }

    public static void couponActivityRedeemResultClickUse(Context context, String couponCode) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(COUPON_ACTIVITY_REDEEM_RESULT_CLICK_USE, couponCode)
                , null);
    }

    // TS Wallet

    public static void initTSWalletEventHelper() {
        // The callback is installed on the wallet module's singleton helper. Wallet events that
        // occur before this method runs are not logged here, so it must run before any wallet
        // screen can fire them.
        TSWalletModuleEventHelper.getInstance().setTSWalletModuleEventCallback(new TSWalletModuleEventCallback() {
            @Override
            public void walletTSCardClickUnbind() {
                // The callback methods receive no Context, so the application-wide context from
                // BaseMyApplication is used to reach FirebaseAnalytics.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BaseMyApplication.getContext());
                firebaseAnalytics.logEvent(TS_WALLET_UNBIND_CARD, null);
            }

            @Override
            public void walletTSCardClickAdd() {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BaseMyApplication.getContext());
                firebaseAnalytics.logEvent(TS_WALLET_ADD_CARD, null);
            }
        });
    }

    // 票券模組
    public static void initVoucherModuleEventHelper() {
        // Installs the voucher module's callbacks. Each one either logs directly or forwards to
        // this class's static voucher methods, always using the application context, because the
        // module passes no Context.
        VoucherModuleEventHelper.getInstance().setVoucherModuleEventCallback(new VoucherModuleEventCallback() {
            @Override
            public void myVoucherClickCouponActivity(String tabStatus, List<String> voucherBoxes) {
                // Both conditions must hold: a non-empty box list and the transferred tab.
                // TextUtils.equals accepts null, so a null tabStatus simply fails the test. Only
                // the first box is examined: transferred with boxes [distribute, exchange] logs
                // only the distribute name, and an unknown first box logs nothing.
                if (!voucherBoxes.isEmpty() && TextUtils.equals(tabStatus, "transferred")) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BaseMyApplication.getContext());
                    if (TextUtils.equals(voucherBoxes.get(0), "exchange")) {
                        firebaseAnalytics.logEvent(MY_VOUCHER_EXCHANGE_CLICK_COUPON_ACTIVITY, null);
                    }
                    if (TextUtils.equals(voucherBoxes.get(0), "distribute")) {
                        firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_CLICK_COUPON_ACTIVITY, null);
                    }
                }
            }

            @Override
            public void openMyVoucherDetail(MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean) {
                // Delegates to the static openMyVoucherDetail, so its status and voucher-box rules
                // decide which event, if any, is logged.
                FirebaseEventHelper.openMyVoucherDetail(BaseMyApplication.getContext(), myVoucherBean, voucherInformationBean);
            }

            @Override
            public void openMyVoucherList(String tabStatus, List<String> voucherBoxes) {
                // An empty list logs nothing. Otherwise the first box selects the exchange or
                // distribute segment method, and any other box value logs nothing. Empty or
                // unrecognised tab statuses are then filtered inside those methods.
                if (!voucherBoxes.isEmpty()) {
                    if (TextUtils.equals(voucherBoxes.get(0), "exchange")) {
                        FirebaseEventHelper.myVoucherExchangeSegment(BaseMyApplication.getContext(), tabStatus);
                    }
                    if (TextUtils.equals(voucherBoxes.get(0), "distribute")) {
                        FirebaseEventHelper.myVoucherDistributeSegment(BaseMyApplication.getContext(), tabStatus);
                    }
                }
            }

            @Override
            public void myVoucherClickTransfer(MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean) {
            }
        });
    }

    public static void ticketPortalClickVoucherDistribute(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(TICKET_PORTAL_VOUCHER_DISTRIBUTE, null);
    }

    public static void ticketPortalClickVoucherExchange(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(TICKET_PORTAL_VOUCHER_EXCHANGE, null);
    }

    public static void ticketPortalClickCoupon(Context context) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(TICKET_PORTAL_COUPON, null);
    }

    // 票券夾 segment
    public static void myVoucherDistributeSegment(Context context, String tabStatus) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The isEmpty guard is needed because a switch on a null String throws
        // NullPointerException. Any non-empty status other than valid, invalid or transferred
        // matches no case and logs nothing.
        if (!TextUtils.isEmpty(tabStatus)) {
            switch (tabStatus) {
                case "valid":
                    firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_SEGMENT_VALID, null);
                    break;

                case "invalid":
                    firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_SEGMENT_INVALID, null);
                    break;

                case "transferred":
                    firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_SEGMENT_TRANSFER, null);
                    break;
            }
        }
    }

    public static void myVoucherExchangeSegment(Context context, String tabStatus) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Same guard and the same three statuses as the distribute version, mapped to the
        // crossticket names instead.
        if (!TextUtils.isEmpty(tabStatus)) {
            switch (tabStatus) {
                case "valid":
                    firebaseAnalytics.logEvent(MY_VOUCHER_EXCHANGE_SEGMENT_VALID, null);
                    break;

                case "invalid":
                    firebaseAnalytics.logEvent(MY_VOUCHER_EXCHANGE_SEGMENT_INVALID, null);
                    break;

                case "transferred":
                    firebaseAnalytics.logEvent(MY_VOUCHER_EXCHANGE_SEGMENT_TRANSFER, null);
                    break;
            }
        }
    }

    // 票券詳情
    public static void openMyVoucherDetail(Context context, MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // No null check precedes this switch, so getStatus() must return non-null or the switch
        // throws NullPointerException. Statuses outside the listed ones, and boxes other than
        // distribute or exchange, log nothing.
        switch (myVoucherBean.getStatus()) {
            case "available":
                if (TextUtils.equals(myVoucherBean.getVoucher_box(), "distribute")) {
                    firebaseAnalytics.logEvent(String.format(MY_VOUCHER_DISTRIBUTE_SEGMENT_VALID_CLICK_VOUCHER, voucherInformationBean.getVoucher_id()), null);
                }
                if (TextUtils.equals(myVoucherBean.getVoucher_box(), "exchange")) {
                    firebaseAnalytics.logEvent(String.format(MY_VOUCHER_EXCHANGE_SEGMENT_VALID_CLICK_VOUCHER, voucherInformationBean.getVoucher_id()), null);
                }
                break;

            // These three statuses share the history templates: a redeemed exchange voucher with
            // id 12 logs voucherbasket_crossticket_history_12.
            case "expired":
            case "obsolete":
            case "redeemed":
                if (TextUtils.equals(myVoucherBean.getVoucher_box(), "distribute")) {
                    firebaseAnalytics.logEvent(String.format(MY_VOUCHER_DISTRIBUTE_SEGMENT_INVALID_CLICK_VOUCHER, voucherInformationBean.getVoucher_id()), null);
                }
                if (TextUtils.equals(myVoucherBean.getVoucher_box(), "exchange")) {
                    firebaseAnalytics.logEvent(String.format(MY_VOUCHER_EXCHANGE_SEGMENT_INVALID_CLICK_VOUCHER, voucherInformationBean.getVoucher_id()), null);
                }
                break;
        }
    }

    // 票券轉贈
    public static void myVoucherClickTransfer(Context context, MyVoucherBean myVoucherBean, VoucherInformationBean voucherInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Any box other than distribute, including null, takes the else branch and logs the
        // exchange transfer template.
        if (TextUtils.equals(myVoucherBean.getVoucher_box(), "distribute")) {
            firebaseAnalytics.logEvent(String.format(MY_VOUCHER_DISTRIBUTE_SEGMENT_TRANSFER_DETAIL_CLICK_TRANSFER, voucherInformationBean.getVoucher_id()), null);
        } else {
            firebaseAnalytics.logEvent(String.format(MY_VOUCHER_EXCHANGE_DETAIL_CLICK_TRANSFER, voucherInformationBean.getVoucher_id()), null);
        }
    }

    public static void myVoucherDistributeTransferAccount(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_TRANSFER_ACCOUNT, null);
    }

    public static void myVoucherDistributeTransferAgreePolicy(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_TRANSFER_POLICY_AGREE, null);
    }

    public static void myVoucherDistributeTransferAgreeTransfer(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_TRANSFER_AGREE_TRANSFER, null);
    }

    public static void myVoucherDistributeTransferTransferSuccess(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_VOUCHER_DISTRIBUTE_TRANSFER_TRANSFER_SUCCESS, null);
    }

    // 優惠券
    // 立即轉贈
    public static void myCouponClickCouponActivity(Context context, String tabStatus) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (!TextUtils.isEmpty(tabStatus)) {
            // Only transferred is recognised; any other non-empty status falls through the switch
            // without logging.
            switch (tabStatus) {
                case "transferred":
                    firebaseAnalytics.logEvent(MY_COUPON_CLICK_COUPON_ACTIVITY, null);
                    break;
            }
        }
    }

    public static void myCouponSegment(Context context, String tabStatus) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Same null and empty guard as the voucher segment methods, mapping valid, invalid and
        // transferred to the coupon segment names.
        if (!TextUtils.isEmpty(tabStatus)) {
            switch (tabStatus) {
                case "valid":
                    firebaseAnalytics.logEvent(MY_COUPON_SEGMENT_VALID_COUPON, null);
                    break;

                case "invalid":
                    firebaseAnalytics.logEvent(MY_COUPON_SEGMENT_INVALID_COUPON, null);
                    break;

                case "transferred":
                    firebaseAnalytics.logEvent(MY_COUPON_SEGMENT_TRANSFER, null);
                    break;
            }
        }
    }

    public static void myCouponClickMyCoupon(Context context, MyCouponData myCouponData) {
        // The FirebaseAnalytics instance is obtained before the lookup and captured by the
        // callback. The status switch runs inside the callback, so a null coupon status throws
        // there, after the fetch, rather than at call time.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The coupon id is resolved through CouponInfoFetcher, and the event is named after the
        // fetched coupon's third-party promotion code, not after the id passed in.
        CouponInfoFetcher.getInstance().getCouponInformation(context, myCouponData.getCouponId(), couponInformationBean -> {
            switch (myCouponData.getCouponStatus()) {
                case "available":
                    firebaseAnalytics.logEvent(String.format(MY_COUPON_CLICK_AVAILABLE_COUPON, couponInformationBean.getThird_party_promotion_code()), null);
                    break;

                case "expired":
                case "redeemed":
                case "obsolete":
                    firebaseAnalytics.logEvent(String.format(MY_COUPON_CLICK_INVALID_COUPON, couponInformationBean.getThird_party_promotion_code()), null);
                    break;
            }
        });
    }

    public static void myCouponCodeClickCarrier(Context context, MyCouponData myCouponData) {
        // Same lookup-then-log pattern as myCouponClickMyCoupon but with no status check:
        // promotion code P1 logs voucherbasket_wcoupon_usable_use_mobilebarcode_P1.
        CouponInfoFetcher.getInstance().getCouponInformation(context, myCouponData.getCouponId(), couponInformationBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(MY_COUPON_CODE_CLICK_CARRIER, couponInformationBean.getThird_party_promotion_code()), null);
        });
    }

    public static void myCouponDetailClickAvailableStore(Context context, MyCouponData myCouponData) {
        // Logs voucherbasket_wcoupon_usable_<code>_usablestore once the fetcher returns the
        // coupon; nothing is logged if it never calls back.
        CouponInfoFetcher.getInstance().getCouponInformation(context, myCouponData.getCouponId(), couponInformationBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(MY_COUPON_DETAIL_CLICK_AVAILABLE_STORE, couponInformationBean.getThird_party_promotion_code()), null);
        });
    }

    public static void myCouponDetailClickRedeem(Context context, MyCouponData myCouponData) {
        // Same lookup, then logs voucherbasket_wcoupon_usable_use_<code>, for example
        // voucherbasket_wcoupon_usable_use_P1.
        CouponInfoFetcher.getInstance().getCouponInformation(context, myCouponData.getCouponId(), couponInformationBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(MY_COUPON_DETAIL_CLICK_REDEEM, couponInformationBean.getThird_party_promotion_code()), null);
        });
    }

    public static void myCouponTransfer(Context context, MyCouponData myCouponData) {
        // Same lookup, then logs event_transfer_<code> with the fetched promotion code.
        CouponInfoFetcher.getInstance().getCouponInformation(context, myCouponData.getCouponId(), couponInformationBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(MY_COUPON_TRANSFER, couponInformationBean.getThird_party_promotion_code()), null);
        });
    }

    // home
    public static void paymentBarcodeSegment(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(PAYMENT_BARCODE, null);
    }

    public static void memberCardSegment(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_CARD, null);
    }

    // member card
    public static void memberCardSegmentMemberCardClickCarrier(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_CARD_MEMBER_CARD_CLICK_CARRIER, null);
    }

    public static void memberCardSegmentPaymentBarcodeClickCarrier(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_CARD_PAYMENT_BARCODE_CLICK_CARRIER, null);
    }

    // member home
    public static void memberHomeClickMyPoint(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_MY_POINT, null);
    }

    public static void memberHomeClickMessageInbox(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_MESSAGE_INBOX, null);
    }

    public static void memberHomeClickAddReceipt(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_ADD_RECEIPT, null);
    }

    public static void memberHomeClickInvoiceCarrier(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_INVOICE_CARRIER, null);
    }

    public static void memberHomeClickTxnHistory(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_TXN_HISTORY, null);
    }

    public static void memberHomeClickMemberCard(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_MEMBER_CARD, null);
    }

    public static void memberHomeClickReferral(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_REFERRAL, null);
    }

    public static void memberHomeClickTSWallet(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_TS_WALLET, null);
    }

    public static void memberHomeClickMyCoupon(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_MY_COUPON, null);
    }

    public static void memberHomeClickReservationRecord(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_HOME_CLICK_RSVN_RECORD, null);
    }

    // add receipt

    public static void addReceiptClickComplete(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(ADD_RECEIPT_CLICK_COMPLETE, null);
    }

    // invoice carrier
    public static void memberInvoiceCarrierRegister(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_INVOICE_CARRIER_REGISTER, null);
    }

    public static void memberInvoiceCarrierComplete(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_INVOICE_CARRIER_COMPLETE, null);
    }

    // referral
    public static void memberReferralClickCopy(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_REFERRAL_CLICK_COPY, null);
    }

    public static void memberReferralClickHistory(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_REFERRAL_CLICK_HISTORY, null);
    }

    public static void memberReferralClickInfo(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_REFERRAL_CLICK_INFO, null);
    }

    public static void memberReferralClickInvite(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MEMBER_REFERRAL_CLICK_INVITE, null);
    }

    // 訊息中心
    public static void messageInboxClickSegment(Context context, int msgType) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Values other than 20, 21 and 22 match no case and log nothing.
        switch (msgType) {
            case 20: // 公開
                firebaseAnalytics.logEvent(MESSAGE_INBOX_TYPE_PUBLIC, null);
                break;

            case 21: // 私人
                firebaseAnalytics.logEvent(MESSAGE_INBOX_TYPE_MEMBER, null);
                break;

            case 22: // 通知
                firebaseAnalytics.logEvent(MESSAGE_INBOX_TYPE_NOTIFICATION, null);
                break;
        }
    }

    public static void messageInboxClickMessage(Context context, int msgType, MessageListData messageListData) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The id is read before the switch, so messageListData must be non-null even when msgType
        // matches no case.
        int msgId = messageListData.getId();
        switch (msgType) {
            case 20: // 公開
                firebaseAnalytics.logEvent(String.format(MESSAGE_INBOX_CLICK_PUBLIC_MESSAGE, msgId), null);
                break;

            case 21: // 私人
                firebaseAnalytics.logEvent(String.format(MESSAGE_INBOX_CLICK_MEMBER_MESSAGE, msgId), null);
                break;

            case 22: // 通知
                firebaseAnalytics.logEvent(String.format(MESSAGE_INBOX_CLICK_NOTIFICATION_MESSAGE, msgId), null);
                break;
        }
    }

    // 我的任務
    public static void openMyMission(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(OPEN_MY_MISSION, null);
    }

    public static void openMyAchievement(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(OPEN_MY_ACHIEVEMENT, null);
    }

    public static void openMission(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(OPEN_MISSION, null);
    }

    public static void missionClickMission(Context context, int missionId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // missionId fills %d directly: mission 5 logs mission_5, and the detail methods below log
        // mission_5_instruction or mission_5_schedule for the same mission.
        firebaseAnalytics.logEvent(String.format(MISSION_CLICK_MISSION, missionId), null);
    }

    public static void missionDetailClickMissionInformation(Context context, int missionId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(MISSION_DETAIL_CLICK_MISSION_INFORMATION, missionId), null);
    }

    public static void missionDetailClickProgressReward(Context context, int missionId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(MISSION_DETAIL_CLICK_REWARD, missionId), null);
    }

    public static void missionDetailClickTaskInformation(Context context, int taskId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // taskId fills the task template, so task 3 logs mission_task_3.
        firebaseAnalytics.logEvent(String.format(MISSION_DETAIL_CLICK_TASK_INFORMATION, taskId), null);
    }

    public static void homeClickMission(Context context, int missionId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(HOME_CLICK_MISSION, missionId), null);
    }

    public static void homeClickMissionList(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_MISSION_LIST, null);
    }

    // 側邊選單
    public static void sideMenuClick(Context context, ButtonBean buttonBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Ids not listed here match no case and log nothing. These ids are compared only with
        // getButton_id(), so 20 and 21 here are unrelated to the msgType values 20 and 21 used by
        // the inbox methods.
        switch (buttonBean.getButton_id()) {
            case 150: // 會員
                firebaseAnalytics.logEvent(SIDE_MENU_MEMBER_HOME, null);
                break;

            case 210: // 新增發票
                firebaseAnalytics.logEvent(SIDE_MENU_ADD_RECEIPT, null);
                break;

            case 220: // 票券夾
                firebaseAnalytics.logEvent(SIDE_MENU_MY_COUPON, null);
                break;

            case 101: // 訂位紀錄
                firebaseAnalytics.logEvent(SIDE_MENU_RSVN_HISTORY, null);
                break;

            case 170: // 品牌列表
                firebaseAnalytics.logEvent(SIDE_MENU_BRAND, null);
                break;

            case 102: // 預約
                firebaseAnalytics.logEvent(SIDE_MENU_RSVN, null);
                break;

            case 10: // 門市列表
                firebaseAnalytics.logEvent(SIDE_MENU_STORE, null);
                break;

            case 12: // 活動列表
                firebaseAnalytics.logEvent(SIDE_MENU_COUPON_ACTIVITY, null);
                break;

            case 6: // 訊息中心
                firebaseAnalytics.logEvent(SIDE_MENU_MESSAGE_INBOX, null);
                break;

            case 120: // 問卷
                firebaseAnalytics.logEvent(SIDE_MENU_SURVEY, null);
                break;

            case 8: // 最新消息
                firebaseAnalytics.logEvent(SIDE_MENU_NEWS, null);
                break;

            case 160: // 菜單
                firebaseAnalytics.logEvent(SIDE_MENU_EDM, null);
                break;

            case 34: // 我的任務
                firebaseAnalytics.logEvent(SIDE_MENU_MY_MISSION, null);
                break;

            case 35: // 我的成就
                firebaseAnalytics.logEvent(SIDE_MENU_MY_ACHIEVEMENT, null);
                break;

            case 23: // 獎品預覽
                firebaseAnalytics.logEvent(SIDE_MENU_REWARD, null);
                break;

            case 33: // 任務列表
                firebaseAnalytics.logEvent(SIDE_MENU_MISSION, null);
                break;

            case 180: // 商城
                firebaseAnalytics.logEvent(SIDE_MENU_EC, null);
                break;

            case 300: // 客戶服務
                firebaseAnalytics.logEvent(SIDE_MENU_FEEDBACK, null);
                break;

            case 18: // 評分
                firebaseAnalytics.logEvent(SIDE_MENU_RATE_APP, null);
                break;

            case 20: // 常見問題
                firebaseAnalytics.logEvent(SIDE_MENU_FAQ, null);
                break;

            case 21: // 條款說明
                firebaseAnalytics.logEvent(SIDE_MENU_TERM, null);
                break;

            case 24: // TS Wallet
                firebaseAnalytics.logEvent(SIDE_MENU_TS_WALLET, null);
                break;

            case 15: // 資料與設定
                firebaseAnalytics.logEvent(SIDE_MENU_SETTING, null);
                break;
        }
    }

    // 首頁會員卡
    public static void homeClickMemberCard(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_MEMBER_CARD, null);
    }

    // 集點狀況 home
    public static void homeClickMyPoints(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_MY_POINTS, null);
    }

    // 我的票券
    public static void homeClickMyCoupon(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_MY_COUPON, null);
    }

    // 首頁 ad
    public static void homeClickHomeAd(Context context, LinkBlockBean linkBlockBean) {
        // The annimon Stream keeps only links whose type is book and takes the first. With links
        // [web, book 12, book 30] the event is index_banner_12, and a block with no book link logs
        // nothing. getBook_id() must be integral because the template uses %d.
        Stream.of(linkBlockBean.getLinks())
                .filter(linkBean -> TextUtils.equals(linkBean.getType(), "book"))
                .findFirst().ifPresent(linkBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(HOME_CLICK_HOME_AD, linkBean.getBook_id()), null);
        });
    }

    // 首頁 5 大入口
    public static void homeMainButton(Context context, ButtonBean buttonBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // homeMainButton keeps its own id mapping, separate from sideMenuClick and
        // brandMainButton; an id with no case here logs nothing.
        switch (buttonBean.getButton_id()) {
            case 2: // 最新消息
                firebaseAnalytics.logEvent(HOME_MAIN_BUTTON_NEWS, null);
                break;

            case 10: // 門市
                firebaseAnalytics.logEvent(HOME_MAIN_BUTTON_STORE, null);
                break;

            case 200: // EC
                firebaseAnalytics.logEvent(HOME_MAIN_BUTTON_EC, null);
                break;

            case 150: // 會員
                firebaseAnalytics.logEvent(HOME_MAIN_BUTTON_MEMBER, null);
                break;

            case 102: // 預約
                firebaseAnalytics.logEvent(HOME_MAIN_BUTTON_RSVN, null);
                break;
        }
    }

    // 首頁 nav 按鈕
    public static void homeNavButton(Context context, ButtonBean buttonBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Only ids 9 and 1 are handled; every other id logs nothing.
        switch (buttonBean.getButton_id()) {
            case 9: // 訊息中心
                firebaseAnalytics.logEvent(HOME_NAV_CLICK_MESSAGE_INBOX, null);
                break;

            case 1: // hamburger
                firebaseAnalytics.logEvent(HOME_NAV_CLICK_SIDE_MENU, null);
                break;
        }
    }

    public static void myPointSegmentPositive(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_POINT_CLICK_POSITIVE, null);
    }

    public static void myPointSegmentNegative(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_POINT_CLICK_NEGATIVE, null);
    }

    public static void myPointClickSearch(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_POINT_CLICK_SEARCH, null);
    }

    public static void myPointClickExpirePoint(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_POINT_EXPIRE_POINT, null);
    }

    public static void myPointClickInformation(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(MY_POINT_CLICK_INFORMATION, null);
    }

    public static void newsClickNews(Context context, BrandInformationBean brandInformationBean, LinkBlockBean linkBlockBean) {
        // Same first-book-link selection as homeClickHomeAd. The brand code comes from the
        // BrandInformationBean argument rather than from a cache lookup, so brand AB with book 7
        // gives news_AB_7; with %s, any type of book id prints.
        Stream.of(linkBlockBean.getLinks())
                .filter(linkBean -> TextUtils.equals(linkBean.getType(), "book"))
                .findFirst().ifPresent(linkBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(NEWS_LIST_CLICK_NEWS, brandInformationBean.getBrand_code(), linkBean.getBook_id()), null);
        });
    }

    // 一般網頁連結
    public static void stdCMSHyperlink(Context context, BookBean bookBean, PageBean pageBean) {
        // The page's brand id is resolved to a brand code through BrandInfoCache, and the event is
        // logged only inside the callback and only when that code is non-null and non-empty.
        BrandInfoCache.getInstance().getCacheInformation(context, pageBean.getBrand_id(), false, brandInformationBean -> {
            String brandCode = brandInformationBean.getBrand_code();
            if (!TextUtils.isEmpty(brandCode)) {
                // BookBean.getId() gives the int that the %d in NEWS_SCHEME_HYPERLINK needs; brand
                // AB with book 15 logs news_AB_15_outside.
                int bookId = bookBean.getId();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_HYPERLINK, brandCode, bookId), null);
            }
        });
    }

    // 短連結其他 type
    public static void stdCMSLinkBlockClick(Context context, BookBean bookBean, PageBean pageBean, LinkBean linkBean) {
        // Uses the same brand lookup and empty-code guard as stdCMSHyperlink, then names the event
        // after where the link points.
        BrandInfoCache.getInstance().getCacheInformation(context, pageBean.getBrand_id(), false, brandInformationBean -> {
            String brandCode = brandInformationBean.getBrand_code();
            if (!TextUtils.isEmpty(brandCode)) {
                int bookId = bookBean.getId();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                // the link's host tells which in-app page it opens
                Uri linkUri = Uri.parse(linkBean.getHyperlink_url());
                // Uri.getHost() returns null for a link without an authority, and a switch on null
                // would throw NullPointerException, so null becomes an empty string that matches
                // no case. Hosts not listed below log nothing.
                switch (linkUri.getHost() == null ? "" : linkUri.getHost()) {
                    case "member_home":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_MEMBER_HOME, brandCode, bookId), null);
                        break;

                    case "my_valid_voucher":
                        // For this host the voucher_box query parameter decides the name: exchange
                        // or distribute. If it is missing or has another value, this host logs
                        // nothing.
                        String voucherBox = linkUri.getQueryParameter("voucher_box");
                        if (TextUtils.equals(voucherBox, "exchange")) {
                            firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_VOUCHER_EXCHANGED, brandCode, bookId), null);
                        }
                        if (TextUtils.equals(voucherBox, "distribute")) {
                            firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_VOUCHER_DISTRIBUTE, brandCode, bookId), null);
                        }
                        break;

                    case "coupon_activity":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_COUPON_ACTIVITY, brandCode, bookId), null);
                        break;

                    case "public_message":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_PUBLIC_MESSAGE, brandCode, bookId), null);
                        break;

                    case "private_message":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_MEMBER_MESSAGE, brandCode, bookId), null);
                        break;

                    case "notification":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_NOTIFICATION_MESSAGE, brandCode, bookId), null);
                        break;

                    case "news":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_NEWS, brandCode, bookId), null);
                        break;

                    case "my_point":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_MY_POINT, brandCode, bookId), null);
                        break;

                    case "my_coupon":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_MY_COUPON, brandCode, bookId), null);
                        break;

                    // Hosts that contain dots are matched as whole strings, so the entire host,
                    // prefix included, must match exactly for these four cases.
                    case "wowprime.inline_booking_table_home":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_INLINE_RSVN, brandCode, bookId), null);
                        break;

                    case "wowprime.edm":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_EDM, brandCode, bookId), null);
                        break;

                    case "wowprime.wallet_card_list":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_TS_WALLET_CARD_LIST, brandCode, bookId), null);
                        break;

                    case "wowprime.booking_table_history":
                        firebaseAnalytics.logEvent(String.format(NEWS_SCHEME_RSVN_RECORD, brandCode, bookId), null);
                        break;
                }
            }
        });
    }

    // 活動組合
    public static void openCouponDetail(Context context, CouponInformationBean couponInformationBean) {
        // An empty brand_ids list logs nothing, and only the first brand id is used when there are
        // several.
        if (!couponInformationBean.getBrand_ids().isEmpty()) {
            // This uses the cache overload without the boolean argument that the filter and CMS
            // methods pass; the event is logged only when the returned brand code is non-empty.
            BrandInfoCache.getInstance().getCacheInformation(context, couponInformationBean.getBrand_ids().get(0), brandInformationBean -> {
                if (!TextUtils.isEmpty(brandInformationBean.getBrand_code())) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    firebaseAnalytics.logEvent(String.format(OPEN_COUPON_DETAIL, brandInformationBean.getBrand_code(),
                            couponInformationBean.getThird_party_promotion_code()), null);
                }
            });
        }
    }

    public static void openCouponAvailableStore(Context context, CouponInformationBean couponInformationBean) {
        if (!couponInformationBean.getBrand_ids().isEmpty()) {
            // The lookup goes through the application context from BaseMyApplication, while the
            // event itself is logged with the caller's context. The brand code is inserted with no
            // emptiness test, so a null code prints as null in the name.
            BrandInfoCache.getInstance().getCacheInformation(BaseMyApplication.getContext(), couponInformationBean.getBrand_ids().get(0),
                    brandInformationBean -> {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        firebaseAnalytics.logEvent(String.format(OPEN_COUPON_AVAILABLE_STORE, brandInformationBean.getBrand_code(),
                                couponInformationBean.getThird_party_promotion_code()), null);
                    });
        }
    }

    public static void brandClickNews(Context context, BrandInformationBean brandInformationBean, CMSSearchListItemBean cmsSearchListItemBean) {
        // Takes the first book-type link from the search item's link block; brand AB with book 7
        // gives brandlist_news_AB_7, and an item with no book link logs nothing.
        Stream.of(cmsSearchListItemBean.getLink_block().getLinks()).filter(linkBean -> TextUtils.equals(linkBean.getType(), "book"))
                .findFirst()
                .ifPresent(linkBean -> {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    firebaseAnalytics.logEvent(String.format(BRAND_CLICK_NEWS, brandInformationBean.getBrand_code(), linkBean.getBook_id()), null);
                });
    }

    public static void brandClickContact(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The caller supplies the BrandInformationBean, so no cache lookup happens; brand AB logs
        // brand_contact_AB, and the call and email methods below follow the same pattern.
        firebaseAnalytics.logEvent(String.format(BRAND_CLICK_CONTACT, brandInformationBean.getBrand_code()), null);
    }

    public static void brandClickCall(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(BRAND_CLICK_CALL, brandInformationBean.getBrand_code()), null);
    }

    public static void brandClickEmail(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(BRAND_CLICK_EMAIL, brandInformationBean.getBrand_code()), null);
    }

    public static void brandOtherLink(Context context, BrandInformationBean brandInformationBean, String otherLinkCode) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Brand AB with otherLinkCode L2 gives otherlink_AB_L2; a null otherLinkCode prints as
        // null.
        firebaseAnalytics.logEvent(String.format(BRAND_LINKS, brandInformationBean.getBrand_code(), otherLinkCode), null);
    }

    public static void brandClickNearestStore(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(BRAND_CLICK_NEAREST_STORE, null);
    }

    public static void brandBackToHome(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(BRAND_BACK_TO_HOME, brandInformationBean.getBrand_code()), null);
    }

    public static void brandClickCouponActivity(Context context, BrandInformationBean brandInformationBean,
                                                CouponActivityInformationBean couponActivityInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Brand AB and coupon activity 9 give brandlist_voucherevent_AB_9.
        firebaseAnalytics.logEvent(String.format(BRAND_CLICK_COUPON_ACTIVITY, brandInformationBean.getBrand_code(),
                couponActivityInformationBean.getCoupon_activity_id()), null);
    }

    public static void brandSelectBrand(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(BRAND_SELECT_BRAND, brandInformationBean.getBrand_code()), null);
    }

    public static void feedbackClickCall(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(SIDE_MENU_FEEDBACK_CLICK_CALL, null);
    }

    public static void feedbackClickEmail(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(SIDE_MENU_FEEDBACK_CLICK_EMAIL, null);
    }

    public static void brandMainButton(Context context, BrandInformationBean brandInformationBean, ButtonBean buttonBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Every name here is suffixed with the brand code: id 160 for brand AB gives
        // brandlist_menu_AB. Ids with no case log nothing.
        switch (buttonBean.getButton_id()) {
            case 1: // 店家列表
                firebaseAnalytics.logEvent(String.format(BRAND_MAIN_BUTTON_STORE, brandInformationBean.getBrand_code()), null);
                break;

            case 102: // 訂位
                firebaseAnalytics.logEvent(String.format(BRAND_MAIN_BUTTON_RSVN, brandInformationBean.getBrand_code()), null);
                break;

            case 160: // 菜單
                firebaseAnalytics.logEvent(String.format(BRAND_MAIN_BUTTON_EDM, brandInformationBean.getBrand_code()), null);
                break;

            case 3: // 其他連結
                firebaseAnalytics.logEvent(String.format(BRAND_MAIN_BUTTON_LINK, brandInformationBean.getBrand_code()), null);
                break;
        }
    }

    public static void storeListClickFilter(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(STORE_LIST_CLICK_FILTER, null);
    }

    public static void storeListClickDetail(Context context, StoreInformationBean storeInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Store code S01 gives nearby_store_S01; a null code prints as null.
        firebaseAnalytics.logEvent(String.format(STORE_LIST_CLICK_DETAIL, storeInformationBean.getCode()), null);
    }

    public static void storeListClickNavBrand(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(STORE_LIST_CLICK_NAV_BRAND, brandInformationBean.getBrand_code()), null);
    }

    public static void storeMainButton(Context context, StoreInformationBean storeInformationBean, ButtonBean buttonBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Every name here is suffixed with the store code: id 2 for store S01 gives
        // storeinfo_map_S01. Ids with no case log nothing.
        switch (buttonBean.getButton_id()) {
            case 1: // 聯絡方式
                firebaseAnalytics.logEvent(String.format(STORE_MAIN_BUTTON_CONTACT, storeInformationBean.getCode()), null);
                break;

            case 2: // 導航
                firebaseAnalytics.logEvent(String.format(STORE_MAIN_BUTTON_NAVIGATION, storeInformationBean.getCode()), null);
                break;

            case 100: // 訂位
                firebaseAnalytics.logEvent(String.format(STORE_MAIN_BUTTON_RSVN, storeInformationBean.getCode()), null);
                break;

            case 160: // 菜單
                firebaseAnalytics.logEvent(String.format(STORE_MAIN_BUTTON_EDM, storeInformationBean.getCode()), null);
                break;
        }
    }

    public static void edmClickEdm(Context context, LinkBlockBean linkBlockBean, BrandInformationBean brandInformationBean) {
        // Same first-book-link selection as homeClickHomeAd, but the book id goes before the brand
        // code: book 7 and brand AB give menu_7_AB.
        Stream.of(linkBlockBean.getLinks())
                .filter(linkBean -> TextUtils.equals(linkBean.getType(), "book"))
                .findFirst().ifPresent(linkBean -> {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(String.format(EDM_CLICK_EDM, linkBean.getBook_id(), brandInformationBean.getBrand_code()), null);
        });
    }

    public static void edmSelectBrand(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(EDM_SELECT_BRAND, brandInformationBean.getBrand_code()), null);
    }

    public static void edmBackToHome(Context context, BrandInformationBean brandInformationBean) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(EDM_BACK_TO_HOME, brandInformationBean.getBrand_code()), null);
    }

    public static void openNews(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(NEWS_LIST, null);
    }

    public static void homeClickCouponActivity(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_COUPON_ACTIVITY, null);
    }

    public static void homeClickBrand(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_BRAND, null);
    }

    public static void homeClickRSVN(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(HOME_CLICK_RSVN_HISTORY, null);
    }

    public static void rsvnHistoryClickBarcode(Context context, RsvnNumber rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The RsvnNumber's getRvnm_id() fills %s, so id R9 logs
        // reservationrecord_coming_barcode_R9; the two click-record methods below build their
        // names the same way.
        firebaseAnalytics.logEvent(String.format(RSVN_HISTORY_CLICK_BARCODE, rsvnNumber.getRvnm_id()), null);
    }

    public static void rsvnHistorySegmentCurrentClickRecord(Context context, RsvnNumber rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(RSVN_HISTORY_SEGMENT_CURRENT_CLICK_RECORD, rsvnNumber.getRvnm_id()), null);
    }

    public static void rsvnHistorySegmentCurrent(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(RSVN_HISTORY_SEGMENT_CURRENT, null);
    }

    public static void rsvnHistorySegmentHistoryClickRecord(Context context, RsvnNumber rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(RSVN_HISTORY_SEGMENT_HISTORY_CLICK_RECORD, rsvnNumber.getRvnm_id()), null);
    }

    public static void rsvnHistorySegmentHistory(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(RSVN_HISTORY_SEGMENT_HISTORY, null);
    }

    public static void rsvnRecordClickNavigation(Context context, String rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The reservation number String is inserted unchanged: number N5 logs
        // reservationrecord_coming_info_map_N5, and the calendar, edit, barcode and share methods
        // below differ only in the template they use.
        firebaseAnalytics.logEvent(String.format(RSVN_RECORD_CLICK_NAVIGATION, rsvnNumber), null);
    }

    public static void rsvnRecordClickCalendar(Context context, String rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(RSVN_RECORD_CLICK_CALENDAR, rsvnNumber), null);
    }

    public static void rsvnRecordClickEdit(Context context, String rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(RSVN_RECORD_CLICK_EDIT, rsvnNumber), null);
    }

    public static void rsvnRecordClickBarcode(Context context, String rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(RSVN_RECORD_CLICK_BARCODE, rsvnNumber), null);
    }

    public static void rsvnRecordClickShare(Context context, String rsvnNumber) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(String.format(RSVN_RECORD_CLICK_SHARE, rsvnNumber), null);
    }
}
