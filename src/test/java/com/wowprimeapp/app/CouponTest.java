/*
 * Robolectric tests of the coupon flows: coupon activities and redeeming them for points or a
 * code, the my-coupon list and detail, using a coupon, its code screen with an invoice carrier,
 * and transfer to another member. Each test logs in its own mobile number, and every number is
 * different, so the coupons the server keeps per member do not overlap between tests. Results are
 * checked on screen and in server.coupons(), whose per-coupon state strings are matched by prefix,
 * such as "1 available" or "3 redeemed 0". Dialog reading and typing come from VoucherTest and
 * MemberHubTest, and link() opens screens straight from a deep link.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixvovo.mmrmcouponactivity.CouponActivityDetailActivity;
import com.ixvovo.mmrmcouponactivity.CouponDetailActivity;
import com.ixvovo.mmrmmycoupon.term.CouponTransferTermActivity;
import com.talrevex.wang.brand.CustomBrandHomeActivity;
import com.talrevex.wang.coupon.CustomCouponCodeActivity;
import com.talrevex.wang.coupon.CustomCouponRedeemResultActivity;
import com.talrevex.wang.coupon.CustomMyCouponActivity;
import com.talrevex.wang.coupon.CustomMyCouponDetailActivity;
import com.talrevex.wang.invoice.InvoiceCarrierActivity;
import com.talrevex.wang.couponactivity.CustomCouponActivityListActivity;
import com.wowprimeapp.stub.PointCalls;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The coupon jobs from home: coupon activities and their redeem, my coupons, their use, code and transfer. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * Replaced before every test; used to seed points, read member state and inspect coupons and
     * requests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Runs before any launch, so every test starts with the walkthrough already marked as
        // seen.
        AppDriver.walkthroughSeen();
    }

    @Test
    public void couponDealsShowAnActivityItsCouponAndRedeemForPoints() throws Exception {
        String mobile = "0944000001";
        AppDriver.login(mobile);
        // Adds 150 points of point type 1 to the member at the server before the app starts,
        // enough to cover the 100-point redeem.
        server.withState(s -> PointCalls.change(member(s, mobile), 1, 150, "Purchase", null, new JsonArray()));
        AppDriver.click(AppDriver.launch(5), "home_couponactivity_container");
        Activity list = AppDriver.resume(5);
        assertEquals(CustomCouponActivityListActivity.class, list.getClass());
        assertTrue(AppDriver.visibleTexts(list).toString(), AppDriver.visibleTexts(list).contains("牛排館九折券兌換"));

        AppDriver.tap("牛排館九折券兌換");
        Activity detail = AppDriver.resume(5);
        assertEquals(CouponActivityDetailActivity.class, detail.getClass());
        AppDriver.tap("牛排館九折券");
        Activity coupon = AppDriver.resume(5);
        assertEquals(CouponDetailActivity.class, coupon.getClass());
        assertTrue(AppDriver.visibleTexts(coupon).containsAll(List.of("示範牛排館", "結帳前出示優惠券條碼", "2")));
        // Finishing the coupon detail and resuming brings back the activity detail, where the
        // redeem button is clicked.
        coupon.finish();
        AppDriver.resume(5);

        AppDriver.click(detail, "activity_redeem");
        // The confirmation names the cost, 100 會員點數, and the activity's title.
        assertTrue(VoucherTest.dialogTexts().contains("Redeem 會員點數 for 100 牛排館九折券兌換?"));
        AppDriver.tap("OK");
        Activity result = AppDriver.resume(5);
        assertEquals(CustomCouponRedeemResultActivity.class, result.getClass());
        assertTrue(AppDriver.visibleTexts(result).containsAll(List.of("點數兌換", "牛排館九折券")));
        // 150 points minus the 100 spent leaves 50 of point type 1.
        assertEquals(50, (int) server.readState(s -> member(s, mobile).points.get(1)));
        // After the redeem, two of the member's coupons have a state starting with "1 available".
        assertEquals(2, server.coupons().couponsOf(mobile).values().stream().filter(c -> c.startsWith("1 available")).count());
    }

    @Test
    public void brandHomeListsTheBrandsCouponActivities() throws Exception {
        AppDriver.login("0944000009");
        AppDriver.launch(5);
        AppDriver.tap("Brands");
        AppDriver.resume(5);
        AppDriver.tap("示範牛排館");
        Activity brand = AppDriver.resume(5);
        assertEquals(CustomBrandHomeActivity.class, brand.getClass());
        List<String> shown = AppDriver.visibleTexts(brand);
        // Both conditions are joined into one assertion and the shown texts are its failure
        // message; the 火鍋 code-redeem activity belongs to another brand.
        assertTrue(shown.toString(), shown.containsAll(List.of("Coupon activity", "牛排館九折券兌換", "會員點數 100", "全品牌百元折價券免費領"))
                && !shown.contains("火鍋飲料招待券序號兌換"));
    }

    @Test
    public void myCouponsFromHomeByTab() throws Exception {
        String mobile = "0944000002";
        AppDriver.login(mobile);
        Activity home = AppDriver.launch(5);
        // Home shows the member's coupon count before the coupon portal is opened.
        assertTrue(AppDriver.visibleTexts(home).contains("4 coupons"));
        AppDriver.click(home, "home_my_coupon_container");
        Activity portal = AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(portal).containsAll(List.of("My coupon", "2")));
        AppDriver.tap("My coupon");
        Activity list = AppDriver.resume(5);
        assertEquals(CustomMyCouponActivity.class, list.getClass());
        assertTrue(AppDriver.visibleTexts(list).containsAll(List.of("牛排館九折券", "全品牌百元折價券")));
        ArrayList<View> valid = new ArrayList<>();
        // The "Valid:" label is found by its text; an alpha above zero means its text color is not
        // fully transparent.
        list.getWindow().getDecorView().findViewsWithText(valid, "Valid:", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(Color.alpha(((TextView) valid.get(0)).getCurrentTextColor()) > 0); // not see-through

        AppDriver.tap("牛排館九折券");
        Activity detail = AppDriver.resume(5);
        assertEquals(CustomMyCouponDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.visibleTexts(detail).containsAll(List.of("Transferable", "2", "stores")));
    }

    @Test
    public void couponCodeShowsTheCouponWithTheMemberCardAndInvoiceCarrier() throws Exception {
        String mobile = "0944000006";
        AppDriver.login(mobile);
        // Opens the my-coupon list directly from a deep link rather than by tapping through home.
        AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("牛排館九折券");
        Activity detail = AppDriver.resume(5);
        // Counts requests before the use, so the check below sees only the calls the code screen
        // made.
        int from = server.requests().size();
        AppDriver.click(detail, "coupon_use");
        Activity code = AppDriver.resume(5);
        assertEquals(CustomCouponCodeActivity.class, code.getClass());
        assertTrue(AppDriver.visibleTexts(code).containsAll(List.of("牛排館九折券", "Invoice carrier")));
        // The code screen must have fetched member/member_card and received rc C01.
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> r.path.equals("member/member_card") && "C01".equals(r.rc)));
        // The first coupon id the member holds; the code screen's coupon_code_coupon_info extra
        // must contain its coupon number.
        int id = server.coupons().couponsOf(mobile).keySet().iterator().next();
        assertTrue(code.getIntent().getStringExtra("coupon_code_coupon_info").contains(server.coupons().couponNo(id)));
        AppDriver.tap("Invoice carrier");
        android.app.Dialog carrier = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Adding a carrier from the dialog opens InvoiceCarrierActivity, and returns to the code
        // screen once saved.
        carrier.findViewById(com.wowprimeapp.app.R.id.btn_invoice_carrier_add).performClick();
        Activity add = AppDriver.resume(5);
        assertEquals(InvoiceCarrierActivity.class, add.getClass());
        MemberHubTest.type(add.getWindow().getDecorView(), "Enter invoice carrier", "/ABC1234");
        AppDriver.tap("Send");
        AppDriver.tap("OK");
        assertEquals(code, AppDriver.resume(5));
        // The dialog is still showing on return and now lists the new carrier.
        assertTrue(carrier.isShowing() && AppDriver.visibleTexts(carrier.getWindow().getDecorView()).contains("/ABC1234"));
    }

    @Test
    public void aCouponUsedInTheAppMovesToHistory() throws Exception {
        String mobile = "0944000003";
        AppDriver.login(mobile);
        AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("全品牌百元折價券");
        Activity detail = AppDriver.resume(5);
        AppDriver.click(detail, "coupon_use");
        // OK confirms the use; the server then answers that the coupon is used.
        AppDriver.tap("OK");
        // dialogTexts gives the title, the message and the buttons in brackets.
        assertEquals(List.of("Notice", "優惠券已使用", "[OK]"), VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        Activity list = AppDriver.resume(5);
        // The used coupon's state at the server becomes "3 redeemed 0".
        assertTrue(server.coupons().couponsOf(mobile).containsValue("3 redeemed 0"));
        AppDriver.tap("History");
        assertTrue(AppDriver.visibleTexts(list).containsAll(List.of("全品牌百元折價券", "x 0")));
    }

    @Test
    public void aCouponAlreadyUsedCannotBeUsedAgain() throws Exception {
        String mobile = "0944000007";
        AppDriver.login(mobile);
        AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("全品牌百元折價券");
        Activity detail = AppDriver.resume(5);
        // Finds the member's coupon whose state starts with "3 " and redeems it at a store through
        // the server, so the app's use meets an already used coupon.
        int id = server.coupons().couponsOf(mobile).entrySet().stream().filter(e -> e.getValue().startsWith("3 "))
                .findFirst().get().getKey();
        server.coupons().redeemAtStore(server.coupons().couponNo(id));
        AppDriver.click(detail, "coupon_use");
        AppDriver.tap("OK");
        assertEquals(List.of("Notice", "此優惠券已使用", "[OK]"), VoucherTest.dialogTexts());
        AppDriver.tap("OK");

        // The list is reopened by deep link so that its History tab includes the coupon redeemed
        // at the store.
        Activity list = AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("History");
        AppDriver.tap("全品牌百元折價券");
        detail = AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(detail).contains("[Used]"));
        // In history, the detail shows [Used] and its use button is disabled.
        assertTrue(!detail.findViewById(com.ixvovo.mmrmmycoupon.R.id.coupon_use).isEnabled());
    }

    @Test
    public void aCouponGoesToAnotherMemberAfterTheTerm() throws Exception {
        String giver = "0944000004", taker = "0944000005";
        // The taker logs in first and the giver last, so the app's session at transfer time is the
        // giver's.
        AppDriver.login(taker);
        AppDriver.login(giver);
        AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("牛排館九折券");
        Activity detail = AppDriver.resume(5);
        AppDriver.click(detail, "coupon_transfer");
        Activity term = AppDriver.resume(5);
        assertEquals(CouponTransferTermActivity.class, term.getClass());
        assertTrue(AppDriver.visibleTexts(term).contains("優惠券轉贈條款"));
        // Agreeing to the transfer term leads to the dialog where the taker's mobile is typed.
        AppDriver.tap("I agree");
        AppDriver.resume(5);
        VoucherTest.typeInDialog(taker);
        AppDriver.tap("OK");
        assertEquals(List.of("Transfer success", "Coupon transferred to " + taker + ".", "[OK]"), VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        AppDriver.resume(5);
        // The giver's coupon is marked transferred to the taker, and the taker now holds two
        // available coupons of that kind.
        assertTrue(server.coupons().couponsOf(giver).containsValue("1 transferred 1 " + taker));
        assertEquals(2, server.coupons().couponsOf(taker).values().stream().filter(c -> c.startsWith("1 available")).count());
    }

    @Test
    public void aTransferNeedsAnotherKnownMember() throws Exception {
        String mobile = "0944000008";
        AppDriver.login(mobile);
        AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("牛排館九折券");
        Activity detail = AppDriver.resume(5);
        // Each case pairs a mobile to transfer to with the failure message expected: an unknown
        // member, then the member's own number.
        for (String[] to : new String[][]{{"0900000000", "查無此受贈會員"}, {mobile, "不可轉贈給自己"}}) {
            AppDriver.click(detail, "coupon_transfer");
            AppDriver.resume(5);
            AppDriver.tap("I agree");
            AppDriver.resume(5);
            VoucherTest.typeInDialog(to[0]);
            AppDriver.tap("OK");
            assertEquals(List.of("Transfer failure", to[1], "[OK]"), VoucherTest.dialogTexts());
            AppDriver.tap("OK");
        }
        // After both failures, every coupon the member holds is still available.
        assertTrue(server.coupons().couponsOf(mobile).values().stream().allMatch(c -> c.contains("available")));
    }

    @Test
    public void redeemCodeMustBeRightAndUnused() throws Exception {
        AppDriver.login("0944000010");
        // The deep link with id=203 opens that coupon activity, which is redeemed by typing a
        // code.
        Activity detail = AppDriver.follow(link("coupon_activity?id=203"), 6);
        assertEquals(CouponActivityDetailActivity.class, detail.getClass());
        AppDriver.click(detail, "activity_redeem");
        // A wrong code is rejected with a notice and nothing is added.
        VoucherTest.typeInDialog("CA203-9999");
        assertEquals(List.of("Notice", "兌換碼錯誤，請重新輸入", "[OK]"), VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        AppDriver.click(detail, "activity_redeem");
        // The right code redeems straight to the result screen and adds an available coupon whose
        // state starts with "4".
        VoucherTest.typeInDialog("CA203-0001");
        Activity result = AppDriver.resume(5);
        assertEquals(CustomCouponRedeemResultActivity.class, result.getClass());
        assertTrue(server.coupons().couponsOf("0944000010").values().stream().anyMatch(c -> c.startsWith("4 available")));
        result.finish();
        AppDriver.resume(5);
        AppDriver.click(detail, "activity_redeem");
        // The same code a second time is refused as already used.
        VoucherTest.typeInDialog("CA203-0001");
        assertEquals(List.of("Notice", "此兌換碼已使用", "[OK]"), VoucherTest.dialogTexts());
    }

    /**
     * Returns the first server member with this mobile; get throws if there is none.
     */
    private static StubState.Member member(StubState s, String mobile) {
        return s.members.values().stream().filter(m -> mobile.equals(m.mobile)).findFirst().get();
    }

    /** The launcher opened with a deep link of the app's scheme, as a tapped link opens it. */
    private static Intent link(String host) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra("link", app.getString(com.wowprimeapp.app.R.string.app_scheme) + "://" + host);
        return launch;
    }
}
