package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmmenu.MenuDetailActivity;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.ixvovo.mmrmstore.CouponApplicableStoreActivity;
import com.ixvovo.mmrmstore.RecommendStoreActivity;
import com.ixvovo.mmrmstore.StandardStyleStoreDetailActivity;
import com.ixvovo.mmrmstore.VoucherAvailableStoreActivity;
import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.store.CustomStoreActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The store and menu jobs, each from home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void storesListNearestFirstAndTheDetailHandsAppButtonsToHome() throws Exception {
        deviceAt(25.0530, 121.5340); // 134 m from the Zhongshan store
        Activity home = AppDriver.launch(5);
        int from = server.requests().size();

        tap(home, "Stores");
        Activity stores = AppDriver.resume(5);

        assertEquals(CustomStoreActivity.class, stores.getClass());
        assertTrue(AppDriver.callsSince(from).toString(), AppDriver.callsSince(from).stream()
                .anyMatch(r -> "store/store_information".equals(r.path) && "C01".equals(r.rc)));
        List<String> texts = AppDriver.visibleTexts(stores);
        assertTrue(texts.toString(), texts.contains("[6]"));
        assertEquals("nearest first", "示範鐵板燒 中山店", texts.get(texts.indexOf("[Filter]") + 1));
        assertTrue(texts.toString(), texts.contains("134.3 m") && texts.contains("3.1 km"));

        RecyclerView list = stores.findViewById(com.ixvovo.mmrmstore.R.id.store_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.resume(5);
        assertEquals(StandardStyleStoreDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.visibleTexts(detail).contains("台北市中山區南京東路 40 號"));

        tap(detail, "Book a table");
        Intent handed = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(CustomHomeActivity.class.getName(), handed.getComponent().getClassName());
        assertEquals(100, handed.getIntExtra("store_detail_button_id", 0));
        assertEquals(7, handed.getIntExtra("intercept_route_code", 0));
        assertTrue(handed.getStringExtra("store_detail_store_information").contains("\"store_id\":4"));
    }

    @Test
    public void withoutLocationTheShownBrandsStoresComeUnsortedAndTheBrandFilterNarrowsThem() throws Exception {
        JsonObject hotpot = server.readState(s -> s.brands.get(3));
        JsonArray meta = hotpot.getAsJsonArray("external_meta");
        JsonObject hidden = new JsonObject();
        hidden.addProperty("key", "display_enable");
        hidden.addProperty("value", "false");
        server.withState(s -> meta.add(hidden));
        // a device starts a new process: the brand information an earlier test's start kept is gone
        com.ixvovo.mmrmbrand.helper.BrandInformationManager.getInstance().getCacheInformationBean().clear();
        AppDriver.allowPermissions = false;
        try {
            Activity home = AppDriver.launch(5);
            tap(home, "Stores");
            Activity stores = AppDriver.resume(5);

            List<String> texts = AppDriver.visibleTexts(stores);
            assertTrue("the hidden brand's two stores are left out: " + texts, texts.contains("[4]"));
            assertEquals("in the server's order", "示範牛排館 信義店", texts.get(texts.indexOf("[Filter]") + 1));
            assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" km") && !t.startsWith("--")));

            tap(stores, "All brands");
            // the brand options (the drawer's slide runs on drawing frames, which Robolectric does not make)
            View decor = stores.getWindow().getDecorView();
            assertTrue(find(decor, "示範鐵板燒", false) != null && find(decor, "示範火鍋", false) == null);
            slide(stores);
            tap(stores, "Deselect all");
            tap(stores, "示範鐵板燒");
            int from = server.requests().size();
            List<View> oks = new java.util.ArrayList<>();
            findAll(decor, "OK", oks);
            oks.get(oks.size() - 1).performClick(); // the brand options' own OK
            AppDriver.settle(2000);
            assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "store/search_store".equals(r.path)));
            texts = AppDriver.visibleTexts(stores);
            assertTrue("the chosen brand's stores: " + texts, texts.contains("[2]") && texts.contains("示範鐵板燒 大安店"));
        } finally {
            AppDriver.allowPermissions = true;
            server.withState(s -> meta.remove(hidden));
        }
    }

    @Test
    public void menuFromMoreShowsTheChosenMenuAndAnItemsDetail() throws Exception {
        Activity home = AppDriver.launch(5);
        int from = server.requests().size();

        List<View> more = new java.util.ArrayList<>();
        findAll(home.getWindow().getDecorView(), "More", more);
        View button = more.get(more.size() - 1); // the bottom bar's More (the mission card has one too)
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        button.performClick();
        AppDriver.settle(1000);
        tap(home, "Menu");
        Activity menu = AppDriver.resume(5);
        assertEquals(MenuListActivity.class, menu.getClass());
        tap(menu, "OK"); // the brand and menu picker, on its first choice
        List<String> texts = AppDriver.visibleTexts(menu);
        assertTrue(texts.toString(), texts.contains("示範牛排館 牛排館菜單") && texts.contains("菲力牛排") && texts.contains("880"));

        RecyclerView list = menu.findViewById(com.ixvovo.mmrmmenu.R.id.menu_list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = AppDriver.resume(5);
        assertEquals(MenuDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.visibleTexts(detail).contains("一人份"));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "menu/brief_menu_item_category".equals(r.path)));
    }

    @Test
    public void myVoucherShowsTheStoresOfItsBrand() throws Exception {
        deviceAt(25.0330, 121.5654);
        AppDriver.login("0944000001");
        Activity mine = drawer(AppDriver.launch(5), "Vouchers", "My vouchers");
        tap(mine, "牛排館單人套餐券");
        Activity detail = AppDriver.resume(5);
        int from = server.requests().size();

        tap(detail, "Stores");
        Activity stores = AppDriver.resume(5);

        assertEquals(VoucherAvailableStoreActivity.class, stores.getClass());
        assertTrue(AppDriver.visibleTexts(stores).toString(), AppDriver.visibleTexts(stores).contains("[2]"));
        assertEquals(2, ((RecyclerView) stores.findViewById(com.ixvovo.mmrmstore.R.id.store_list)).getAdapter().getItemCount());
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "store/search_voucher_available_store".equals(r.path)));
    }

    /** As a coupon's detail opens its stores (the Stores item): a coupon good at two stores, then one good at none. */
    @Test
    public void couponStoresAndACouponGoodNowhere() throws Exception {
        deviceAt(25.0330, 121.5654);
        Activity home = AppDriver.launch(5);

        Activity stores = route(home, com.ixvovo.mmrmstore.R.string.router_store_couponapplicablestore, "coupon_applicable_store_coupon_id", 1);
        assertEquals(CouponApplicableStoreActivity.class, stores.getClass());
        List<String> texts = AppDriver.visibleTexts(stores);
        assertTrue(texts.toString(), texts.contains("示範牛排館 板橋店") && texts.contains("10.5 km") && texts.contains("[2]"));
        stores.finish();
        AppDriver.resume(5);

        Activity none = route(home, com.ixvovo.mmrmstore.R.string.router_store_couponapplicablestore, "coupon_applicable_store_coupon_id", 2);
        assertTrue(AppDriver.visibleTexts(none).toString(), AppDriver.visibleTexts(none).contains(none.getString(com.ixvovo.mmrmbase.R.string.page_empty)));
    }

    /** As registration's store field opens it (brand chosen, for result 100): the brand's stores, the tapped one handed back. */
    @Test
    public void recommendStorePicksAStoreOfTheBrand() throws Exception {
        deviceAt(25.0330, 121.5654);
        Activity home = AppDriver.launch(5);

        Activity stores = route(home, com.ixvovo.mmrmstore.R.string.router_store_recommend_store, "store_brand_id", 2);
        assertEquals(RecommendStoreActivity.class, stores.getClass());
        assertTrue(AppDriver.visibleTexts(stores).contains("示範鐵板燒 大安店"));
        assertFalse(AppDriver.visibleTexts(stores).contains("示範牛排館 信義店"));
        ((RecyclerView) stores.findViewById(com.ixvovo.mmrmstore.R.id.store_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle(500);
        tap(stores, "OK");

        assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());
        Intent picked = shadowOf(stores).getResultIntent();
        assertEquals(4, picked.getIntExtra("store_id", 0));
        assertEquals("示範鐵板燒 中山店", picked.getStringExtra("store_name"));
    }

    private static Activity route(Activity from, int path, String key, int value) throws ClassNotFoundException {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(from.getString(path)).withInt(key, value).navigation(from, 100);
        return AppDriver.resume(5);
    }

    /** The device's location, as Robolectric's location shadow holds it. */
    static void deviceAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Opens the home drawer and taps the items with the given titles. */
    static Activity drawer(Activity home, String... titles) throws Exception {
        home.getWindow().getDecorView().findViewWithTag("1").performClick(); // the nav bar's drawer button (id 1)
        slide(home);
        for (String title : titles) {
            tap(home, title);
        }
        return AppDriver.resume(5);
    }

    /** A drawer slides in as the screen is drawn (DrawerLayout.computeScroll), which a JVM does not do by itself. */
    static void slide(Activity a) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            a.getWindow().getDecorView().draw(canvas);
            AppDriver.settle(50);
        }
    }

    /** Taps the clickable view around the visible text, as a finger would (the top dialog's first). */
    static void tap(Activity a, String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (v == null) {
            v = find(a.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getName() + ": " + AppDriver.visibleTexts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(1000);
    }

    private static void findAll(View v, String text, List<View> out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    private static View find(View v, String text) {
        return find(v, text, true);
    }

    private static View find(View v, String text, boolean visibleOnly) {
        if (visibleOnly && v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, visibleOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
