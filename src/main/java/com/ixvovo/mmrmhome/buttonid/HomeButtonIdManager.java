/*
 * Turns a tapped ButtonBean into an action, with one static dispatcher for each place a button
 * lives: the home main-button grid, the side drawer and the navigation bar. Each dispatcher first
 * reports the click to HomeModuleEventHelper, then switches on the button id to open an ARouter
 * route, pass a route to LoginChecker, call a reflect or mission helper, open a browser, or call
 * back on the caller's listener. Ids a dispatcher does not match are forwarded to the home route
 * with intercept extras. A null listener makes the callback cases do nothing.
 */
package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.common.listener.load.WebViewLoadListener;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmhome.R;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;

import java.util.List;

/**
 * Only static dispatchers and nested listener interfaces are declared here, so no instance state
 * is shared between calls.
 */
public class HomeButtonIdManager extends BaseButtonIdManager {

    /**
     * 主按鈕點擊事件
     */
    public static void bottomButtonsItemClick(final Context context, final ButtonBean buttonBean, MainButtonItemClickListener listener) {
        // The event is sent before the switch, so every tap is reported, including ids that fall
        // to the default branch and each sub-button picked from the popup, since that path calls
        // back into this method.
        HomeModuleEventHelper.getInstance().homeClickMainButton(buttonBean);

        // Ids are matched against HomeBottomButtonIdEnum constants; an id matching none of them
        // falls to the default branch.
        switch (buttonBean.getButton_id()) {
            case HomeBottomButtonIdEnum.BRAND:
                ARouter.getInstance().build(context.getString(R.string.router_brand_home)).navigation();
                break;
            case HomeBottomButtonIdEnum.NEWS:
                ARouter.getInstance().build(context.getString(R.string.router_news_newslist)).navigation();
                break;
            case HomeBottomButtonIdEnum.COUPON_ACTIVITY:
                ARouter.getInstance().build(context.getString(R.string.router_couponactivity_couponactivity)).navigation();
                break;
            case HomeBottomButtonIdEnum.MEMBER_HOME:
                // Member, transaction, coupon and shop pages are opened by handing the route path
                // to LoginChecker.loginCheck instead of building the route directly.
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_home));
                break;
            case HomeBottomButtonIdEnum.POINT_ACTIVITY:
                ARouter.getInstance().build(context.getString(R.string.router_pointactivity_pointactivity)).navigation();
                break;
            case HomeBottomButtonIdEnum.TRANSACTION_HISTORY:
                LoginChecker.loginCheck(context, context.getString(R.string.router_tx_txhistory));
                break;
            case HomeBottomButtonIdEnum.MY_POINT:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case HomeBottomButtonIdEnum.MY_COUPON:
                LoginChecker.loginCheck(context, context.getString(R.string.router_mycoupon_mycoupon));
                break;
            case HomeBottomButtonIdEnum.POINT_DETAIL:
                // Handled by the caller's listener; with a null listener the tap does nothing.
                if (listener != null) {
                    listener.onPointDetailClick();
                }
                break;
            case HomeBottomButtonIdEnum.STORE:
                ARouter.getInstance().build(context.getString(R.string.router_store_store)).navigation();
                break;
            case HomeBottomButtonIdEnum.MENU:
                String routePath;
                // The route depends on the locally configured menu list style: "fusion" picks
                // router_menu_list and "discrete" picks router_menu_category_list.
                switch (LocalConfigHelper.getInstance().getMenuListStyle()) {
                    case "fusion":
                        routePath = context.getString(R.string.router_menu_list);
                        break;
                    case "discrete":
                        routePath = context.getString(R.string.router_menu_category_list);
                        break;
                    default:
                        routePath = "";
                        break;
                }
                ARouter.getInstance().build(routePath).navigation();
                break;
            case HomeBottomButtonIdEnum.VOUCHER_ACTIVITY:
                ARouter.getInstance().build(context.getString(R.string.router_voucher_activity_list)).navigation();
                break;
            case HomeBottomButtonIdEnum.EDM:
                ARouter.getInstance().build(context.getString(R.string.router_edm_edmlist)).navigation();
                break;
            case HomeBottomButtonIdEnum.MESSAGE:
                ARouter.getInstance().build(context.getString(R.string.router_message_messagehome)).navigation(context);
                break;
            case HomeBottomButtonIdEnum.SERVICE:
                ARouter.getInstance().build(context.getString(R.string.router_service_servicehome)).navigation(context);
                break;
            case HomeBottomButtonIdEnum.SHOP_SERVICE:
                // 購物 - (個人化)我的服務頁
                LoginChecker.loginCheck(context, context.getString(R.string.router_shop_service));
                break;
            case HomeBottomButtonIdEnum.SHOP_ORDER_HISTORY:
                // 購物 - 我的訂單
                LoginChecker.loginCheck(context, context.getString(R.string.router_my_shop_order_history));
                break;
            case HomeBottomButtonIdEnum.MISSION_LIST:
                MissionHelper.getInstance().openMissionList(context);
                break;
            case HomeBottomButtonIdEnum.MY_MISSION:
                MissionHelper.getInstance().openMyMission(context);
                break;
            case HomeBottomButtonIdEnum.MY_ACHIEVEMENT:
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case HomeBottomButtonIdEnum.SUBSCRIPTION:
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            case HomeBottomButtonIdEnum.BROWSER:
                // The load listener drives the activity's progress dialog, so context must be a
                // BaseActivity here or the casts in onStart and onFinish throw ClassCastException.
                openBrowser(context, buttonBean, new WebViewLoadListener() {
                    @Override
                    public void onStart() {
                        ((BaseActivity)context).showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        ((BaseActivity)context).dismissProgressDialog();
                    }
                });
                break;
            case HomeBottomButtonIdEnum.SUB_BUTTONS:
                List<ButtonBean> buttonBeanList = buttonBean.getSub_buttons();
                // The popup lists this button's sub_buttons; picking entry n re-dispatches
                // sub_buttons.get(n) through this same method with the same listener, so a
                // sub-button may hold any main-button id, including another SUB_BUTTONS group.
                MoreButtonPopupMenu popupMenu = (MoreButtonPopupMenu) new MoreButtonPopupMenu(context)
                        .setLinkBeanList(buttonBeanList)
                        .setOnPopMenuClickListener(position -> {
                            bottomButtonsItemClick(context, buttonBeanList.get(position), listener);
                        });
                popupMenu.build().show();
                break;
            default:
                // An unmatched id n goes to the home route with is_intercept true,
                // intercept_route_code 1 and home_interceptor_main_button_button_id set to n; code
                // 1 marks the grid as the source, apart from the drawer's 2 and the navigation
                // bar's 3.
                Postcard request = ARouter.getInstance().build(context.getString(R.string.router_home_home));
                request.withBoolean("is_intercept", true);
                request.withInt("intercept_route_code", 1);
                request.withInt("home_interceptor_main_button_button_id", buttonBean.getButton_id());
                request.navigation();
                break;
        }
    }

    /**
     * 側邊選單點擊事件
     */
    public static void homeDrawerItemClick(final Context context, final ButtonBean buttonBean, DrawerItemClickListener listener) {
        // Sent before dispatch, so every drawer tap is reported whatever its id.
        HomeModuleEventHelper.getInstance().sideMenuClickMainButton(buttonBean);

        // Drawer ids are plain numbers 1 to 39 plus DrawerButtonIdEnum.BROWSER; several reach the
        // same page as a main-button id, for example 7 and BRAND both open router_brand_home, and
        // each switch writes out its own copy of that call.
        switch (buttonBean.getButton_id()) {
            case 1:
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_home));
                break;
            case 2:
                // Member card, point detail, config feature and FAQ taps go to the listener; with
                // a null listener they are skipped.
                if (listener != null) {
                    listener.onMemberCardClick();
                }
                break;
            case 3:
                LoginChecker.loginCheck(context, context.getString(R.string.router_mycoupon_mycoupon));
                break;
            case 4:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case 5:
                LoginChecker.loginCheck(context, context.getString(R.string.router_tx_txhistory));
                break;
            case 6:
                ARouter.getInstance().build(context.getString(R.string.router_message_messagehome)).navigation();
                break;
            case 7:
                ARouter.getInstance().build(context.getString(R.string.router_brand_home)).navigation();
                break;
            case 8:
                ARouter.getInstance().build(context.getString(R.string.router_news_newslist)).navigation();
                break;
            case 9:
                ARouter.getInstance().build(context.getString(R.string.router_edm_edmlist)).navigation();
                break;
            case 10:
                ARouter.getInstance().build(context.getString(R.string.router_store_store)).navigation();
                break;
            case 11:
                String routePath;
                switch (LocalConfigHelper.getInstance().getMenuListStyle()) {
                    case "fusion":
                        routePath = context.getString(R.string.router_menu_list);
                        break;
                    case "discrete":
                        routePath = context.getString(R.string.router_menu_category_list);
                        break;
                    default:
                        routePath = "";
                        break;
                }
                ARouter.getInstance().build(routePath).navigation();
                break;
            case 12:
                ARouter.getInstance().build(context.getString(R.string.router_couponactivity_couponactivity)).navigation();
                break;
            case 13:
                ARouter.getInstance().build(context.getString(R.string.router_pointactivity_pointactivity)).navigation();
                break;
            case 14:
                ARouter.getInstance().build(context.getString(R.string.router_service_servicehome)).navigation();
                break;
            case 15:
                ARouter.getInstance().build(context.getString(R.string.router_setting_home)).navigation();
                break;
            case 16:
                if (listener != null) {
                    listener.onPointDetailClick();
                }
                break;
            case 17:
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            case 18:
                // Config features are passed as fixed ids: drawer id 18 sends 1, 22 sends 2 and 19
                // sends 3.
                if (listener != null) {
                    listener.onConfigFeatureClick(1);
                }
                break;
            case 19:
                if (listener != null) {
                    listener.onConfigFeatureClick(3);
                }
                break;
            case 20:
                if (listener != null) {
                    listener.onFAQClick();
                }
                break;
            case 21:
                ARouter.getInstance().build(context.getString(R.string.router_service_termlist)).navigation(context);
                break;
            case 22:
                if (listener != null) {
                    listener.onConfigFeatureClick(2);
                }
                break;
            case 23:
                // myreward page
                LoginChecker.loginCheck(context, context.getString(R.string.router_reward_myreward_list));
                break;
            case 24:
                // 我的錢包
                TSWalletReflectHelper.getInstance().openWalletManageCardPage(context);
                break;
            case 25:
                // 優惠券組 - 兌換優惠券
                ARouter.getInstance().build(context.getString(R.string.router_voucher_activity_list)).navigation(context);
                break;
            case 26:
                // 我的優惠券組 - 核銷歷程
                LoginChecker.loginCheck(context, context.getString(R.string.router_my_voucher_order_history));
                break;
            case 27:
                // 我的優惠券組 - 我的優惠券
                LoginChecker.loginCheck(context, context.getString(R.string.router_my_voucher_list));
                break;
            case 28:
                // 訂閱方案
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            case 29:
                // 購物 - (個人化)我的服務頁
                LoginChecker.loginCheck(context, context.getString(R.string.router_shop_service));
                break;
            case 30:
                // 購物 - 我的訂單
                LoginChecker.loginCheck(context, context.getString(R.string.router_my_shop_order_history));
                break;
            case 31:
                // 會員載具
                LoginChecker.loginCheck(context, context.getString(R.string.router_einvoice_carrier));
                break;
            case 32:
                // 已儲存卡片
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;

            case 33:
                MissionHelper.getInstance().openMissionList(context);
                break;
            case 34:
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 35:
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case 36:
                VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(context);
                break;
            case 37:
                VoucherReflectHelper.getInstance().openMyVoucherBoxDistributeListPage(context);
                break;
            case 38:
                // 會員資訊
                LoginChecker.loginCheck(context, context.getString(R.string.router_member_profile));
                break;
            case 39:
                // 我的訂閱方案
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            // DrawerButtonIdEnum.BROWSER must be a constant distinct from 1 to 39, since Java
            // rejects duplicate case labels.
            case DrawerButtonIdEnum.BROWSER:
                // As in the main-button case, context must be a BaseActivity for the
                // progress-dialog casts to succeed.
                openBrowser(context, buttonBean, new WebViewLoadListener() {
                    @Override
                    public void onStart() {
                        ((BaseActivity)context).showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        ((BaseActivity)context).dismissProgressDialog();
                    }
                });
                break;
            default:
                // Unmatched drawer ids reach home with intercept_route_code 2 and the id under
                // home_interceptor_main_drawer_button_id, so home can tell them apart from grid
                // and navigation-bar forwards.
                Postcard request = ARouter.getInstance().build(context.getString(R.string.router_home_home));
                request.withBoolean("is_intercept", true);
                request.withInt("intercept_route_code", 2);
                request.withInt("home_interceptor_main_drawer_button_id", buttonBean.getButton_id());
                request.navigation();
                break;
        }
    }

    /**
     * 導覽列點擊事件
     */
    public static void navigationBarItemClick(final Context context, final ButtonBean buttonBean, NavBarItemClickListener listener) {
        // Called from the navigation-bar buttons built by HomeNavigationButtonManager, each
        // passing its own ButtonBean and that manager's listener.
        HomeModuleEventHelper.getInstance().homeClickNavButton(buttonBean);

        // Only DRAWER and MEMBER_CARD depend on the listener; the other matched ids open pages
        // directly.
        switch (buttonBean.getButton_id()) {
            case NavigationButtonIdEnum.DRAWER:
                if (listener != null) {
                    listener.onDrawerClick();
                }
                break;
            case NavigationButtonIdEnum.MEMBER_CARD:
                if (listener != null) {
                    listener.onMemberCardClick();
                }
                break;
            case NavigationButtonIdEnum.MY_COUPON:
                LoginChecker.loginCheck(context, context.getString(R.string.router_mycoupon_mycoupon));
                break;
            case NavigationButtonIdEnum.COUPON_ACTIVITY:
                ARouter.getInstance().build(context.getString(R.string.router_couponactivity_couponactivity)).navigation();
                break;
            case NavigationButtonIdEnum.WALLET_CARD_LIST:
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            case NavigationButtonIdEnum.MY_SUBSCRIPTION:
                // 我的訂閱方案
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case NavigationButtonIdEnum.TAPPAY_CARD_LIST:
                // 已儲存卡片
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;
            case NavigationButtonIdEnum.NEWS:
                ARouter.getInstance().build(context.getString(R.string.router_news_newslist)).navigation(context);
                break;
            case NavigationButtonIdEnum.MESSAGE:
                ARouter.getInstance().build(context.getString(R.string.router_message_messagehome)).navigation(context);
                break;
            default:
                // Unmatched ids are forwarded with intercept_route_code 3 and the id under
                // home_interceptor_main_navigation_button_id.
                Postcard request = ARouter.getInstance().build(context.getString(R.string.router_home_home));
                request.withBoolean("is_intercept", true);
                request.withInt("intercept_route_code", 3);
                request.withInt("home_interceptor_main_navigation_button_id", buttonBean.getButton_id());
                request.navigation();
                break;
        }
    }

    /**
     * Callbacks made by navigationBarItemClick for DRAWER and MEMBER_CARD taps.
     */
    public interface NavBarItemClickListener {
        void onDrawerClick();

        void onMemberCardClick();
    }

    /**
     * Callbacks from homeDrawerItemClick: onMemberCardClick for id 2, onPointDetailClick for 16,
     * onConfigFeatureClick for 18, 19 and 22, and onFAQClick for 20.
     */
    public interface DrawerItemClickListener {
        void onMemberCardClick();

        void onPointDetailClick();

        void onConfigFeatureClick(int featureId);

        void onFAQClick();
    }

    /**
     * Passed through bottomButtonsItemClick, which calls onPointDetailClick for POINT_DETAIL and
     * hands the same listener to sub-button taps.
     */
    public interface MainButtonItemClickListener {
        void onMemberCardClick();

        void onPointDetailClick();
    }
}
