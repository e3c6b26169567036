/*
 * Holds the search drawer setup of each list screen, one SearchModel subclass per screen, and none
 * of the subclasses adds anything to SearchModel. Each getter returns the stored drawer, or a new
 * empty one whose item list is empty. A screen with no entry therefore gets a drawer with no items
 * instead of a null.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The search config (assets Search.json.txt): the search drawer of each list screen.
 */
public class Search {

    /**
     * There are twelve drawers, and because the subclasses differ only in type, the getter a
     * screen calls, not the class, decides which config entry it reads.
     */
    private SearchCouponActivity coupon_activity;
    private SearchCouponAvailableStore coupon_available_store;
    private SearchEdm edm;
    private SearchNews news;
    private SearchPoint point;
    private SearchPointActivity point_activity;
    private SearchPrivilegeAvailableStore privilege_available_store;
    private SearchShopStore shop_store;
    private SearchStore store;
    private SearchTransaction transaction;
    private SearchVoucherActivity voucher_activity;
    private SearchVoucherAvailableStore voucher_available_store;

    public SearchCouponActivity getCoupon_activity() {
        // The fallback is not kept, so setItems or setTitle called on a returned default is lost
        // by the next call; build and keep a drawer separately if one must be changed.
        return coupon_activity == null ? new SearchCouponActivity() : coupon_activity;
    }

    public SearchCouponAvailableStore getCoupon_available_store() {
        return coupon_available_store == null ? new SearchCouponAvailableStore() : coupon_available_store;
    }

    public SearchEdm getEdm() {
        return edm == null ? new SearchEdm() : edm;
    }

    public SearchNews getNews() {
        return news == null ? new SearchNews() : news;
    }

    public SearchPoint getPoint() {
        return point == null ? new SearchPoint() : point;
    }

    public SearchPointActivity getPoint_activity() {
        return point_activity == null ? new SearchPointActivity() : point_activity;
    }

    public SearchPrivilegeAvailableStore getPrivilege_available_store() {
        return privilege_available_store == null ? new SearchPrivilegeAvailableStore() : privilege_available_store;
    }

    public SearchShopStore getShop_store() {
        return shop_store == null ? new SearchShopStore() : shop_store;
    }

    public SearchStore getStore() {
        return store == null ? new SearchStore() : store;
    }

    public SearchTransaction getTransaction() {
        return transaction == null ? new SearchTransaction() : transaction;
    }

    public SearchVoucherActivity getVoucher_activity() {
        return voucher_activity == null ? new SearchVoucherActivity() : voucher_activity;
    }

    public SearchVoucherAvailableStore getVoucher_available_store() {
        return voucher_available_store == null ? new SearchVoucherAvailableStore() : voucher_available_store;
    }
}
