package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovo.mmrmvoucher.VoucherActivityListActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The voucher jobs from home: activities, checkout and payment, my vouchers and boxes, codes, usage, orders, transfers. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void voucherActivitiesOpenFromTheDrawer() throws Exception {
        AppDriver.login("0933000001");
        int from = server.requests().size();

        Activity list = drawer(AppDriver.launch(5), "Voucher activities");

        assertEquals(VoucherActivityListActivity.class, list.getClass());
        List<String> shown = AppDriver.visibleTexts(list);
        assertTrue(shown.toString(), shown.contains("牛排館餐券優惠") && shown.contains("餐券") && shown.contains("禮券"));
        assertTrue(AppDriver.callsSince(from).toString(), AppDriver.callsSince(from).stream()
                .anyMatch(r -> r.path.equals("voucher/search_voucher_activity") && "C01".equals(r.rc)));
    }

    /** Opens the home drawer and taps the Vouchers group's item with the given title. */
    private static Activity drawer(Activity home, String title) throws Exception {
        home.getWindow().getDecorView().findViewWithTag("1").performClick(); // the nav bar's drawer button (id 1)
        // the drawer slides in as the screen is drawn (DrawerLayout.computeScroll), which a JVM does not do by itself
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            home.getWindow().getDecorView().draw(canvas);
            AppDriver.settle(50);
        }
        tap(home, "Vouchers");
        tap(home, title);
        return AppDriver.resume(5);
    }

    /** Taps the nearest clickable view holding the visible text. */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getName() + ": " + AppDriver.visibleTexts(a));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(1000);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void dump(Activity a) {
        System.out.println("SCREEN " + a.getClass().getName() + " " + AppDriver.visibleTexts(a));
        System.out.println("CALLS " + AppDriver.callsSince(Math.max(0, AppDriver.server().requests().size() - 15)));
    }
}
