/*
 * Robolectric tests that drive the app from its home screen through AppDriver and check brand
 * pages, news, e-DM, CMS books, home and modal ads, deep links, the service pages and logout
 * against the state StubServer holds. Before each test, setUp takes the server and marks the
 * walkthrough seen. The helpers home, homeMore and brandHome reach a starting screen by tapping.
 * Most steps then tap a visible text and call AppDriver.resume to get the foreground activity,
 * asserting its class, its intent extras, its visible texts or what a shadowed WebView loaded. The
 * one test that edits server state and the brand cache restores both in a finally block.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.WebContentActivity;
import com.ixvovo.mmrmcms.CMSDefaultYoutubeWebActivity;
import com.ixvovo.mmrmpointactivity.PointActivityDetailActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.mmrmservice.ServiceHomeActivity;
import com.ixvovo.mmrmservice.ServiceTermListActivity;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.google.gson.JsonObject;
import com.talrevex.wang.brand.CustomBrandHomeActivity;
import com.talrevex.wang.edm.CustomEDMListActivity;
import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.store.CustomStoreActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Brand pages, news, e-DM, CMS books, customer service and settings, each from home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrandCmsTest {
    /**
     * Replaced before every test; tests read and change its state through it and count the
     * requests it has received.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Runs before any launch, so every test starts with the walkthrough already marked as
        // seen.
        AppDriver.walkthroughSeen();
    }

    /** Home with its modal ad closed, as a person leaves it. */
    private static Activity home() throws Exception {
        // The argument to launch is passed on as given and the home activity it returns is kept.
        Activity home = AppDriver.launch(5);
        // The modal ad is recognised by having a btn_close view; shown dialogs without one are
        // left open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_close) != null) {
                dialog.findViewById(R.id.btn_close).performClick();
            }
        }
        // Lets the dismissal and any posted work finish before the caller taps on home.
        AppDriver.settle(500);
        return home;
    }

    /** Home's bottom bar More (home's mission card has a More of its own). */
    private static void homeMore(Activity home) {
        ArrayList<View> found = new ArrayList<>();
        // The search is limited to bottom_buttons_bar so the mission card's own More label is not
        // matched; get(0) throws if the bar has no More.
        home.findViewById(R.id.bottom_buttons_bar).findViewsWithText(found, "More", View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // The matched view is the label, which need not be the clickable view; walking up the
        // parents reaches the view that holds the click listener.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(1000);
    }

    /** Home's Brands, with a brand picked in the filter dialog that opens over the brand page. */
    private static Activity brandHome(String brand) throws Exception {
        // The returned home is ignored because AppDriver.tap acts on whatever is in front.
        home();
        AppDriver.tap("Brands");
        Activity page = AppDriver.resume(5);
        assertEquals(CustomBrandHomeActivity.class, page.getClass());
        // With null, no brand is picked and the filter dialog stays open, which
        // aHiddenBrandIsNotOfferedAndATagFiltersTheBrands reads.
        if (brand != null) {
            AppDriver.tap(brand);
            AppDriver.resume(5);
        }
        return page;
    }

    @Test
    public void brandHomeShowsTheChosenBrandWithItsNearestStoreNewsAndContact() throws Exception {
        // The location is simulated before the brand page opens, so the nearest store is taken
        // from this point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0265); // beside 示範鐵板燒 大安店
        here.setLongitude(121.5432);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity brand = brandHome("示範鐵板燒");
        List<String> texts = AppDriver.visibleTexts(brand);
        // The whole list is the failure message, so a miss shows everything that was visible.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("示範鐵板燒", "台北市大安區復興南路 30 號", "鐵板燒新菜上市", "0800-000-002")));
        assertFalse("another brand's news", texts.contains("門市營業時間調整"));

        AppDriver.tap("Stores");
        Activity stores = AppDriver.resume(5);
        assertEquals(CustomStoreActivity.class, stores.getClass());
        // The store list is opened for the chosen brand's id, 2 here; the default 0 would mean the
        // extra was never set.
        assertEquals(2, stores.getIntent().getIntExtra("store_brand_id", 0));
    }

    @Test
    public void brandButtonsOpenTheBrandsMenuAndBookOrTellOfNoMenu() throws Exception {
        // This brand has no menu, so Menu shows a dialog with brandhome_a_nomenumsg instead of
        // opening a screen.
        Activity brand = brandHome("示範火鍋");
        AppDriver.tap("Menu");
        assertTrue(AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(brand.getString(R.string.brandhome_a_nomenumsg)));
        // Dismissed so the next taps reach the brand page beneath it.
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.tap("Select brand");
        AppDriver.tap("示範鐵板燒");
        AppDriver.resume(5);
        AppDriver.tap("Menu");
        Activity other = AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(other).toString().contains("鐵板燒菜單"));
        // The menu shown must belong to the selected brand only, not to another brand.
        assertFalse(AppDriver.visibleTexts(other).toString().contains("牛排館菜單"));
        // Back and then resume return to the brand page before the next brand is picked.
        other.onBackPressed();
        AppDriver.resume(5);

        AppDriver.tap("Select brand");
        AppDriver.tap("示範牛排館");
        AppDriver.resume(5);
        AppDriver.tap("Menu");
        Activity menu = AppDriver.resume(5);
        // For this brand the menu list is opened with brand id 1.
        assertEquals(1, menu.getIntent().getIntExtra("menu_list_brand_id", 0));
        menu.onBackPressed();
        AppDriver.resume(5);

        // This More belongs to the brand page, which then offers the brand story book.
        AppDriver.tap("More");
        AppDriver.tap("Brand story");
        Activity book = AppDriver.resume(5);
        assertEquals(StandardStyleCMSPageListActivity.class, book.getClass());
        assertTrue(AppDriver.visibleTexts(book).contains("我們的開始"));
    }

    @Test
    public void brandHomeListsTheBrandsPointActivitiesAndOpensOne() throws Exception { // its coupon activities: CouponTest
        Activity brand = brandHome("示範牛排館");
        List<String> texts = AppDriver.visibleTexts(brand);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Point activity", "新會員見面禮", "週年慶預告")));
        assertFalse("an ended point activity", texts.contains("春節加碼送"));

        AppDriver.tap("新會員見面禮");
        Activity detail = AppDriver.resume(5);
        assertEquals(PointActivityDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.visibleTexts(detail).contains("新會員見面禮"));
    }

    @Test
    public void aHiddenBrandIsNotOfferedAndATagFiltersTheBrands() throws Exception {
        // A display_enable meta entry set to false is added to the brand at index 3 of the
        // server's brand list.
        JsonObject hidden = new JsonObject();
        hidden.addProperty("key", "display_enable");
        hidden.addProperty("value", "false");
        server.withState(s -> s.brands.get(3).getAsJsonArray("external_meta").add(hidden));
        // a device starts a new process: the brand information an earlier test's start kept is gone
        com.ixvovo.mmrmbrand.helper.BrandInformationManager.getInstance().getCacheInformationBean().clear();
        // The finally block removes that same JsonObject and clears the cache again, so later
        // tests see the seeded brands.
        try {
            Activity brand = brandHome(null);
            List<String> offered = AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            // Only the visible brands are offered in the filter dialog that brandHome(null) leaves
            // open.
            assertTrue(offered.toString(), offered.contains("示範牛排館") && offered.contains("示範鐵板燒"));
            assertFalse(offered.contains("示範火鍋"));

            AppDriver.tap("日式料理"); // 鐵板燒 and the hidden 火鍋 are Japanese
            // The badge reads 1: of the two Japanese brands, only the one that is not hidden
            // counts.
            assertEquals("1", ((TextView) brand.findViewById(R.id.badge)).getText().toString());
        } finally {
            server.withState(s -> s.brands.get(3).getAsJsonArray("external_meta").remove(hidden));
            com.ixvovo.mmrmbrand.helper.BrandInformationManager.getInstance().getCacheInformationBean().clear();
        }
    }

    @Test
    public void newsListsCurrentItemsOnlyAndOpensTheBookOfOneWithAFloatingHomeButton() throws Exception {
        home();
        AppDriver.tap("News");
        Activity news = AppDriver.resume(5);
        assertEquals(NewsListActivity.class, news.getClass());
        List<String> texts = AppDriver.visibleTexts(news);
        assertTrue(texts.toString(), texts.contains("門市營業時間調整") && texts.contains("會員日加碼"));
        // Only news items that are still current are listed.
        assertFalse("an ended news item is not listed", texts.contains("夏季限定"));

        AppDriver.tap("門市營業時間調整");
        Activity book = AppDriver.resume(5);
        // A news item opens its book in the standard CMS style.
        assertEquals(StandardStyleCMSPageListActivity.class, book.getClass());
        assertTrue(AppDriver.visibleTexts(book).contains("我們的開始"));

        ((ViewGroup) book.findViewById(R.id.floating_button_container)).getChildAt(0).performClick(); // the floating home button
        assertEquals(CustomHomeActivity.class, AppDriver.resume(5).getClass());
    }

    @Test
    public void newsByCategoryAndByTheFiltersBrand() throws Exception {
        home();
        AppDriver.tap("News");
        Activity news = AppDriver.resume(5);
        // The category tab narrows the list to that category's items.
        AppDriver.tap("活動快訊");
        List<String> texts = AppDriver.visibleTexts(news);
        assertTrue(texts.toString(), texts.contains("會員日加碼") && !texts.contains("門市營業時間調整"));

        AppDriver.tap("Filter");
        AppDriver.drawFrames(news); // the search drawer's slide runs on drawn frames
        AppDriver.tap("All brands");
        AppDriver.drawFrames(news);
        AppDriver.tap("Deselect all");
        AppDriver.tap("示範鐵板燒");
        // Two OK buttons are on screen at this point; the last one in view order belongs to the
        // brand options.
        ArrayList<View> oks = new ArrayList<>();
        news.getWindow().getDecorView().findViewsWithText(oks, "OK", View.FIND_VIEWS_WITH_TEXT);
        oks.get(oks.size() - 1).performClick(); // the brand options' own OK
        AppDriver.drawFrames(news);
        AppDriver.tap("OK"); // the filter's
        AppDriver.drawFrames(news);
        // Gives the list time to reload with the filter before its texts are read.
        AppDriver.settle(1000);
        texts = AppDriver.visibleTexts(news);
        assertTrue(texts.toString(), texts.contains("鐵板燒新菜上市") && !texts.contains("門市營業時間調整"));
    }

    @Test
    public void edmListFiltersByTheChosenBrand() throws Exception {
        homeMore(home());
        AppDriver.tap("EDM");
        Activity edm = AppDriver.resume(5);
        assertEquals(CustomEDMListActivity.class, edm.getClass());

        AppDriver.tap("示範鐵板燒"); // the brand filter opens over the list
        AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(edm).contains("鐵板燒電子報"));
        // The pager's adapter counts one e-DM, so only the chosen brand's item is left.
        assertEquals("another brand's e-DM is filtered out", 1,
                ((ViewPager) edm.findViewById(R.id.edm_pager)).getAdapter().getCount());
    }

    @Test
    public void edmOfABookOpensItAsAPictureBookAndItsIndexOpensAPage() throws Exception {
        homeMore(home());
        AppDriver.tap("EDM");
        Activity edm = AppDriver.resume(5);
        AppDriver.tap("示範牛排館");
        ViewPager pages = edm.findViewById(R.id.edm_pager);
        // The click goes to the current page's root_layout, where the item's click is handled.
        pages.getChildAt(pages.getCurrentItem()).findViewById(R.id.root_layout).performClick();
        Activity cover = AppDriver.resume(5);
        assertEquals(PictureStyleCMSPageCoverActivity.class, cover.getClass());

        ((ViewGroup) cover.findViewById(R.id.btn_right_container)).getChildAt(0).performClick(); // the book's index
        assertEquals(PictureStyleCMSPageListActivity.class, AppDriver.resume(5).getClass());
        // Picking page 2 closes the index and returns to the same cover activity, moved to the
        // zero-based item 1.
        AppDriver.tap("2"); // the second page, 春季甜點
        assertEquals(cover, AppDriver.resume(5));
        ViewPager covers = cover.findViewById(R.id.dm_image_pager);
        assertEquals(1, covers.getCurrentItem());
        covers.getChildAt(covers.getCurrentItem()).performClick();
        Activity page = AppDriver.resume(5);
        assertEquals(PictureStyleCMSPageActivity.class, page.getClass());
        // The page's HTML is passed to the WebView as data with a base URL, so its text is checked
        // in the data string.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.cms_page_content)).getLastLoadDataWithBaseURL().data
                .contains("春季限定的甜點"));
    }

    @Test
    public void homeAdsOpenTheirWebPageAndBook() throws Exception {
        Activity home = home();
        ViewPager ads = home.findViewById(R.id.ad_pager);
        adPage(ads, "新品上市").performClick();
        Activity web = AppDriver.resume(5);
        assertEquals(WebActivity.class, web.getClass());
        // A web-type ad loads its URL directly in WebActivity's WebView.
        assertEquals("https://www.example.com/new", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.onBackPressed();
        AppDriver.resume(5);

        // The pager jumps to the second ad without animation before that ad's page is searched
        // for.
        ads.setCurrentItem(1, false);
        adPage(ads, "品牌故事").performClick();
        Activity book = AppDriver.resume(5);
        assertEquals(StandardStyleCMSPageListActivity.class, book.getClass());
        assertTrue(AppDriver.visibleTexts(book).contains("我們的堅持"));
    }

    /**
     * Scans only the child views the ViewPager has created so far and matches each page's
     * ad_title; throws AssertionError when no child has that title.
     */
    private static View adPage(ViewPager ads, String title) {
        for (int i = 0; i < ads.getChildCount(); i++) {
            TextView t = ads.getChildAt(i).findViewById(R.id.ad_title);
            // contentEquals compares against the CharSequence as it is, without first turning it
            // into a String.
            if (title.contentEquals(t.getText())) {
                return ads.getChildAt(i);
            }
        }
        throw new AssertionError("no home ad " + title);
    }

    /** The pages of the modal ad showing over home, or null. */
    private static ViewPager modalAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ad_pager) != null) {
                return dialog.findViewById(R.id.ad_pager);
            }
        }
        return null;
    }

    @Test
    public void theModalAdShowsOnceADay() throws Exception {
        AppDriver.launch(5);
        ViewPager ads = modalAd();
        // getRootView climbs from the pager to the dialog's root, where btn_close is found.
        ads.getRootView().findViewById(R.id.btn_close).performClick();
        // A second launch in the same test, and on the same day, must not show the modal ad again.
        AppDriver.launch(5);
        assertEquals(null, modalAd());
    }

    @Test
    public void modalAdOpensItsLinkWithTheMembersParameters() throws Exception {
        AppDriver.login("0933000002");
        AppDriver.launch(5);
        ViewPager ads = modalAd();
        // Clicks the page at the pager's current item index, which is the ad the member would tap.
        ads.getChildAt(ads.getCurrentItem()).performClick();
        Intent browser = null;
        // The browser intent starts only after work that runs later, so the code polls up to 20
        // times, settling 300 each time, and stops at the first started activity.
        for (int i = 0; i < 20 && browser == null; i++) {
            AppDriver.settle(300);
            browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected URL is the ad link plus the member's card number from the server, for
        // example ...&member_no= followed by cardNo.
        assertEquals("https://www.example.com/join?source=app&member_no=" + server.member("0933000002").cardNo,
                browser.getDataString());
    }

    @Test
    public void aLinkOfAnUnknownTypeOpensNothing() throws Exception {
        home();
        AppDriver.tap("News");
        AppDriver.resume(5);
        AppDriver.tap("門市營業時間調整");
        AppDriver.resume(5);
        AppDriver.tap("我們的開始");
        Activity page = AppDriver.resume(5);
        assertEquals(StandardStyleCMSPageActivity.class, page.getClass());

        // Counts requests before the tap; callsSince then returns only the requests made after
        // that index.
        int calls = server.requests().size();
        AppDriver.tap("品牌影片");
        // A link of an unknown type leaves the same page in front and makes no server call.
        assertEquals(page, AppDriver.resume(5));
        assertEquals(0, AppDriver.callsSince(calls).size());

        AppDriver.tap("品牌官網"); // a web link in the same block opens
        assertEquals(WebActivity.class, AppDriver.resume(5).getClass());
    }

    @Test
    public void aBookPagesVideoOpensInTheVideoScreen() throws Exception {
        home();
        AppDriver.tap("News");
        AppDriver.resume(5);
        AppDriver.tap("門市營業時間調整");
        AppDriver.resume(5);
        AppDriver.tap("我們的堅持");
        Activity page = AppDriver.resume(5);
        ((View) page.findViewById(R.id.thumbnail_cover).getParent()).performClick();
        Activity video = AppDriver.resume(5);
        assertEquals(CMSDefaultYoutubeWebActivity.class, video.getClass());
        assertEquals("https://www.youtube.com/embed/brand-story",
                shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static Activity launchWithLink(String link) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra("link", app.getString(R.string.app_scheme) + "://" + link);
        return AppDriver.follow(launch, 5);
    }

    @Test
    public void deepLinksOpenTheNewsAnEdmBookAndAWebPage() throws Exception {
        assertEquals(NewsListActivity.class, launchWithLink("news").getClass());
        assertEquals(PictureStyleCMSPageCoverActivity.class, launchWithLink("edm?id=3").getClass());

        // The url value is percent-encoded so that its ://, / characters stay one query value; the
        // decoded address is what the WebView must load.
        Activity web = launchWithLink("hyperlink?open_type=webview&url=https%3A%2F%2Fwww.example.com%2Fmember-day");
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("https://www.example.com/member-day", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void serviceHomeOpensTheFaqTheServiceTermsAndAWebButtonsPage() throws Exception {
        homeMore(home());
        AppDriver.tap("Service");
        assertEquals(ServiceHomeActivity.class, AppDriver.resume(5).getClass());

        // The FAQ book opens as a Simple-style list, and a question opens a Simple-style page.
        AppDriver.tap("FAQ"); // the FAQ's book opens in the FAQ style (Simple)
        Activity faq = AppDriver.resume(5);
        assertEquals(SimpleStyleCMSPageListActivity.class, faq.getClass());
        AppDriver.tap("如何加入會員？");
        Activity answer = AppDriver.resume(5);
        assertEquals(SimpleStyleCMSPageActivity.class, answer.getClass());
        assertTrue(AppDriver.visibleTexts(answer).contains("如何加入會員？"));
        // Back from the answer, back from the FAQ list, then resume returns to the service home.
        answer.onBackPressed();
        AppDriver.resume(5).onBackPressed();
        AppDriver.resume(5);

        AppDriver.tap("Service terms");
        Activity terms = AppDriver.resume(5);
        assertEquals(ServiceTermListActivity.class, terms.getClass());
        assertTrue(AppDriver.visibleTexts(terms).contains("會員條款"));
        AppDriver.tap("會員條款");
        Activity term = AppDriver.resume(5);
        assertEquals(TermActivity.class, term.getClass());
        // The term's text is loaded into the WebView as data, so the check is on the loaded data
        // string.
        assertTrue(shadowOf((WebView) term.findViewById(R.id.register_term_content)).getLastLoadDataWithBaseURL().data.contains("會員服務條款內容"));
        term.onBackPressed();
        // Back from the term, back from the term list, then resume returns to the service home.
        AppDriver.resume(5).onBackPressed();
        AppDriver.resume(5);

        AppDriver.tap("Member notes"); // a web button: its page is the HTML of a config value
        Activity notes = AppDriver.resume(5);
        assertEquals(WebContentActivity.class, notes.getClass());
        assertTrue(shadowOf((WebView) notes.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("點數一年內有效"));
    }

    @Test
    public void settingsLogoutEndsTheSessionAtTheServer() throws Exception {
        // login returns the session token the server issued, which is checked after logout.
        String token = AppDriver.login("0933000001");
        Activity home = home();
        AppDriver.openDrawer(home);
        AppDriver.tap("Settings");
        assertEquals(SettingHomeActivity.class, AppDriver.resume(5).getClass());

        AppDriver.tap("Log out");
        AppDriver.tap("Log out"); // confirm
        AppDriver.resume(5);

        // Logout must remove the token from the server's token map and also clear the app's own
        // login state.
        assertFalse(server.tokens().containsKey(token));
        assertFalse(com.ixvovo.mmrmbase.helper.MemberHelper.isLogin(home));
    }
}
