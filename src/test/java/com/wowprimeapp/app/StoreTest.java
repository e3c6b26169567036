/*
 * Drives the store, menu and voucher and coupon store screens end to end under Robolectric. Each
 * test starts from the app's launch through AppDriver and checks two things: what the screen shows
 * and which paths the StubServer recorded. deviceAt feeds a location fix to the shadow
 * LocationManager before launch; without it the stores get no distances and no nearest-first
 * order. route opens a screen through ARouter by its path string resource, passing one int extra.
 * The test that edits server state or AppDriver flags puts them back in a finally block, so later
 * tests read the state they expect.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmmenu.MenuDetailActivity;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.ixvovo.mmrmstore.CouponApplicableStoreActivity;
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
    /**
     * Set anew in setUp; used to edit and read the server's state and to take a request count, so
     * that callsSince looks only at calls made after that point.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Marks the walkthrough as seen before any launch, so the taps below find home's own
        // items.
        AppDriver.walkthroughSeen();
    }

    @Test
    public void storesListNearestFirstAndTheDetailHandsAppButtonsToHome() throws Exception {
        deviceAt(25.0530, 121.5340); // 134 m from the Zhongshan store
        AppDriver.launch(5);

        AppDriver.tap("Stores");
        Activity stores = AppDriver.resume(5);

        assertEquals(CustomStoreActivity.class, stores.getClass());
        List<String> texts = AppDriver.visibleTexts(stores);
        // The bracketed count in the list header is the number of stores listed; with a location,
        // all six appear.
        assertTrue(texts.toString(), texts.contains("[6]"));
        // The first text after the Filter label belongs to the first row, so this checks the sort
        // order rather than mere presence.
        assertEquals("nearest first", "示範鐵板燒 中山店", texts.get(texts.indexOf("[Filter]") + 1));
        // Distances under a kilometre are shown in metres with one decimal and longer ones in km,
        // as the near store's 134.3 m and another store's 3.1 km show.
        assertTrue(texts.toString(), texts.contains("134.3 m") && texts.contains("3.1 km"));

        AppDriver.tap("示範鐵板燒 中山店");
        Activity detail = AppDriver.resume(5);
        assertEquals(StandardStyleStoreDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.visibleTexts(detail).contains("台北市中山區南京東路 40 號"));

        AppDriver.tap("Book a table");
        // peekNextStartedActivity reads the started intent without consuming it, showing that the
        // button hands the action back to home instead of opening a booking screen itself.
        Intent handed = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(CustomHomeActivity.class.getName(), handed.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing button id or route code fails here rather than
        // passing by chance.
        assertEquals(100, handed.getIntExtra("store_detail_button_id", 0));
        assertEquals(7, handed.getIntExtra("intercept_route_code", 0));
        // The store travels as a JSON string, so its store_id is found by a substring check.
        assertTrue(handed.getStringExtra("store_detail_store_information").contains("\"store_id\":4"));
    }

    @Test
    public void withoutLocationTheShownBrandsStoresComeUnsortedAndTheBrandFilterNarrowsThem() throws Exception {
        // readState returns that brand's live object, so the entry added to its external_meta
        // array below is the same one the finally block removes.
        JsonObject hotpot = server.readState(s -> s.brands.get(3));
        JsonArray meta = hotpot.getAsJsonArray("external_meta");
        JsonObject hidden = new JsonObject();
        hidden.addProperty("key", "display_enable");
        hidden.addProperty("value", "false");
        // A display_enable entry set to false hides this brand's stores from the list, as the
        // asserts below show.
        server.withState(s -> meta.add(hidden));
        // a device starts a new process: the brand information an earlier test's start kept is gone
        com.ixvovo.mmrmbrand.helper.BrandInformationManager.getInstance().getCacheInformationBean().clear();
        // With permissions refused the app has no location, so stores keep the server's order and
        // show no real distance.
        AppDriver.allowPermissions = false;
        try {
            AppDriver.launch(5);
            AppDriver.tap("Stores");
            Activity stores = AppDriver.resume(5);

            List<String> texts = AppDriver.visibleTexts(stores);
            // Six stores minus the hidden brand's two leaves four.
            assertTrue("the hidden brand's two stores are left out: " + texts, texts.contains("[4]"));
            assertEquals("in the server's order", "示範牛排館 信義店", texts.get(texts.indexOf("[Filter]") + 1));
            // Any text ending in " km" must start with "--", so no computed distance is on screen.
            assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" km") && !t.startsWith("--")));

            AppDriver.tap("All brands");
            AppDriver.endDrawerOpened(stores);
            texts = AppDriver.visibleTexts(stores);
            // The brand options include the shown brand and leave out the hidden one.
            assertTrue("the brand options: " + texts, texts.contains("示範鐵板燒") && !texts.contains("示範火鍋"));
            AppDriver.tap("Deselect all");
            AppDriver.tap("示範鐵板燒");
            // Count taken just before OK, so the check below sees only the search this filter
            // triggers.
            int from = server.requests().size();
            java.util.ArrayList<View> oks = new java.util.ArrayList<>();
            stores.getWindow().getDecorView().findViewsWithText(oks, "OK", View.FIND_VIEWS_WITH_TEXT);
            oks.get(oks.size() - 1).performClick(); // the brand options' own OK, drawn over the filter's
            // Gives the search call and the list redraw time to finish before the texts are read.
            AppDriver.settle(2000);
            assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "store/search_store".equals(r.path)));
            texts = AppDriver.visibleTexts(stores);
            // Only the chosen brand's two stores remain.
            assertTrue("the chosen brand's stores: " + texts, texts.contains("[2]") && texts.contains("示範鐵板燒 大安店"));
        } finally {
            // Restored even on failure, since other tests expect permissions granted and the brand
            // shown.
            AppDriver.allowPermissions = true;
            server.withState(s -> meta.remove(hidden));
        }
    }

    @Test
    public void menuFromTheDrawerShowsTheChosenMenuAndAnItemsDetail() throws Exception {
        Activity home = AppDriver.launch(5);
        // Count taken before the drawer opens, so the menu calls made by this test can be found.
        int from = server.requests().size();

        Activity menu = AppDriver.fromDrawer(home, "Menu");
        assertEquals(MenuListActivity.class, menu.getClass());
        AppDriver.tap("OK"); // the brand and menu picker, on its first choice
        List<String> texts = AppDriver.visibleTexts(menu);
        // The picker's first choice shows its menu title, an item and that item's price.
        assertTrue(texts.toString(), texts.contains("示範牛排館 牛排館菜單") && texts.contains("菲力牛排") && texts.contains("880"));

        AppDriver.tap("菲力牛排");
        Activity detail = AppDriver.resume(5);
        assertEquals(MenuDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.visibleTexts(detail).contains("一人份"));
        // The item categories were fetched after the drawer opened.
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "menu/brief_menu_item_category".equals(r.path)));
    }

    @Test
    public void myVoucherShowsTheStoresOfItsBrand() throws Exception {
        // Location and login both precede launch, so home starts with them in place.
        deviceAt(25.0330, 121.5654);
        AppDriver.login("0944000001");
        AppDriver.fromDrawer(AppDriver.launch(5), "Vouchers", "My vouchers");
        AppDriver.tap("牛排館單人套餐券");
        AppDriver.resume(5);
        // Count taken once the voucher's detail is open, so only the store search counts.
        int from = server.requests().size();

        AppDriver.tap("Stores");
        Activity stores = AppDriver.resume(5);

        assertEquals(VoucherAvailableStoreActivity.class, stores.getClass());
        assertTrue(AppDriver.visibleTexts(stores).toString(), AppDriver.visibleTexts(stores).contains("[2]"));
        // The adapter count includes rows not yet drawn, unlike the visible texts, so the two
        // checks together pin the list to two stores.
        assertEquals(2, ((RecyclerView) stores.findViewById(com.ixvovo.mmrmstore.R.id.store_list)).getAdapter().getItemCount());
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "store/search_voucher_available_store".equals(r.path)));
    }

    /** As a coupon's detail opens its stores (the Stores item): a coupon good at two stores, then one good at none. */
    @Test
    public void couponStoresAndACouponGoodNowhere() throws Exception {
        deviceAt(25.0330, 121.5654);
        Activity home = AppDriver.launch(5);

        // Coupon 1 is good at two stores; the screen is opened directly, the way the coupon's
        // detail opens it.
        Activity stores = route(home, com.ixvovo.mmrmstore.R.string.router_store_couponapplicablestore, "coupon_applicable_store_coupon_id", 1);
        assertEquals(CouponApplicableStoreActivity.class, stores.getClass());
        List<String> texts = AppDriver.visibleTexts(stores);
        assertTrue(texts.toString(), texts.contains("示範牛排館 板橋店") && texts.contains("10.5 km") && texts.contains("[2]"));
        // Finishing and resuming puts home back on top, so the second route starts from home
        // again.
        stores.finish();
        AppDriver.resume(5);

        Activity none = route(home, com.ixvovo.mmrmstore.R.string.router_store_couponapplicablestore, "coupon_applicable_store_coupon_id", 2);
        // Coupon 2 has no stores, so the shared empty page text shows.
        assertTrue(AppDriver.visibleTexts(none).toString(), AppDriver.visibleTexts(none).contains(none.getString(com.ixvovo.mmrmbase.R.string.page_empty)));
    }

    private static Activity route(Activity from, int path, String key, int value) throws ClassNotFoundException {
        // Builds the ARouter path from the string resource, adds one int extra and starts it from
        // the given screen with request code 100, then resumes whatever screen opened.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(from.getString(path)).withInt(key, value).navigation(from, 100);
        return AppDriver.resume(5);
    }

    /** The device's location, as Robolectric's location shadow holds it. */
    static void deviceAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // simulateLocation sets the location the shadow reports; the time stamp above marks the
        // fix as current.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }
}
