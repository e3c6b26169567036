/*
 * Robolectric tests that drive the app's voucher screens from the home screen through AppDriver,
 * then check both what each screen shows and what the StubServer recorded. setUp fetches the stub
 * server and marks the walkthrough as seen before every test. Each test logs in its own mobile, so
 * order and voucher counts start from that member's seeded state. The helpers chain the
 * navigation: drawer opens a Vouchers item from home, checkout and myVoucher walk on and assert
 * the screen class, and dialogTexts and typeInDialog read and answer the dialog on top. Tests that
 * approve payments set approval back to false in a finally block.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmvoucher.MyVoucherDetailActivity;
import com.ixvovo.mmrmvoucher.MyVoucherListActivity;
import com.ixvovo.mmrmvoucher.MyVoucherOrderHistoryActivity;
import com.ixvovo.mmrmvoucher.MyVoucherOrderRecordActivity;
import com.ixvovo.mmrmvoucher.MyVoucherUsageActivity;
import com.ixvovo.mmrmvoucher.VoucherActivityDetailActivity;
import com.ixvovo.mmrmvoucher.VoucherActivityListActivity;
import com.ixvovo.mmrmvoucher.VoucherCheckoutActivity;
import com.ixvovo.mmrmvoucher.VoucherCodeActivity;
import com.ixvovo.mmrmvoucher.VoucherDetailActivity;
import com.ixvovo.mmrmvoucher.VoucherPurchaseResultActivity;
import com.ixvovo.mmrmvoucher.VoucherTransferTermActivity;
import com.talrevex.wang.MyTicketPortalActivity;
import com.talrevex.wang.voucher.CustomMyVoucherBoxListActivity;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The voucher jobs from home: activities, checkout and payment, my vouchers and boxes, codes, usage, orders, transfers. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    /**
     * Stub backend whose request log, order records and voucher records the tests read back after
     * acting through the UI.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void voucherActivitiesOpenFromTheDrawer() throws Exception {
        AppDriver.login("0933000001");
        // Size of the request log before navigating; called() only looks at requests after this
        // index, so the login's own requests are not counted.
        int from = server.requests().size();

        Activity list = drawer(AppDriver.launch(5), "Voucher activities");
        assertEquals(VoucherActivityListActivity.class, list.getClass());
        List<String> shown = AppDriver.visibleTexts(list);
        // The list must show the seeded activity's title together with both category labels, and
        // the message includes the whole list if it fails.
        assertTrue(shown.toString(), shown.contains("牛排館餐券優惠") && shown.contains("餐券") && shown.contains("禮券"));
        // Passes only if the search request was made after the login and came back with result
        // code C01; sending it alone is not enough.
        assertTrue(called(from, "voucher/search_voucher_activity"));

        // Tapping the activity's title opens its detail, which must list the price and the first
        // program with its bracketed label.
        AppDriver.tap("牛排館餐券優惠");
        Activity detail = AppDriver.resume(5);
        assertEquals(VoucherActivityDetailActivity.class, detail.getClass());
        shown = AppDriver.visibleTexts(detail);
        assertTrue(shown.toString(), shown.contains("$500") && shown.contains("牛排館單人套餐券") && shown.contains("[單人套餐券一張]"));

        AppDriver.tap("牛排館單人套餐券");
        Activity voucher = AppDriver.resume(5);
        assertEquals(VoucherDetailActivity.class, voucher.getClass());
        shown = AppDriver.visibleTexts(voucher);
        assertTrue(shown.toString(), shown.contains("購買後 180 天內有效") && shown.contains("結帳前出示條碼"));
    }

    @Test
    public void aPaidCheckoutShowsTheResultAndGivesTheVoucher() throws Exception {
        String mobile = "0933000002";
        buyer(mobile, true);
        try {
            Activity checkout = checkout();
            assertTrue(AppDriver.visibleTexts(checkout).contains("[m0933000002@example.com]"));
            AppDriver.click(checkout, "purchase_button");
            Activity result = AppDriver.resume(5);

            assertEquals(VoucherPurchaseResultActivity.class, result.getClass());
            // This mobile has no earlier orders, so the first key is the order this purchase made;
            // its number, the amount and the masked card from buyer must all appear on the result.
            String order = server.vouchers().ordersOf(mobile).keySet().iterator().next();
            List<String> shown = AppDriver.visibleTexts(result);
            assertTrue(shown.toString(), shown.contains(order) && shown.contains("$500") && shown.contains("**** **** **** 0002"));
            assertEquals("completed paid", server.vouchers().ordersOf(mobile).get(order));
            // A paid order ends as completed paid and leaves the member holding 3 vouchers, one
            // more than the 2 that an unpaid order leaves in the next test.
            assertEquals(3, server.vouchers().vouchersOf(mobile).size());

            // The result screen's use control leads straight to the detail of the bought voucher.
            AppDriver.click(result, "result_title_use");
            Activity bought = AppDriver.resume(5);
            assertEquals(MyVoucherDetailActivity.class, bought.getClass());
            assertTrue(AppDriver.visibleTexts(bought).contains("牛排館單人套餐券"));
        } finally {
            // Runs even when an assertion fails, so approval never stays on past this test.
            server.withState(s -> s.paymentsApproved = false);
        }
    }

    @Test
    public void anUnpaidOrderGivesNoVoucherAndIsPaidLaterFromTheOrders() throws Exception {
        String mobile = "0933000003";
        // Payments are declined, so the purchase ends in the Notice/Fail dialog instead of the
        // result screen.
        buyer(mobile, false);
        Activity checkout = checkout();
        AppDriver.click(checkout, "purchase_button");

        assertEquals(List.of("Notice", "Fail", "[OK]"), dialogTexts());
        AppDriver.tap("OK");
        // After OK, no dialog that is still showing may display the loading text, so the checkout
        // must close its progress dialog on failure.
        assertTrue("the checkout loads no more", ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .noneMatch(d -> AppDriver.visibleTexts(d.getWindow().getDecorView()).contains("Loading...")));
        // The failed payment still leaves one order, held as init unpaid, and the voucher count
        // stays at 2.
        String order = server.vouchers().ordersOf(mobile).keySet().iterator().next();
        assertEquals("init unpaid", server.vouchers().ordersOf(mobile).get(order));
        assertEquals(2, server.vouchers().vouchersOf(mobile).size());

        // The order history lists the unpaid order under the activity title, and tapping it opens
        // the record that carries the same order number.
        Activity orders = drawer(AppDriver.launch(5), "Voucher orders");
        assertEquals(MyVoucherOrderHistoryActivity.class, orders.getClass());
        assertTrue(AppDriver.visibleTexts(orders).toString(), AppDriver.visibleTexts(orders).contains("Unpaid"));
        AppDriver.tap("牛排館餐券優惠");
        Activity record = AppDriver.resume(5);
        assertEquals(MyVoucherOrderRecordActivity.class, record.getClass());
        assertTrue(AppDriver.visibleTexts(record).contains("Order no. " + order));
        // Approval is switched on only now, so paying from the record succeeds for the same order:
        // it becomes completed paid and the count rises to 3.
        server.withState(s -> s.paymentsApproved = true);
        try {
            AppDriver.click(record, "btn_pay");
            assertEquals(VoucherPurchaseResultActivity.class, AppDriver.resume(5).getClass());
            assertEquals("completed paid", server.vouchers().ordersOf(mobile).get(order));
            assertEquals(3, server.vouchers().vouchersOf(mobile).size());
        } finally {
            server.withState(s -> s.paymentsApproved = false);
        }
    }

    @Test
    public void aFailedPaymentLetsTheCheckoutBeTriedAgain() throws Exception {
        String mobile = "0933000022";
        buyer(mobile, false);
        Activity checkout = checkout();
        AppDriver.click(checkout, "purchase_button");
        AppDriver.tap("OK");
        AppDriver.click(checkout, "purchase_button");
        assertEquals(List.of("Notice", "Fail", "[OK]"), dialogTexts());
        assertEquals(2, server.vouchers().ordersOf(mobile).size());
    }

    @Test
    public void myVoucherShowsItsCodeAndAfterUseItsUsage() throws Exception {
        String mobile = "0933000004";
        AppDriver.login(mobile);
        Activity detail = myVoucher(drawer(AppDriver.launch(5), "My vouchers"), "牛排館單人套餐券");
        // The detail's intent carries the voucher's id; voucherNo(id) turns it into the number
        // that the code screen's data must contain.
        int id = detail.getIntent().getIntExtra("my_voucher_detail_my_voucher_id", 0);
        AppDriver.click(detail, "voucher_use");
        Activity code = AppDriver.resume(5);
        assertEquals(VoucherCodeActivity.class, code.getClass());
        assertTrue(code.getIntent().getStringExtra("voucher_code_voucher_data").contains(server.vouchers().voucherNo(id)));

        // Redeeming on the stub side moves the voucher to History, where its detail shows Used
        // without a Transfer button and its usage lists the store name.
        server.vouchers().redeemAtStore(server.vouchers().voucherNo(id), "信義門市");
        Activity list = drawer(AppDriver.launch(5), "My vouchers");
        AppDriver.tap("History");
        detail = myVoucher(list, "牛排館單人套餐券");
        List<String> shown = AppDriver.visibleTexts(detail);
        assertTrue(shown.toString(), shown.contains("Used") && !shown.contains("[Transfer]"));
        AppDriver.click(detail, "voucher_usage_history");
        Activity usage = AppDriver.resume(5);
        assertEquals(MyVoucherUsageActivity.class, usage.getClass());
        assertTrue(AppDriver.visibleTexts(usage).contains("信義門市"));
    }

    @Test
    public void aTransferCodeGivesTheVoucherOnce() throws Exception {
        // Both members log in, the giver last, so the giver's session drives the first steps.
        String giver = "0933000005", taker = "0933000006";
        AppDriver.login(taker);
        AppDriver.login(giver);
        Activity detail = myVoucher(drawer(AppDriver.launch(5), "My vouchers"), "牛排館單人套餐券");
        int id = detail.getIntent().getIntExtra("my_voucher_detail_my_voucher_id", 0);
        AppDriver.click(detail, "voucher_transfer");
        AppDriver.tap("Transfer code");
        // The stub keeps each voucher as a space-separated record; field 1 is its status, and once
        // offered, field 3 is the transfer code the taker types.
        String[] offered = server.vouchers().vouchersOf(giver).get(id).split(" ");
        assertEquals("transferring", offered[1]);

        AppDriver.login(taker);
        Activity list = drawer(AppDriver.launch(5), "My vouchers");
        AppDriver.click(list, "voucher_transfer");
        // A made-up code is refused first, with a message different from the one for a code that
        // was already claimed.
        typeInDialog("VT0000");
        assertEquals(List.of("Notice", "轉讓碼錯誤", "[OK]"), dialogTexts());
        AppDriver.tap("OK");
        AppDriver.click(list, "voucher_transfer");
        typeInDialog(offered[3]);
        // The real code works once: the giver's record turns to transferred and the taker holds 3
        // vouchers; entering it a second time is refused.
        assertEquals(List.of("Notice", "已領取票券", "[OK]"), dialogTexts());
        assertTrue(server.vouchers().vouchersOf(giver).get(id).startsWith("101 transferred"));
        assertEquals(3, server.vouchers().vouchersOf(taker).size());
        AppDriver.tap("OK");
        AppDriver.click(list, "voucher_transfer");
        typeInDialog(offered[3]);
        assertEquals(List.of("Notice", "此轉讓碼已被領取", "[OK]"), dialogTexts());
    }

    @Test
    public void aCancelledTransferShowsTheVoucherAgain() throws Exception {
        String mobile = "0933000021";
        AppDriver.login(mobile);
        Activity detail = myVoucher(drawer(AppDriver.launch(5), "My vouchers"), "牛排館單人套餐券");
        int id = detail.getIntent().getIntExtra("my_voucher_detail_my_voucher_id", 0);
        AppDriver.click(detail, "voucher_transfer");
        AppDriver.tap("Transfer code");
        detail = myVoucher(drawer(AppDriver.launch(5), "My vouchers"), "牛排館單人套餐券");
        // Cancelling an offered transfer sets the stub record back to available, and the same
        // detail shows the voucher with its Transfer button again.
        AppDriver.tap("Cancel transfer");
        AppDriver.tap("OK");

        assertTrue(server.vouchers().vouchersOf(mobile).get(id).startsWith("101 available"));
        List<String> shown = AppDriver.visibleTexts(detail);
        assertTrue(shown.toString(), shown.contains("牛排館單人套餐券") && shown.contains("[Transfer]"));
    }

    @Test
    public void aVoucherGivenToAMemberLeavesMyVouchers() throws Exception {
        String giver = "0933000009", taker = "0933000010";
        AppDriver.login(taker);
        AppDriver.login(giver);
        Activity list = drawer(AppDriver.launch(5), "My vouchers");
        Activity detail = myVoucher(list, "牛排館單人套餐券");
        AppDriver.click(detail, "voucher_transfer");
        AppDriver.tap("Transfer directly");
        typeInDialog(taker);
        // Typing the taker's mobile transfers the voucher at once, and the success message names
        // that mobile.
        assertEquals(List.of("Transfer success", "已轉讓給 " + taker, "[OK]"), dialogTexts());
        AppDriver.tap("OK");

        // Dismissing the success dialog must return to the same list instance, not a new one, and
        // that list must have dropped the voucher.
        assertEquals(list, AppDriver.resume(5));
        assertTrue(AppDriver.visibleTexts(list).toString(), !AppDriver.visibleTexts(list).contains("牛排館單人套餐券"));
        assertTrue(server.vouchers().vouchersOf(giver).containsValue("101 transferred 1"));
        assertEquals(3, server.vouchers().vouchersOf(taker).size());
    }

    @Test
    public void aVoucherBoxVoucherGoesToAnotherMemberAfterTheTerms() throws Exception {
        String giver = "0933000007", taker = "0933000008";
        AppDriver.login(taker);
        AppDriver.login(giver);
        // The voucher box is reached from home's coupon container through the ticket portal rather
        // than from the drawer.
        AppDriver.click(AppDriver.launch(5), "home_my_coupon_container");
        Activity portal = AppDriver.resume(5);
        assertEquals(MyTicketPortalActivity.class, portal.getClass());
        AppDriver.tap("Vouchers to share");
        Activity box = AppDriver.resume(5);
        assertEquals(CustomMyVoucherBoxListActivity.class, box.getClass());
        AppDriver.tap("火鍋員工招待券");
        Activity detail = AppDriver.resume(5);
        AppDriver.click(detail, "btn_voucher_transfer");
        Activity term = AppDriver.resume(5);
        assertEquals(VoucherTransferTermActivity.class, term.getClass());
        assertTrue(AppDriver.visibleTexts(term).contains("招待券轉讓聲明"));
        // The terms screen has to be agreed each time before the mobile dialog appears, which is
        // why the retry repeats the transfer tap and Agree.
        AppDriver.tap("Agree");
        AppDriver.resume(5);
        typeInDialog("0900000000");
        AppDriver.tap("OK");
        // A mobile that no logged-in member used is refused with a Transfer failure dialog, and
        // the box voucher can then be offered again.
        assertEquals(List.of("Transfer failure", "查無此受讓會員", "[OK]"), dialogTexts());
        AppDriver.tap("OK");
        AppDriver.click(detail, "btn_voucher_transfer");
        AppDriver.resume(5);
        AppDriver.tap("Agree");
        AppDriver.resume(5);
        typeInDialog(taker);
        AppDriver.tap("OK");

        assertEquals(List.of("Transfer success", "Voucher box transferred to " + taker + ".", "[OK]"), dialogTexts());
        assertTrue(server.vouchers().vouchersOf(giver).containsValue("103 transferred 1"));
        // On success the giver's record is transferred, and the taker holds two available records
        // with that same prefix.
        assertEquals(2, server.vouchers().vouchersOf(taker).values().stream().filter(v -> v.startsWith("103 available")).count());
    }

    /** A member with a wallet card the app's wallet holds, whose payments the payment service approves or not. */
    private void buyer(String mobile, boolean approved) {
        AppDriver.login(mobile);
        server.withState(s -> {
            // Looks up the member by mobile; get() throws if login created none, so buyer must run
            // after login.
            StubState.Member m = s.members.values().stream().filter(x -> mobile.equals(x.mobile)).findFirst().get();
            m.email = "m" + mobile + "@example.com";
            // Token ct-<mobile> and a masked number ending in the mobile's digits from index 6,
            // e.g. 0933000002 gives **** **** **** 0002; the wallet helper below gets the same two
            // values.
            m.cards.add(new StubState.Card("ct-" + mobile, "示範銀行信用卡", "**** **** **** " + mobile.substring(6)));
            s.paymentsApproved = approved;
        });
        TSWalletReflectHelper.getInstance().setCardToken("ct-" + mobile);
        TSWalletReflectHelper.getInstance().setCardNumber("**** **** **** " + mobile.substring(6));
    }

    /** From home to the checkout of activity 1's first program. */
    private static Activity checkout() throws Exception {
        Activity list = drawer(AppDriver.launch(5), "Voucher activities");
        AppDriver.tap("牛排館餐券優惠");
        Activity detail = AppDriver.resume(5);
        AppDriver.click(detail, "activity_purchase");
        Activity checkout = AppDriver.resume(5);
        assertEquals(VoucherCheckoutActivity.class, checkout.getClass());
        return checkout;
    }

    /**
     * Asserts both the starting list and the screen it lands on, so a wrong screen fails right
     * here rather than later in the test.
     */
    private static Activity myVoucher(Activity list, String title) throws Exception {
        assertEquals(MyVoucherListActivity.class, list.getClass());
        AppDriver.tap(title);
        Activity detail = AppDriver.resume(5);
        assertEquals(MyVoucherDetailActivity.class, detail.getClass());
        return detail;
    }

    /**
     * True only for a request to this path made after index from that came back with code C01;
     * earlier requests and other codes are ignored.
     */
    private static boolean called(int from, String path) {
        return AppDriver.callsSince(from).stream().anyMatch(r -> r.path.equals(path) && "C01".equals(r.rc));
    }

    /** Types into the text field of the dialog on top and taps its OK. */
    static void typeInDialog(String text) {
        // The most recently shown dialog is taken as the one on top; its field and right button
        // are looked up by resource name in the app's package.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(d.getContext().getResources().getIdentifier("dialog_content", "id", d.getContext().getPackageName()))).setText(text);
        d.findViewById(d.getContext().getResources().getIdentifier("dialog_right_btn", "id", d.getContext().getPackageName())).performClick();
        // Lets AppDriver.settle run after the click, so the caller reads the dialogs and state
        // that follow from it.
        AppDriver.settle(1500);
    }

    /** The texts of the dialog on top. */
    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog was shown or the latest one was dismissed, so old
        // texts never match an assertion.
        return d == null || !d.isShowing() ? List.of() : AppDriver.visibleTexts(d.getWindow().getDecorView());
    }

    /** Opens the home drawer and taps the Vouchers group's item with the given title. */
    private static Activity drawer(Activity home, String title) throws Exception {
        // Taps the group title before the item, then returns the activity in front after the tap.
        AppDriver.openDrawer(home);
        AppDriver.tap("Vouchers");
        AppDriver.tap(title);
        return AppDriver.resume(5);
    }
}
