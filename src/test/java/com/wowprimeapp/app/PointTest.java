/*
 * Robolectric tests that reach the point screens and point activities in one of two ways: through
 * home's bottom-bar More dialog, or by launching the app with a link extra. Each test then checks
 * the texts shown against the StubServer's state. earn() seeds dated point changes straight into
 * server state, so balances, expiring amounts and history rows all follow from the days and
 * amounts given. The static helpers tap, find and texts walk a view tree by text. redeemWithCode
 * drives the redeem-code dialog and returns the message it answers with. Balances are read through
 * readState, and request-log slices show which calls were made.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.mmrmpoint.PointInformationActivity;
import com.ixvovo.mmrmpointactivity.PointActivityDetailActivity;
import com.ixvovo.mmrmpointactivity.PointRedeemResultActivity;
import com.talrevex.wang.point.CustomMyPointDetailActivity;
import com.talrevex.wang.point.CustomMyPointRecyclerAdapter;
import com.talrevex.wang.point.CustomPointSearchResultActivity;
import com.wowprimeapp.stub.PointCalls;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Points (my points, point detail, point information) and point activities, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {
    private StubServer server;
    /**
     * Supplies the package manager and the app scheme string that open() builds its launch intent
     * from.
     */
    private Application app;

    @Before
    public void setUp() {
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void myPointsDeepLinkShowsTheBalanceOfEachPointType() throws Exception {
        String mobile = "0957000001";
        AppDriver.login(mobile);
        earn(mobile, 1, 120, "Purchase points", daysAgo(5));
        // Type 1 gets 120 and type 2 gets 30. Each must show as its own balance beside its own
        // name.
        earn(mobile, 2, 30, "Points added", daysAgo(2));

        // open() launches through the launcher intent with a link extra, so the app routes the
        // link itself.
        Activity screen = open("my_point");

        assertEquals(MyPointActivity.class, screen.getClass());
        List<String> texts = AppDriver.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("會員點數", "120", "生日點數", "30")));
    }

    @Test
    public void pointDetailFromMoreShowsHistoryExpiringPointsAndARecord() throws Exception {
        String mobile = "0957000002";
        AppDriver.login(mobile);
        // 80 earned 300 days ago, 20 spent 3 days ago and 50 earned yesterday give a balance of 80
        // - 20 + 50 = 110.
        earn(mobile, 1, 80, "Purchase points", daysAgo(300));
        earn(mobile, 1, -20, "Points spent", daysAgo(3));
        earn(mobile, 1, 50, "Activity points", daysAgo(1));
        Activity home = AppDriver.launch(5);
        // Closing the ad first makes the More dialog the latest dialog for the tap that follows.
        closeModalAd();
        tap(home.findViewById(com.wowprimeapp.app.R.id.bottom_buttons_bar), "More"); // home's bottom bar
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Point detail");

        Activity detail = AppDriver.resume(5);
        AppDriver.settle(1000); // its three calls answered

        assertEquals(CustomMyPointDetailActivity.class, detail.getClass());
        List<String> texts = AppDriver.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("110"));
        assertTrue("the lot earned 300 days ago, less what was spent: " + texts, texts.contains("60 points expiring"));
        RecyclerView list = detail.findViewById(R.id.point_list);
        List<String> rows = new ArrayList<>();
        ((CustomMyPointRecyclerAdapter) list.getAdapter()).getDataList().forEach(row -> rows.add(row.getTitle()));
        assertEquals("the gains of the last 3 months, under their month", 2, rows.size());
        assertEquals("Activity points", rows.get(1));
        // The expiring container opens a dialog with the 60 expiring points. It is dismissed so
        // that the record's dialog becomes the latest one.
        AppDriver.click(detail, "expiring_point_container");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("60"));
        ShadowDialog.getLatestDialog().dismiss();
        list.scrollToPosition(1); // the gain under its month
        AppDriver.settle(300);
        // Scrolling and settling first lay out row 1, so findViewHolderForAdapterPosition returns
        // a holder instead of null.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle(500);
        List<String> record = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue("one record: " + record, record.contains("Activity points") && record.contains("+50"));
    }

    @Test
    public void pointSearchFromTheDetailListsTheHistoryOfThePeriod() throws Exception {
        String mobile = "0957000007";
        AppDriver.login(mobile);
        // The 40 lot is 200 days old, outside the default three-month period. The 25 lot is 10
        // days old, inside it.
        earn(mobile, 1, 40, "Purchase points", daysAgo(200));
        earn(mobile, 1, 25, "Purchase points", daysAgo(10));
        Activity detail = open("my_point?id=1");
        // The log size is taken before the search, so callsSince(from) sees only the search's
        // history call.
        int from = server.requests().size();

        ((ViewGroup) detail.findViewById(R.id.btn_right_container)).getChildAt(0).performClick(); // the nav bar's search
        AppDriver.drawFrames(detail); // the search drawer slides in as the screen is drawn
        tap(detail.getWindow().getDecorView(), "OK"); // the filter's default period: the last 3 months

        Activity result = AppDriver.resume(5);
        assertEquals(CustomPointSearchResultActivity.class, result.getClass());
        List<String> texts = AppDriver.visibleTexts(result);
        // Only the 25 gain falls within the period, so the 40 must be absent.
        assertTrue(texts.toString(), texts.contains("+25") && !texts.contains("+40"));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "point/point_history".equals(r.path)));
    }

    @Test
    public void pointInformationOpensFromThePointDetail() throws Exception {
        AppDriver.login("0957000003");
        Activity detail = open("my_point?id=1");
        tap(detail.getWindow().getDecorView(), "Point info");

        Activity info = AppDriver.resume(5);

        assertEquals(PointInformationActivity.class, info.getClass());
        // callsSince(0) counts every request made since the log began.
        assertTrue(AppDriver.callsSince(0).stream().anyMatch(r -> "point/point_information".equals(r.path)));
    }

    @Test
    public void freePointActivityFromTheListGivesItsPointsOncePerMember() throws Exception {
        String mobile = "0957000004";
        AppDriver.login(mobile);
        Activity home = AppDriver.launch(5);
        closeModalAd();
        tap(home.findViewById(com.wowprimeapp.app.R.id.bottom_buttons_bar), "More"); // home's bottom bar
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Point activities");
        Activity list = AppDriver.resume(5);
        // Free is the price label on the free activity's row. The confirm dialog's OK then redeems
        // it.
        tap(list.getWindow().getDecorView(), "Free");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

        Activity result = AppDriver.resume(5);

        assertEquals(PointRedeemResultActivity.class, result.getClass());
        assertTrue(AppDriver.visibleTexts(result).toString(), AppDriver.visibleTexts(result).contains("+50"));
        // Point type 1 goes from nothing to 50 after one redeem.
        assertEquals(Integer.valueOf(50), server.readState(s -> member(s, mobile).points.get(1)));
        result.finish();
        list = AppDriver.resume(5);
        // A second redeem of the same activity is refused with a dialog message, and the balance
        // stays at 50.
        tap(list.getWindow().getDecorView(), "Free");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已兌換過此活動"));
        assertEquals(Integer.valueOf(50), server.readState(s -> member(s, mobile).points.get(1)));
    }

    @Test
    public void redeemCodeMustBeRightAndUnused() throws Exception {
        String mobile = "0957000005";
        AppDriver.login(mobile);
        // Activity 102 is redeemed with a code typed into a dialog.
        Activity detail = open("point_activity?id=102");
        assertEquals(PointActivityDetailActivity.class, detail.getClass());

        // A wrong code is answered with an error message and adds nothing: type 1 stays at 0.
        assertEquals("兌換碼錯誤，請重新輸入", redeemWithCode(detail, "NOPE"));
        assertEquals(Integer.valueOf(0), server.readState(s -> member(s, mobile).points.get(1)));
        // The right code is accepted once, adds 100 points and moves on to the result screen.
        redeemWithCode(detail, "PA102-0003");
        Activity result = AppDriver.resume(5);
        assertEquals(PointRedeemResultActivity.class, result.getClass());
        assertEquals(Integer.valueOf(100), server.readState(s -> member(s, mobile).points.get(1)));
        result.finish();
        // Reusing the same code from the resumed detail is refused, and the balance stays at 100.
        assertEquals("此兌換碼已使用", redeemWithCode(AppDriver.resume(5), "PA102-0003"));
        assertEquals(Integer.valueOf(100), server.readState(s -> member(s, mobile).points.get(1)));
    }

    @Test
    public void anEndedOrUnstartedActivityCannotBeRedeemed() throws Exception {
        AppDriver.login("0957000006");
        int from = server.requests().size();
        // Each pair is an activity id and the label its disabled redeem button must carry: 103 has
        // ended and 104 has not started.
        for (String[] activity : new String[][]{{"103", "Closed"}, {"104", "Unopened"}}) {
            TextView redeem = open("point_activity?id=" + activity[0]).findViewById(R.id.activity_redeem);
            assertFalse(redeem.isEnabled());
            assertEquals(activity[1], redeem.getText().toString());
            // The disabled button is clicked anyway. settle gives any call time to appear before
            // the log is checked below.
            redeem.performClick();
            AppDriver.settle(1000);
        }
        assertTrue(AppDriver.callsSince(from).stream().noneMatch(r -> r.path.startsWith("pointactivity/redeem")));
    }

    /** Points spent for a coupon (a coupon activity redeemed for points) must be there: the app shows the server's no. */
    @Test
    public void aCouponForPointsNeedsEnoughPoints() throws Exception {
        String mobile = "0957000008";
        AppDriver.login(mobile);
        earn(mobile, 1, 60, "Purchase points", daysAgo(1));
        // Coupon count before the attempt, to show afterwards that no coupon was issued.
        int coupons = server.coupons().couponsOf(mobile).size();
        // With 60 points against the price of 100, the server must refuse.
        Activity detail = open("coupon_activity?id=201"); // 100 member points

        AppDriver.click(detail, "activity_redeem");
        AppDriver.tap("OK");

        // The refusal comes from the server and is shown in the latest dialog, which
        // VoucherTest.dialogTexts reads.
        assertTrue(VoucherTest.dialogTexts().toString(), VoucherTest.dialogTexts().contains("點數不足"));
        assertEquals(Integer.valueOf(60), server.readState(s -> member(s, mobile).points.get(1)));
        assertEquals(coupons, server.coupons().couponsOf(mobile).size());
    }

    /** Types the code into the redeem dialog and sends it; returns the message of the dialog that answers, if any. */
    private static String redeemWithCode(Activity detail, String code) {
        AppDriver.click(detail, "activity_redeem");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText(code);
        tap(dialog, "OK");
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Index 1 of the reply dialog's texts is taken as its message. With fewer than two texts
        // the result is the empty string.
        return shown.size() > 1 ? shown.get(1) : "";
    }

    private Activity open(String link) throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The link is built as the app scheme, then "://", then the path. For example,
        // "my_point?id=1" asks for the point detail of type 1.
        launch.putExtra("link", app.getString(R.string.app_scheme) + "://" + link);
        return AppDriver.follow(launch, 6);
    }

    private void earn(String mobile, int pointId, int amount, String type, String datetime) {
        // Applies the change through PointCalls.change inside withState, rather than through any
        // request from the app.
        server.withState(s -> PointCalls.change(member(s, mobile), pointId, amount, type, datetime, new JsonArray()));
    }

    private static StubState.Member member(StubState s, String mobile) {
        // Throws when no member has this mobile.
        return s.members.values().stream().filter(m -> mobile.equals(m.mobile)).findFirst().orElseThrow();
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        // Formats with the server's StubState.DATE_TIME pattern and Locale.US, so the date reads
        // the way the server stores it. For example, daysAgo(3) is now minus three days.
        return new java.text.SimpleDateFormat(StubState.DATE_TIME, java.util.Locale.US).format(calendar.getTime());
    }

    /** Closes home's modal ad where it shows. */
    static void closeModalAd() {
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has a close button counts as the ad, so the call does nothing
        // when no ad is up.
        if (ad != null && ad.isShowing() && ad.findViewById(R.id.btn_close) != null) {
            ad.findViewById(R.id.btn_close).performClick();
            AppDriver.settle(500);
        }
    }

    /** Taps the view showing the text (its clickable parent). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            // Fails with every visible text in the tree, so the message shows what was on screen
            // instead.
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // Climbs from the matched TextView to its first clickable ancestor. If no ancestor is
        // clickable, the topmost view reached gets the click.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the click's screen changes and server calls finish before the caller reads them.
        AppDriver.settle(1000);
    }

    private static View find(View v, String text) {
        // A view that is not visible hides its whole subtree, so nothing beneath it can match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must equal the given text, so a substring never matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first search, in which the first match in child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only visible, non-empty texts are added. Unlike find, the children of a hidden ViewGroup
        // are still walked.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
