package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.BaseActivity;
import com.talrevex.wang.MyTicketPortalActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.talrevex.wang.receipt.AddReceiptActivity;
import com.talrevex.wang.helper.RsvnCodeBundleKey;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.rsvn.RsvnActivity;
import com.talrevex.wang.rsvn.RsvnHistoryActivity;
import com.talrevex.wang.rsvn.RsvnRecordActivity;
import com.talrevex.wang.rsvn.RsvnUpdateActivity;
import com.talrevex.wang.rsvn.RsvnInfoActivity;
import com.talrevex.wang.rsvn.RsvnResultActivity;
import com.talrevex.wang.rsvn.RsvnTermActivity;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Reservations, payment and the app's own buttons and screens, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void homeButtonOfTheAppsOwnIdOpensTheBookingForm() throws Exception {
        Activity home = AppDriver.launch(5);
        int from = server.requests().size();

        tap(home, "Book a table");

        Activity rsvn = AppDriver.resume(5);
        assertEquals(RsvnActivity.class, rsvn.getClass());
        assertTrue(AppDriver.visibleTexts(rsvn).contains("Reservation"));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "brand/search_brand".equals(r.path)));
    }

    @Test
    public void drawerAddReceiptLoadsTheReceiptPageWithTheEncryptedCardNumber() throws Exception {
        String mobile = "0933000002";
        AppDriver.login(mobile);
        Activity home = AppDriver.launch(5);

        openDrawer(home);
        tap(home, "Add receipt");

        Activity receipt = AppDriver.resume(5);
        assertEquals(AddReceiptActivity.class, receipt.getClass());
        String url = shadowOf((WebView) receipt.findViewById(com.wowprimeapp.app.R.id.webview)).getLastLoadedUrl();
        String cardNo = server.readState(s -> server.member(mobile).cardNo);
        assertFalse(url, url.contains(cardNo));
        // the page the web view shows, as the server renders it for that url
        String page = get(url);
        assertTrue(page, page.contains("會員卡號 " + cardNo));
    }

    @Test
    public void drawerQuestionnaireScansTheCodeAndOpensItsPageForTheMember() throws Exception {
        String mobile = "0933000003";
        AppDriver.login(mobile);
        Activity home = AppDriver.launch(5);
        // the camera was allowed before (a first ask is answered by the system's dialog, which pauses the screen)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ZXingScannerView.putInFrontOfCamera(server.baseUrl() + "web/questionnaire?member=MemNo");

        openDrawer(home);
        tap(home, "Questionnaire");

        Activity web = AppDriver.resume(5);
        assertEquals(WebActivity.class, web.getClass());
        String url = shadowOf((WebView) web.findViewById(com.wowprimeapp.app.R.id.webview)).getLastLoadedUrl();
        String cardNo = server.readState(s -> server.member(mobile).cardNo);
        assertEquals(server.baseUrl() + "web/questionnaire?member=" + cardNo, url);
        assertTrue(get(url).contains("會員 " + cardNo + " 的問卷"));
    }

    @Test
    public void homeCouponsOpenTheTicketPortalWithTheMembersCounts() throws Exception {
        String mobile = "0933000004";
        AppDriver.login(mobile);
        server.withState(s -> {
            StubState.Member m = server.member(mobile);
            m.validCoupons = 3;
            m.vouchers.put("distribute", 2);
            m.vouchers.put("exchange", 4);
        });
        Activity home = AppDriver.launch(5);

        AppDriver.click(home, "home_my_coupon_container");

        Activity portal = AppDriver.resume(5);
        assertEquals(MyTicketPortalActivity.class, portal.getClass());
        List<String> texts = AppDriver.visibleTexts(portal);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("3", "2", "4")));
    }

    @Test
    public void storePagesBookButtonOpensTheFormOnThatStoreAndBrand() throws Exception {
        StoreTest.deviceAt(25.0530, 121.5340);
        Activity home = AppDriver.launch(5);
        tap(home, "Stores");
        RecyclerView list = AppDriver.resume(5).findViewById(com.ixvovo.mmrmstore.R.id.store_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.resume(5);

        tap(detail, "Book a table");

        Activity rsvn = AppDriver.resume(8);
        assertEquals(RsvnActivity.class, rsvn.getClass());
        TempRsvn chosen = TempRsvn.getInstance();
        assertEquals(rsvn.getIntent().getStringExtra(RsvnCodeBundleKey.RSVN_STORE_DATA), chosen.getSelectStore().getStoreCode());
        assertEquals(rsvn.getIntent().getStringExtra(RsvnCodeBundleKey.RSVN_BRAND_DATA), chosen.getSelectBrand().getBrand_code());
        assertTrue(AppDriver.visibleTexts(rsvn).contains(chosen.getSelectStore().getStoreListData().getStoreName()));
    }

    @Test
    public void bookATableFromHomeToTheResult() throws Exception {
        String mobile = "0933000005";
        AppDriver.login(mobile);
        Activity rsvn = bookingForm();

        tap(rsvn, "19:00");
        tap(rsvn, "Agree");
        Activity term = AppDriver.resume(5);
        assertEquals(RsvnTermActivity.class, term.getClass());
        AppDriver.click(term, "register_privacy_agree");
        AppDriver.click(AppDriver.resume(5), "btn_next");
        Activity info = AppDriver.resume(5);
        assertEquals(RsvnInfoActivity.class, info.getClass());
        AppDriver.click(info, "btn_next");

        Activity result = AppDriver.resume(5);
        assertEquals(RsvnResultActivity.class, result.getClass());
        JsonObject booked = server.readState(s -> server.member(mobile).reservations.get(0).deepCopy());
        assertEquals("19:00", booked.get("t_rvnm").getAsString());
        List<String> texts = AppDriver.visibleTexts(result);
        assertTrue(texts.toString(), texts.contains(booked.get("stor_name").getAsString()));
    }

    @Test
    public void aTableTakenMeanwhileShowsTheServersAnswerAndBooksNothing() throws Exception {
        String mobile = "0933000006";
        AppDriver.login(mobile);
        Activity rsvn = bookingForm();
        tap(rsvn, "19:00");
        tap(rsvn, "Agree");
        AppDriver.click(AppDriver.resume(5), "register_privacy_agree");
        AppDriver.click(AppDriver.resume(5), "btn_next");
        Activity info = AppDriver.resume(5);
        // another guest books the same table at that time first
        String other = "0933000016";
        AppDriver.login(other);
        AppDriver.login(mobile);
        String storeId = TempRsvn.getInstance().getSelectStore().getStoreCode();
        server.addReservation(other, 1, storeId, "", day(0), "19:00", 2);
        server.withState(s -> server.member(other).reservations.get(0).addProperty("rvtb_id",
                TempRsvn.getInstance().getSelectRsvnslot().getRvtb_id()));

        AppDriver.click(info, "btn_next");

        assertEquals(RsvnInfoActivity.class, AppDriver.resume(5).getClass());
        assertTrue(dialogTexts().contains("此時段已無空桌，請選擇其他時段"));
        assertTrue(server.readState(s -> server.member(mobile).reservations.isEmpty()));
    }

    @Test
    public void cancellingFromTheRecordCancelsTheBookingAtTheServer() throws Exception {
        String mobile = "0933000007";
        AppDriver.login(mobile);
        String id = server.addReservation(mobile, 1, "S101", "示範牛排館 信義店", day(3), "18:30", 2)
                .get("rvnm_id").getAsString();
        Activity home = AppDriver.launch(5);
        AppDriver.click(home, "home_my_reservation_container");
        Activity history = AppDriver.resume(5);
        assertEquals(RsvnHistoryActivity.class, history.getClass());
        tap(history, "18:30", true);
        Activity record = AppDriver.resume(5);
        assertEquals(RsvnRecordActivity.class, record.getClass());
        tap(record, "Change booking");
        Activity update = AppDriver.resume(5);
        assertEquals(RsvnUpdateActivity.class, update.getClass());

        AppDriver.click(update, "btn_cancel");
        tapDialog("Cancel it");

        String name = server.readState(s -> server.member(mobile).name);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Reservation for " + name + " cancelled."));
        tapDialog("OK");
        assertTrue(update.isFinishing());
        assertEquals("T", server.readState(s -> server.member(mobile).reservations.get(0).get("is_cancel").getAsString()));
        assertEquals(id, server.readState(s -> server.member(mobile).reservations.get(0).get("rvnm_id").getAsString()));
    }

    /** Home's "Book a table", then the first brand of the form's brand menu (its first store comes preselected). */
    private static Activity bookingForm() throws Exception {
        Activity home = AppDriver.launch(5);
        tap(home, "Book a table");
        Activity rsvn = AppDriver.resume(5);
        assertEquals(RsvnActivity.class, rsvn.getClass());
        AppDriver.click(rsvn, "image");
        return rsvn;
    }

    /** Taps the view showing the text (or the clickable view around it), as a finger would. */
    private static void tap(Activity a, String text) {
        tap(a, text, false);
    }

    /** As tap; part: the text contains the given text. */
    private static void tap(Activity a, String text, boolean part) {
        View v = find(a.getWindow().getDecorView(), text, part);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getName() + ": " + AppDriver.visibleTexts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(1000);
    }

    /** Taps the button with the text in the dialog on top. */
    private static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog == null ? null : find(dialog.getWindow().getDecorView(), text, false);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog: " + dialogTexts());
        }
        v.performClick();
        AppDriver.settle(1000);
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new java.util.ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(View v, String text, boolean part) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (part ? ((TextView) v).getText().toString().contains(text) : text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The navigation bar's drawer button (id 1 of Buttons.json.txt). */
    private static void openDrawer(Activity home) {
        for (View v : ((BaseActivity) home).getNavLeftButtonList()) {
            if ("1".equals(v.getTag())) {
                v.performClick();
                // Robolectric draws no frames, so the drawer's slide never runs: let it end open, as on a device
                DrawerLayout drawer = drawer(home.getWindow().getDecorView());
                drawer.openDrawer(GravityCompat.START, false);
                AppDriver.settle(500);
                return;
            }
        }
        throw new AssertionError("no drawer button");
    }

    private static DrawerLayout drawer(View v) {
        if (v instanceof DrawerLayout) {
            return (DrawerLayout) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DrawerLayout found = drawer(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** yyyy-MM-dd, days from today. */
    private static String day(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    private static String get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
