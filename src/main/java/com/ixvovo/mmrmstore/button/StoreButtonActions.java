/*
 * Draws and handles the action of a tapped store-detail bottom button. handleButtonClick first
 * reports the click to StoreModuleEventHelper, then switches on the button id. The call, email and
 * navigation buttons hand off to platform apps, and the menu, coupon and unmatched ids navigate
 * through ARouter. The store book and browser buttons report loading through the
 * StoreButtonListener, and the sub-list button opens a popup whose choices run back through the
 * same switch.
 */
package com.ixvovo.mmrmstore.button;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import lib.common.listener.load.WebViewLoadListener;

import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.R;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;

import java.util.List;

/**
 * What a store detail bottom button does, by id (StoreButtonIds). Loading is shown through the
 * screen's listener.
 */
public class StoreButtonActions extends BaseButtonIdManager {

    /**
     * Entry point that only delegates to handleButtonClick with the same arguments.
     */
    public static void handleAction(Context context, ButtonBean button, StoreInformationBean store,
                                    BrandInformationBean brand, StoreButtonListener listener) {
        handleButtonClick(context, button, store, brand, listener);
    }

    public static void handleButtonClick(final Context context, ButtonBean button, final StoreInformationBean store,
                                         final BrandInformationBean brand, final StoreButtonListener listener) {
        // The click is reported before any action and for every id. That includes each sub-button
        // picked from the popup, since that path re-enters this method.
        StoreModuleEventHelper.getInstance().storeClickMainButton(store, button);

        switch (button.getButton_id()) {
            case StoreButtonIds.BUTTON_ID_CALL:
                // An empty or missing phone number makes the call button do nothing.
                if (!TextUtils.isEmpty(store.getTel())) {
                    Utility.showPhoneCallDialog(context, store.getTel());
                }
                break;
            case StoreButtonIds.BUTTON_ID_NAVIGATION:
                openNavigation(context, store);
                break;
            case StoreButtonIds.BUTTON_ID_MENU:
                openMenu(context, store, brand);
                break;
            case StoreButtonIds.BUTTON_ID_STORE_BOOK:
                // Without a store book id nothing happens and the listener is not called. The
                // listener is used inside the load callbacks, so it must be non-null whenever this
                // button can load.
                if (store.getStore_book_id() != null) {
                    CMSIdDirectHelper.getInstance().handleCMSBookId(context, store.getStore_book_id(), "Standard",
                            new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                @Override
                                public void onFinishLoad() {
                                    listener.onFinishLoad();
                                }

                                @Override
                                public void onStartLoad() {
                                    listener.onStartLoad();
                                }
                            });
                }
                break;
            case StoreButtonIds.BUTTON_ID_EMAIL:
                if (!TextUtils.isEmpty(store.getEmail())) {
                    startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + store.getEmail())));
                }
                break;
            case StoreButtonIds.BUTTON_ID_COUPON_ACTIVITY:
                ARouter.getInstance().build(context.getString(R.string.router_couponactivity_couponactivity)).navigation(context);
                break;
            case StoreButtonIds.BUTTON_ID_BROWSER:
                // openBrowser comes from the base manager and reads the button itself. Its start
                // and finish are mapped onto the screen's listener the same way as the store book
                // load.
                openBrowser(context, button, new WebViewLoadListener() {
                    @Override
                    public void onStart() {
                        listener.onStartLoad();
                    }

                    @Override
                    public void onFinish() {
                        listener.onFinishLoad();
                    }
                });
                break;
            case StoreButtonIds.BUTTON_ID_SUB_LIST:
                // Final so the popup lambda can use it. The index passed back is a position in
                // this list, and the chosen sub-button is handled recursively with the same store,
                // brand and listener.
                final List<ButtonBean> subButtons = button.getSub_buttons();
                new MoreButtonPopupMenu(context)
                        .setLinkBeanList(subButtons)
                        .setOnPopMenuClickListener(index -> handleButtonClick(context, subButtons.get(index), store, brand, listener))
                        .build()
                        .show();
                break;
            default:
                // Ids the app registered (StoreButtonIds.addCustomButtonId) go to home with the
                // intercept flag, route code 7, the button id and the store as JSON.
                Postcard request = ARouter.getInstance().build(context.getString(R.string.router_home_home));
                request.withBoolean("is_intercept", true);
                request.withInt("intercept_route_code", 7);
                request.withInt("store_detail_button_id", button.getButton_id());
                request.withString("store_detail_store_information", new Gson().toJson(store));
                request.navigation(context);
                break;
        }
    }

    /**
     * Builds a geo URI. With a valid location, for example latitude 25.03, longitude 121.56 and
     * title "A B", it is geo:25.03,121.56?q=25.03,121.56(A%20B), which marks the point with the
     * title as its label. Otherwise it is geo:0,0?q= followed by the encoded address, leaving the
     * map app to search for it.
     */
    private static void openNavigation(Context context, StoreInformationBean store) {
        LocationBean location = store.getLocation();
        Uri uri;
        if (location != null && !location.isInvalidLocation()) {
            uri = Uri.parse("geo:" + location.getLatitude() + "," + location.getLongitude()
                    + "?q=" + location.getLatitude() + "," + location.getLongitude() + "(" + Uri.encode(store.getTitle()) + ")");
        } else {
            uri = Uri.parse("geo:0,0?q=" + Uri.encode(store.getAddress()));
        }
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The store's menu (or its brand's menus when the store names none), in the configured menu style.
     */
    private static void openMenu(Context context, StoreInformationBean store, BrandInformationBean brand) {
        // Only the exact style "discrete" selects the category list route; any other value,
        // including null, uses the plain menu list.
        String path = TextUtils.equals(LocalConfigHelper.getInstance().getMenuListStyle(), "discrete")
                ? context.getString(R.string.router_menu_category_list)
                : context.getString(R.string.router_menu_list);
        Postcard request = ARouter.getInstance().build(path);
        // The store's own brand id wins over the passed brand; with neither, no brand id extra is
        // sent.
        if (store.getBrand_id() != null) {
            request.withInt("menu_list_brand_id", store.getBrand_id());
        } else if (brand != null) {
            request.withInt("menu_list_brand_id", brand.getBrand_id());
        }
        // No menu id extra is sent when the store has none.
        if (store.getStore_menu_id() != null) {
            request.withInt("menu_list_menu_id", store.getStore_menu_id());
        }
        request.navigation(context);
    }

    /**
     * Catches only ActivityNotFoundException, so a device without a map or mail app ignores the
     * tap instead of crashing; other exceptions still propagate.
     */
    private static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on the device handles it.
        }
    }

    /**
     * The screen shows and hides its progress for buttons that load first.
     */
    public interface StoreButtonListener {
        /**
         * Called when a store book or browser load begins, before any content is shown.
         */
        void onStartLoad();

        /**
         * Called when that load ends, so the screen can hide its progress.
         */
        void onFinishLoad();
    }
}
