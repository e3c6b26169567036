/*
 * Loads the button configuration from Buttons.json.txt through BrightnessHelper.readJson once, in
 * the constructor, and hands out its per-screen sections through plain getters. A failed read
 * leaves a default Buttons object in place of null, so the getters themselves never dereference
 * null.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.model.local.BrandHome;
import com.ixvovo.mmrmbase.model.local.Buttons;
import com.ixvovo.mmrmbase.model.local.Home;
import com.ixvovo.mmrmbase.model.local.MemberHome;
import com.ixvovo.mmrmbase.model.local.MemberLogin;
import com.ixvovo.mmrmbase.model.local.MemberPortal;
import com.ixvovo.mmrmbase.model.local.PointDetail;
import com.ixvovo.mmrmbase.model.local.ServiceHome;
import com.ixvovo.mmrmbase.model.local.SettingHome;
import com.ixvovo.mmrmbase.model.local.SideMenu;
import com.ixvovo.mmrmbase.model.local.StoreDetail;

public class ButtonHelper {

    private Buttons mButtons;

    /**
     * Reads the file on every construction; nothing is cached across instances.
     */
    public ButtonHelper(Context context) {
        mButtons = BrightnessHelper.readJson(context, "Buttons.json.txt", Buttons.class);

        // When readJson yields null, a default Buttons takes its place, so mButtons is never null
        // after construction.
        if (mButtons == null) {
            mButtons = new Buttons();
        }
    }

    public BrandHome getBrandHome() {
        return mButtons.getBrand_home();
    }

    public Home getHome() {
        return mButtons.getHome();
    }

    public MemberHome getMemberHome() {
        return mButtons.getMember_home();
    }

    public MemberLogin getMemberLogin() {
        return mButtons.getMember_login();
    }

    public MemberPortal getMemberPortal() {
        return mButtons.getMember_portal();
    }

    public PointDetail getPointDetail() {
        return mButtons.getPoint_detail();
    }

    public ServiceHome getServiceHome() {
        return mButtons.getService_home();
    }

    public SettingHome getSettingHome() {
        return mButtons.getSetting_home();
    }

    public SideMenu getSideMenu() {
        return mButtons.getSide_menu();
    }

    public StoreDetail getStoreDetail() {
        return mButtons.getStore_detail();
    }
}
