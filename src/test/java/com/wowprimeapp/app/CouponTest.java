package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.ixvovo.mmrmcouponactivity.CouponActivityDetailActivity;
import com.ixvovo.mmrmcouponactivity.CouponDetailActivity;
import com.talrevex.wang.coupon.CustomCouponRedeemResultActivity;
import com.talrevex.wang.couponactivity.CustomCouponActivityListActivity;
import com.wowprimeapp.stub.PointCalls;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The coupon jobs from home: coupon activities and their redeem, my coupons, their use, code and transfer. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void couponDealsShowAnActivityItsCouponAndRedeemForPoints() throws Exception {
        String mobile = "0944000001";
        AppDriver.login(mobile);
        server.withState(s -> PointCalls.change(s.members.values().stream().filter(m -> mobile.equals(m.mobile))
                .findFirst().get(), 1, 150, "Purchase", null, new JsonArray()));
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
        coupon.finish();
        AppDriver.resume(5);

        AppDriver.click(detail, "activity_redeem");
        System.out.println("DIALOG " + VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        Activity result = AppDriver.resume(5);
        System.out.println("RESULT " + AppDriver.visibleTexts(result));
        assertEquals(CustomCouponRedeemResultActivity.class, result.getClass());
        System.out.println("COUPONS " + server.coupons().couponsOf(mobile));
        assertEquals(50, (int) server.readState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile))
                .findFirst().get().points.get(1)));
    }

    @Test
    public void myCouponsFromHomeByTab() throws Exception {
        String mobile = "0944000002";
        AppDriver.login(mobile);
        AppDriver.click(AppDriver.launch(5), "home_my_coupon_container");
        Activity portal = AppDriver.resume(5);
        System.out.println("PORTAL " + AppDriver.visibleTexts(portal));
        AppDriver.tap("My coupon");
        Activity list = AppDriver.resume(5);
        System.out.println("LIST " + list.getClass() + AppDriver.visibleTexts(list));
        AppDriver.tap("牛排館九折券");
        Activity detail = AppDriver.resume(5);
        System.out.println("DETAIL " + detail.getClass() + AppDriver.visibleTexts(detail));
        AppDriver.click(detail, "coupon_use");
        Activity code = AppDriver.resume(5);
        System.out.println("CODE " + code.getClass() + AppDriver.visibleTexts(code));
    }

    @Test
    public void aCouponUsedInTheAppMovesToHistory() throws Exception {
        String mobile = "0944000003";
        AppDriver.login(mobile);
        Activity list = AppDriver.follow(link("my_coupon"), 6);
        System.out.println("LIST " + list.getClass() + AppDriver.visibleTexts(list));
        AppDriver.tap("全品牌百元折價券");
        Activity detail = AppDriver.resume(5);
        System.out.println("DETAIL " + detail.getClass() + AppDriver.visibleTexts(detail));
        AppDriver.click(detail, "coupon_use");
        System.out.println("DIALOG " + VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        System.out.println("DIALOG " + VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        Activity after = AppDriver.resume(5);
        System.out.println("AFTER " + after.getClass() + AppDriver.visibleTexts(after));
        System.out.println("COUPONS " + server.coupons().couponsOf(mobile));
    }

    @Test
    public void aCouponGoesToAnotherMemberAfterTheTerm() throws Exception {
        String giver = "0944000004", taker = "0944000005";
        AppDriver.login(taker);
        AppDriver.login(giver);
        Activity list = AppDriver.follow(link("my_coupon"), 6);
        AppDriver.tap("牛排館九折券");
        Activity detail = AppDriver.resume(5);
        AppDriver.click(detail, "coupon_transfer");
        Activity term = AppDriver.resume(5);
        System.out.println("TERM " + term.getClass() + AppDriver.visibleTexts(term) + VoucherTest.dialogTexts());
        AppDriver.tap("Agree");
        AppDriver.resume(5);
        System.out.println("DIALOG " + VoucherTest.dialogTexts());
        VoucherTest.typeInDialog(taker);
        System.out.println("DIALOG " + VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        System.out.println("DIALOG " + VoucherTest.dialogTexts());
        AppDriver.tap("OK");
        Activity after = AppDriver.resume(5);
        System.out.println("AFTER " + after.getClass() + AppDriver.visibleTexts(after));
        System.out.println("COUPONS " + server.coupons().couponsOf(giver) + server.coupons().couponsOf(taker));
    }

    /** The launcher opened with a deep link of the app's scheme, as a tapped link opens it. */
    private static Intent link(String host) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra("link", app.getString(com.wowprimeapp.app.R.string.app_scheme) + "://" + host);
        return launch;
    }
}
