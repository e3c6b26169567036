/*
 * Loads search settings from the asset Search.json.txt into a Search model when constructed and
 * exposes each section through a getter. If the read yields null, an empty Search is used instead.
 * Each new SearchHelper reads the asset again, and instances share no state.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import lib.common.util.helper.BrightnessHelper;

import com.ixvovo.mmrmbase.model.local.Search;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchShopStore;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.model.local.SearchVoucherActivity;
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;

public class SearchHelper {
    /**
     * Never null after the constructor finishes, since every getter dereferences it directly.
     */
    private Search mSearch;

    public SearchHelper(Context context) {
        // The read runs inside the constructor, so its cost is paid each time a SearchHelper is
        // created.
        mSearch = BrightnessHelper.readFileFromAssets(context, "Search.json.txt", Search.class);
        // A null result is replaced by an empty Search so that no getter dereferences null.
        if (mSearch == null) {
            mSearch = new Search();
        }
    }

    public SearchCouponActivity getCouponActivity() {
        return mSearch.getCoupon_activity();
    }

    public SearchCouponAvailableStore getCouponAvailableStore() {
        return mSearch.getCoupon_available_store();
    }

    public SearchEdm getEdm() {
        return mSearch.getEdm();
    }

    public SearchNews getNews() {
        return mSearch.getNews();
    }

    public SearchPoint getPoint() {
        return mSearch.getPoint();
    }

    public SearchPointActivity getPointActivity() {
        return mSearch.getPoint_activity();
    }

    public SearchPrivilegeAvailableStore getPrivilegeAvailableStore() {
        return mSearch.getPrivilege_available_store();
    }

    public SearchShopStore getShopStore() {
        return mSearch.getShop_store();
    }

    public SearchStore getStore() {
        return mSearch.getStore();
    }

    public SearchTransaction getTransaction() {
        return mSearch.getTransaction();
    }

    public SearchVoucherActivity getVoucherActivity() {
        return mSearch.getVoucher_activity();
    }

    public SearchVoucherAvailableStore getVoucherAvailableStore() {
        return mSearch.getVoucher_available_store();
    }
}
