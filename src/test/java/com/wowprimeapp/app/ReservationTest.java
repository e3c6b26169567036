/*
 * Robolectric tests for booking, paying for and cancelling reservations, and for the app's own
 * drawer, home and store buttons. Each test starts from the launcher with the StubServer behind
 * it. Tests seed members, reservations, cards and the payment flag through withState and
 * addReservation, drive screens through AppDriver, and assert both what screens show and what
 * server state holds afterwards. bookingForm and prepaidPlanPayScreen build a booking one tap at a
 * time, and payByCard completes a wallet payment, so their steps must run in the order written.
 * TempRsvn.getInstance holds the booking screens' choices and is read back to compare with intents
 * and server records. get() fetches a page straight from a URL.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrevex.wang.MyTicketPortalActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.talrevex.wang.receipt.AddReceiptActivity;
import com.talrevex.wang.helper.RsvnCodeBundleKey;
import com.talrevex.wang.helper.TempRsvn;
import com.talrevex.wang.rsvn.RsvnActivity;
import com.ixvovo.mmrmtswallet.TSWalletManageCardActivity;
import com.talrevex.wang.rsvn.RsvnCodeActivity;
import com.talrevex.wang.rsvn.RsvnHistoryActivity;
import com.talrevex.wang.rsvn.RsvnInlineActivity;
import com.talrevex.wang.rsvn.RsvnInlineWebActivity;
import com.talrevex.wang.rsvn.RsvnPayInfoActivity;
import com.talrevex.wang.rsvn.RsvnPlansActivity;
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
        // Taken before the tap, so callsSince(from) covers only what the booking form requests.
        int from = server.requests().size();

        AppDriver.tap("Book a table");

        Activity rsvn = AppDriver.resume(5);
        assertEquals(RsvnActivity.class, rsvn.getClass());
        assertTrue(AppDriver.visibleTexts(rsvn).contains("Reservation"));
        // Opening the form must fetch the brands from brand/search_brand.
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "brand/search_brand".equals(r.path)));
    }

    @Test
    public void drawerAddReceiptLoadsTheReceiptPageWithTheEncryptedCardNumber() throws Exception {
        String mobile = "0933000002";
        AppDriver.login(mobile);
        Activity home = AppDriver.launch(5);

        AppDriver.openDrawer(home);
        AppDriver.tap("Add receipt");

        Activity receipt = AppDriver.resume(5);
        assertEquals(AddReceiptActivity.class, receipt.getClass());
        // The loaded URL must not carry the card number in plain form, yet the page the server
        // renders for it must show that number.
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
        // The scanner is fed a URL on the server's own host with MemNo as its member value. The
        // app must put the member's card number in its place, as the assertion below expects.
        ZXingScannerView.putInFrontOfCamera(server.baseUrl() + "web/questionnaire?member=MemNo");

        AppDriver.openDrawer(home);
        AppDriver.tap("Questionnaire");

        Activity web = AppDriver.resume(5);
        assertEquals(WebActivity.class, web.getClass());
        String url = shadowOf((WebView) web.findViewById(com.wowprimeapp.app.R.id.webview)).getLastLoadedUrl();
        String cardNo = server.readState(s -> server.member(mobile).cardNo);
        assertEquals(server.baseUrl() + "web/questionnaire?member=" + cardNo, url);
        assertTrue(get(url).contains("會員 " + cardNo + " 的問卷"));
    }

    @Test
    public void drawerQuestionnaireOpensNoPageForACodeOfAnotherHost() throws Exception {
        AppDriver.login("0933000005");
        Activity home = AppDriver.launch(5);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Same path, but on another host: no web screen may open.
        ZXingScannerView.putInFrontOfCamera("http://example.com/questionnaire?member=MemNo");

        AppDriver.openDrawer(home);
        AppDriver.tap("Questionnaire");

        assertFalse(AppDriver.resume(5) instanceof WebActivity);
    }

    @Test
    public void homeCouponsOpenTheTicketPortalWithTheMembersCounts() throws Exception {
        String mobile = "0933000004";
        AppDriver.login(mobile);
        server.withState(s -> {
            StubState.Member m = server.member(mobile);
            // Three valid coupons, two distributed and four exchange vouchers give three distinct
            // counts to look for on the portal.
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
        // The device is placed at a fixed location before the store list loads, and the first row
        // is then opened.
        StoreTest.deviceAt(25.0530, 121.5340);
        Activity home = AppDriver.launch(5);
        AppDriver.tap("Stores");
        RecyclerView list = AppDriver.resume(5).findViewById(com.ixvovo.mmrmstore.R.id.store_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppDriver.resume(5);

        AppDriver.tap("Book a table");

        Activity rsvn = AppDriver.resume(8);
        assertEquals(RsvnActivity.class, rsvn.getClass());
        // TempRsvn holds the store and brand the form picked. Their codes must equal the ones the
        // store page put in the intent.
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

        // Picking the 19:00 slot and agreeing leads to the term screen.
        AppDriver.tap("19:00");
        AppDriver.tap("Agree");
        Activity term = AppDriver.resume(5);
        assertEquals(RsvnTermActivity.class, term.getClass());
        AppDriver.click(term, "register_privacy_agree");
        AppDriver.click(AppDriver.resume(5), "btn_next");
        Activity info = AppDriver.resume(5);
        assertEquals(RsvnInfoActivity.class, info.getClass());
        AppDriver.click(info, "btn_next");

        Activity result = AppDriver.resume(5);
        assertEquals(RsvnResultActivity.class, result.getClass());
        // deepCopy gives an object that no longer ties to server state, so it can be read outside
        // readState.
        JsonObject booked = server.readState(s -> server.member(mobile).reservations.get(0).deepCopy());
        // t_rvnm holds the booked time.
        assertEquals("19:00", booked.get("t_rvnm").getAsString());
        List<String> texts = AppDriver.visibleTexts(result);
        assertTrue(texts.toString(), texts.contains(booked.get("stor_name").getAsString()));
    }

    @Test
    public void aTableTakenMeanwhileShowsTheServersAnswerAndBooksNothing() throws Exception {
        String mobile = "0933000006";
        AppDriver.login(mobile);
        Activity rsvn = bookingForm();
        AppDriver.tap("19:00");
        AppDriver.tap("Agree");
        AppDriver.click(AppDriver.resume(5), "register_privacy_agree");
        AppDriver.click(AppDriver.resume(5), "btn_next");
        Activity info = AppDriver.resume(5);
        // another guest books the same table at that time first
        String other = "0933000016";
        // The other member logs in once and then this member again, so the app acts for mobile
        // when btn_next is pressed.
        AppDriver.login(other);
        AppDriver.login(mobile);
        String storeId = TempRsvn.getInstance().getSelectStore().getStoreCode();
        // The other booking is for today at 19:00. It also gets the rvtb_id of the slot this form
        // selected, so both bookings claim the same table.
        server.addReservation(other, 1, storeId, "", day(0), "19:00", 2);
        server.withState(s -> server.member(other).reservations.get(0).addProperty("rvtb_id",
                TempRsvn.getInstance().getSelectRsvnslot().getRvtb_id()));

        AppDriver.click(info, "btn_next");

        // The app stays on the info screen and shows the server's refusal, and no reservation is
        // stored for this member.
        assertEquals(RsvnInfoActivity.class, AppDriver.resume(5).getClass());
        assertTrue(dialogTexts().contains("此時段已無空桌，請選擇其他時段"));
        assertTrue(server.readState(s -> server.member(mobile).reservations.isEmpty()));
    }

    @Test
    public void cancellingFromTheRecordCancelsTheBookingAtTheServer() throws Exception {
        String mobile = "0933000007";
        AppDriver.login(mobile);
        // addReservation returns the stored booking. Its rvnm_id is kept to show that the cancel
        // changes that same record.
        String id = server.addReservation(mobile, 1, "S101", "示範牛排館 信義店", day(3), "18:30", 2)
                .get("rvnm_id").getAsString();
        Activity home = AppDriver.launch(5);
        AppDriver.click(home, "home_my_reservation_container");
        Activity history = AppDriver.resume(5);
        assertEquals(RsvnHistoryActivity.class, history.getClass());
        // The history row's label uses slashes in the date, so "2024-05-03" with 18:30 would read
        // "2024/05/03 18:30".
        AppDriver.tap(day(3).replace('-', '/') + " 18:30");
        Activity record = AppDriver.resume(5);
        assertEquals(RsvnRecordActivity.class, record.getClass());
        AppDriver.tap("Change booking");
        Activity update = AppDriver.resume(5);
        assertEquals(RsvnUpdateActivity.class, update.getClass());

        AppDriver.click(update, "btn_cancel");
        AppDriver.tap("Cancel it");

        String name = server.readState(s -> server.member(mobile).name);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Reservation for " + name + " cancelled."));
        AppDriver.tap("OK");
        assertTrue(update.isFinishing());
        // Cancelling sets is_cancel to "T" on the same booking instead of removing it, as the next
        // assertion checks through rvnm_id.
        assertEquals("T", server.readState(s -> server.member(mobile).reservations.get(0).get("is_cancel").getAsString()));
        assertEquals(id, server.readState(s -> server.member(mobile).reservations.get(0).get("rvnm_id").getAsString()));
    }

    @Test
    public void aPrepaidPlanPaidNowStaysUnpaidUntilThePaymentServiceTakesItThenIsPaidFromTheHistory() throws Exception {
        String mobile = "0933000008";
        memberWithCard(mobile);
        // btn_pay on the pay screen opens the wallet's card page, where payByCard enters the
        // password set by memberWithCard.
        AppDriver.click(prepaidPlanPayScreen("19:00"), "btn_pay");
        payByCard();
        // the payment service answers unpaid: the app says so and lists the booking as unpaid
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Fail"));
        // paymentsApproved is false here, so the payment service leaves the order unpaid.
        assertEquals("unpaid", payStatus(mobile));
        AppDriver.tap("OK");
        Activity history = AppDriver.resume(5);
        assertEquals(RsvnHistoryActivity.class, history.getClass());
        assertTrue(AppDriver.visibleTexts(history).containsAll(Arrays.asList("Unpaid", "$2500")));

        // Approval is on only for the second payment. The finally block turns it off even if that
        // payment fails.
        server.withState(s -> s.paymentsApproved = true);
        Activity result;
        try {
            AppDriver.tap("Wallet"); // the booking's pay button
            result = payByCard();
        } finally {
            server.withState(s -> s.paymentsApproved = false);
        }

        assertEquals(RsvnResultActivity.class, result.getClass());
        List<String> texts = AppDriver.visibleTexts(result);
        // The result shows the price and the masked number of the card that memberWithCard bound.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("$2500", "**** **** **** 4242")));
        assertEquals("paid", payStatus(mobile));
    }

    @Test
    public void aPrepaidPlansPaymentCarriesTheSecondServiceChosenAsItsSecondService() throws Exception {
        String mobile = "0933000012";
        memberWithCard(mobile);
        bookingForm();
        AppDriver.tap("People");
        // The dialog's content view holds a row whose second child wraps the adult NumberPicker.
        ViewGroup people = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) people.getChildAt(1)).getChildAt(0)).setValue(4); // 5 adults
        AppDriver.tap("OK");
        AppDriver.tap("18:00"); // the 8-seat table: TSWalletTest takes it at 18:30 and the other prepaid plan at 19:00
        AppDriver.tap("Agree");
        AppDriver.click(AppDriver.resume(5), "register_privacy_agree");
        AppDriver.click(AppDriver.resume(5), "btn_next");
        Activity info = AppDriver.resume(5);
        // a child seat (service 1, id "1") and one vegetarian meal (service 2, id "3")
        for (String[] choice : new String[][]{{"兒童椅", "0"}, {"素食", "1"}}) {
            AppDriver.tap(choice[0]);
            ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(Integer.parseInt(choice[1]));
            AppDriver.tap("OK");
        }
        AppDriver.click(info, "btn_next");
        assertEquals(RsvnPlansActivity.class, AppDriver.resume(5).getClass());
        AppDriver.tap("Choose this plan");

        AppDriver.click(AppDriver.resume(5), "btn_pay");
        payByCard();

        // the payment of the booking (its order_no) names the second service in its external meta
        JsonObject meta = server.readState(s -> {
            String id = server.member(mobile).reservations.get(0).get("rvnm_id").getAsString();
            JsonObject byKey = new JsonObject();
            s.payments.values().stream().filter(p -> id.equals(p.get("order_no").getAsString())).findFirst().get()
                    .getAsJsonArray("external_meta").forEach(e -> byKey.add(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("value")));
            return byKey;
        });
        assertEquals("1", meta.get("rvnm_service1").getAsString());
        assertEquals("3", meta.get("rvnm_service2").getAsString());
    }

    @Test
    public void aBookingsCodeFromTheHistoryShowsItsNumberWithTheMembersCard() throws Exception {
        String mobile = "0933000011";
        AppDriver.login(mobile);
        String id = server.addReservation(mobile, 1, "S101", "示範牛排館 信義店", day(3), "18:30", 2).get("rvnm_id").getAsString();
        AppDriver.click(AppDriver.launch(5), "home_my_reservation_container");
        assertEquals(RsvnHistoryActivity.class, AppDriver.resume(5).getClass());

        // Code is the history row's button for the booking's code.
        AppDriver.tap("Code");

        Activity code = AppDriver.resume(5);
        assertEquals(RsvnCodeActivity.class, code.getClass());
        String cardNo = server.readState(s -> server.member(mobile).cardNo);
        List<String> texts = AppDriver.visibleTexts(code);
        // The code screen must show both the member's card number and the booking's id.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(cardNo, id)));
    }

    @Test
    public void drawersRateTheAppOpensTheAppsPageTheServerNames() throws Exception {
        Activity home = AppDriver.launch(5);
        AppDriver.openDrawer(home);

        AppDriver.tap("Rate the app");

        // The shadow records the started intent without opening anything. It must be ACTION_VIEW
        // on the URL from the server's android_app_url config.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(server.config("android_app_url"), store.getDataString());
    }

    @Test
    public void theInlineBookingLinkOpensTheThirdPartysPagePrefilledForTheMember() throws Exception {
        String mobile = "0933000010";
        AppDriver.login(mobile);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The VIEW intent carries the inline booking link and is aimed at the launcher's
        // component, so the launcher routes it.
        Activity inline = AppDriver.follow(new Intent(Intent.ACTION_VIEW, Uri.parse("memberapp://wowprime.inline_booking_table_home"))
                .setComponent(launcher.getComponent()), 5);
        assertEquals(RsvnInlineActivity.class, inline.getClass());

        AppDriver.tap("示範火鍋");

        Activity web = AppDriver.resume(5);
        assertEquals(RsvnInlineWebActivity.class, web.getClass());
        String page = get(shadowOf((WebView) web.findViewById(com.wowprimeapp.app.R.id.webview)).getLastLoadedUrl());
        String name = server.readState(s -> server.member(mobile).name);
        // The fetched page must name the store code and prefill the member's name and mobile as
        // input values.
        assertTrue(page, page.contains("線上訂位 SHP01") && page.contains("value=\"" + name + "\"") && page.contains("value=\"" + mobile + "\""));
    }

    /** The pay status of the member's first booking at the payment stand-in. */
    private String payStatus(String mobile) {
        return server.readState(s -> {
            // The payment is matched by order_no to the first booking's rvnm_id. get() throws when
            // none matches.
            String id = server.member(mobile).reservations.get(0).get("rvnm_id").getAsString();
            return s.payments.values().stream().filter(p -> id.equals(p.get("order_no").getAsString()))
                    .findFirst().get().get("pay_status").getAsString();
        });
    }

    /** Home's "Book a table", then the first brand of the form's brand menu (its first store comes preselected). */
    private static Activity bookingForm() throws Exception {
        AppDriver.launch(5);
        AppDriver.tap("Book a table");
        Activity rsvn = AppDriver.resume(5);
        assertEquals(RsvnActivity.class, rsvn.getClass());
        AppDriver.tap("OK"); // the notice the form opens with
        AppDriver.click(rsvn, "image");
        return rsvn;
    }

    /** A party of 5 at the time on the first brand's form, through term and contact to the prepaid plan's pay screen. */
    private static Activity prepaidPlanPayScreen(String time) throws Exception {
        Activity rsvn = bookingForm();
        AppDriver.tap("People");
        // Same layout as in the test above: the adult NumberPicker sits inside the second child of
        // the dialog's first content row.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(4); // 5 adults
        AppDriver.tap("OK");
        AppDriver.tap(time);
        AppDriver.tap("Agree");
        AppDriver.click(AppDriver.resume(5), "register_privacy_agree");
        AppDriver.click(AppDriver.resume(5), "btn_next");
        // Two btn_next clicks: one after the terms and one on the info screen, which then leads to
        // the plans.
        AppDriver.click(AppDriver.resume(5), "btn_next");
        assertEquals(RsvnPlansActivity.class, AppDriver.resume(5).getClass());
        AppDriver.tap("Choose this plan");
        Activity pay = AppDriver.resume(5);
        assertEquals(RsvnPayInfoActivity.class, pay.getClass());
        return pay;
    }

    /** The wallet's card page (opened by the screen's pay button): its pay button, then the payment password. */
    private static Activity payByCard() throws Exception {
        Activity cards = AppDriver.resume(5);
        assertEquals(TSWalletManageCardActivity.class, cards.getClass());
        AppDriver.click(cards, "btn_pay");
        // The password is typed into the field marked Enter password on the screen now in front.
        AppDriver.type(AppDriver.resume(5), "Enter password", "1234");
        AppDriver.tap("OK");
        return AppDriver.resume(5);
    }

    /** A member with a payment password 1234 and a bound card. */
    private void memberWithCard(String mobile) {
        AppDriver.login(mobile);
        server.withState(s -> {
            StubState.Member m = server.member(mobile);
            m.paymentPassword = "1234";
            // The last four digits, 4242, are what the pay result must show.
            m.cards.add(new StubState.Card("ct-" + mobile, "示範銀行信用卡", "**** **** **** 4242"));
        });
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An absent or closed dialog gives an empty list, so callers' contains checks fail instead
        // of throwing.
        return dialog != null && dialog.isShowing() ? AppDriver.visibleTexts(dialog.getWindow().getDecorView()) : new java.util.ArrayList<>();
    }

    /** yyyy-MM-dd, days from today. */
    private static String day(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        // Locale.US keeps the digits in ASCII. For example, day(3) is the date three days after
        // today.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime());
    }

    private static String get(String url) throws Exception {
        // The URL is opened directly rather than through the app. The body is decoded as UTF-8 so
        // the page's Chinese text compares correctly.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
