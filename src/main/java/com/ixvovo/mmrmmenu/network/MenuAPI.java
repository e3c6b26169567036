/*
 * A process-wide MenuAPI singleton sends the three menu requests through one MenuQuery proxy. Each
 * call passes its body through encrypt, builds the call on the proxy, and hands it with the
 * callback wrapper to toSubscribe.
 */
package com.ixvovo.mmrmmenu.network;

import lib.common.network.callback.ApiCallbackWrapper;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;

public class MenuAPI extends MMRMBase_API {

    /**
     * volatile makes sure a thread that reads a non-null instance sees a fully constructed object.
     */
    private static volatile MenuAPI instance;
    /**
     * The proxy is built once for each MenuAPI, and because there is a single instance, all
     * requests share it.
     */
    private MenuQuery mMenuQuery = retrofitBuilder().build().create(MenuQuery.class);

    private MenuAPI() {
    }

    public static MenuAPI getInstance() {
        // The outer check avoids locking once the instance exists, and the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (MenuAPI.class) {
                if (instance == null) {
                    instance = new MenuAPI();
                }
            }
        }
        return instance;
    }

    public void briefMenuItemCategory(BriefMenuItemCategoryBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMenuQuery.briefMenuItemCategory(encrypt(bean)), callbackWrapper);
    }

    public void briefMenuList(BriefMenuListBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMenuQuery.briefMenuList(encrypt(bean)), callbackWrapper);
    }

    public void menuItemInformation(MenuItemInformationBody bean, ApiCallbackWrapper callbackWrapper) {
        toSubscribe(mMenuQuery.menuItemInformation(encrypt(bean)), callbackWrapper);
    }
}
