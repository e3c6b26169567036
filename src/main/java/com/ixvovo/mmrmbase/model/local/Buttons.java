/*
 * Holds the button config per screen, with one field for each screen's button set. Each getter
 * builds a new screen object when that screen's key is missing, so callers get a default object
 * instead of null. The default is not stored, so each call for a missing screen builds another
 * one.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The button config (assets Buttons.json.txt), by screen.
 */
public class Buttons {

    private BrandHome brand_home;
    private Home home;
    private MemberHome member_home;
    private MemberLogin member_login;
    private MemberPortal member_portal;
    private PointDetail point_detail;
    private ServiceHome service_home;
    private SettingHome setting_home;
    private SideMenu side_menu;
    private StoreDetail store_detail;

    public BrandHome getBrand_home() {
        // For a missing brand_home, the new BrandHome, being a ButtonModel, gives empty main and
        // bottom button lists.
        return brand_home == null ? new BrandHome() : brand_home;
    }

    public Home getHome() {
        return home == null ? new Home() : home;
    }

    public MemberHome getMember_home() {
        return member_home == null ? new MemberHome() : member_home;
    }

    public MemberLogin getMember_login() {
        return member_login == null ? new MemberLogin() : member_login;
    }

    public MemberPortal getMember_portal() {
        return member_portal == null ? new MemberPortal() : member_portal;
    }

    public PointDetail getPoint_detail() {
        return point_detail == null ? new PointDetail() : point_detail;
    }

    public ServiceHome getService_home() {
        return service_home == null ? new ServiceHome() : service_home;
    }

    public SettingHome getSetting_home() {
        return setting_home == null ? new SettingHome() : setting_home;
    }

    public SideMenu getSide_menu() {
        return side_menu == null ? new SideMenu() : side_menu;
    }

    public StoreDetail getStore_detail() {
        return store_detail == null ? new StoreDetail() : store_detail;
    }
}
