/*
 * Exercises transaction history and its search, the message inbox and its badge, push and local
 * notifications, and the debug toolkit under Robolectric, each from a launched app. Tests log a
 * member in by mobile through AppDriver, may seed sales through TransactionCalls, then act on
 * screens. They check both the views and the StubServer requests recorded after a saved count.
 * Pushes are delivered by calling the messaging service's onMessageReceived directly and alerts by
 * a broadcast to the receiver's component; the NotificationManager shadow then holds what was
 * posted. openHistory, daysAgo, memberId and fourFingerDrag are steps shared by the tests.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.R;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmmessage.MessageHomeActivity;
import com.ixvovo.mmrmpush.MyFireBaseMessagingService;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.wmadebugtoolkit.receiver.CommonMyBroadcastReceiver;
import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionDetailActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;
import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.transaction.CustomTransactionHistoryActivity;
import com.talrevex.wang.transaction.CustomTransactionRecordActivity;
import com.talrevex.wang.transaction.CustomTransactionSearchResultActivity;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;
import com.wowprimeapp.stub.TransactionCalls;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Transactions, the message inbox, push notifications and the debug toolkit, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TransactionInboxTest {
    /**
     * Set in setUp; used for request counts, seeding and reading state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void historyFromHomeMoreShowsTheMembersSalesOneSalesItemsAndASearch() throws Exception {
        AppDriver.login("0933000001");
        Activity home = AppDriver.launch(5);
        assertEquals(CustomHomeActivity.class, home.getClass());
        int from = server.requests().size();

        // the bottom bar's More (home's mission card has a More of its own)
        ArrayList<View> more = new ArrayList<>();
        // Limited to the bottom bar, and the first match there is taken.
        home.findViewById(R.id.bottom_buttons_bar).findViewsWithText(more, "More", View.FIND_VIEWS_WITH_TEXT);
        View button = more.get(0);
        // The matched view is the label; climbing to the first clickable parent finds the view
        // that handles the tap.
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        button.performClick();
        AppDriver.settle(1000);
        AppDriver.tap("Transactions");
        Activity history = AppDriver.resume(5);

        assertEquals(CustomTransactionHistoryActivity.class, history.getClass());
        List<String> texts = AppDriver.visibleTexts(history);
        assertTrue(texts.toString(), texts.contains("示範牛排館") && texts.contains("板橋店"));
        // The history arrives through the encrypted relay call carrying result code C01.
        assertTrue(AppDriver.callsSince(from).toString(), AppDriver.callsSince(from).stream()
                .anyMatch(r -> "relay/send_encrypt_payload".equals(r.path) && "C01".equals(r.rc)));

        // Tapping a store's row opens that sale's record with its items.
        AppDriver.tap("信義店");
        Activity record = AppDriver.resume(5);
        assertEquals(CustomTransactionRecordActivity.class, record.getClass());
        texts = AppDriver.visibleTexts(record);
        assertTrue(texts.toString(), texts.contains("菲力牛排") && texts.contains("示範牛排館"));

        // Finishing the record and resuming brings the history back, so its search button can be
        // pressed.
        record.finish();
        AppDriver.resume(5);
        ((BaseActivity) history).getNavRightButtonList().get(0).performClick(); // the search button
        // The search opens as an end drawer; OK runs it with its default range.
        AppDriver.endDrawerOpened(history);
        AppDriver.tap("OK");
        Activity result = AppDriver.resume(5);
        assertEquals(CustomTransactionSearchResultActivity.class, result.getClass());
        // The results screen lists sales from both stores.
        assertTrue(AppDriver.visibleTexts(result).containsAll(List.of("Search results", "信義店", "板橋店")));
    }

    @Test
    public void historyPagesToItsLastPageAndARangeWithoutSalesShowsEmpty() throws Exception {
        String mobile = "0933000003";
        AppDriver.login(mobile);
        // Twelve sales, one on each of the last 12 days, for 100 up to 1200.
        for (int day = 1; day <= 12; day++) {
            TransactionCalls.addSale(server, mobile, daysAgo(day), "120000", "SSH", "示範牛排館", "店 " + day, 100 * day, "套餐 x 1");
        }
        Activity history = openHistory();
        RecyclerView list = history.findViewById(R.id.tx_list);
        // The first page holds 10 sales plus a footer row, so 11 items.
        assertEquals("10 sales and the footer", 11, list.getAdapter().getItemCount());

        // Scrolling to the footer row loads the next page: 12 sales plus the footer make 13.
        list.scrollToPosition(10);
        AppDriver.settle(2000);
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(12);
        AppDriver.settle(1000);
        // Once the last page is in, the footer shows its end text and scrolling to it loads
        // nothing more.
        assertTrue(AppDriver.visibleTexts(history).contains(history.getString(R.string.txnhistory_footer)));
        assertEquals("no page after the last", 13, list.getAdapter().getItemCount());

        String old = "0933000004";
        AppDriver.login(old);
        // This member's one sale lies 200 days back, outside the range the history shows, so the
        // empty view appears.
        TransactionCalls.addSale(server, old, daysAgo(200), "120000", "SSH", "示範牛排館", "信義店", 500, "套餐 x 1");
        history = openHistory();
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_container).getVisibility());
    }

    @Test
    public void searchResultListsEachSaleOfTheRangeOnce() throws Exception {
        AppDriver.login("0933000031");
        Activity history = openHistory();
        ((BaseActivity) history).getNavRightButtonList().get(0).performClick(); // the search button
        AppDriver.endDrawerOpened(history);
        AppDriver.tap("OK");
        Activity result = AppDriver.resume(5);
        assertEquals(CustomTransactionSearchResultActivity.class, result.getClass());
        RecyclerView list = result.findViewById(R.id.tx_list);
        // Each sale is listed once: the member's 3 sales plus the footer make 4 rows.
        assertEquals("the 3 seeded sales and the footer", 4, list.getAdapter().getItemCount());
    }

    /** Home's drawer, its Transactions. */
    private static Activity openHistory() throws ClassNotFoundException {
        AppDriver.openDrawer(AppDriver.launch(5));
        AppDriver.tap("Transactions");
        return AppDriver.resume(5);
    }

    private static String daysAgo(int days) {
        // BASIC_ISO_DATE gives eight digits, year then month then day, with no separators.
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void inboxFromTheNavBarReadsANotificationAndTheBadgeGoesDown() throws Exception {
        AppDriver.login("0933000002");
        int member = server.readState(s -> memberId(s, "0933000002"));
        Activity home = AppDriver.launch(5);
        // The inbox button is found by its tag "9"; the resource its drawable came from tells the
        // unread icon from the plain one.
        ImageView inboxButton = home.getWindow().getDecorView().findViewWithTag("9");
        assertEquals(R.mipmap.btn_memberhome_messageinbox_n_new, shadowOf(inboxButton.getDrawable()).getCreatedFromResId());

        inboxButton.performClick();
        Activity inbox = AppDriver.resume(5);
        assertEquals(MessageHomeActivity.class, inbox.getClass());
        assertTrue(AppDriver.visibleTexts(inbox).contains("年終感恩祭"));
        AppDriver.tap("Personal");
        assertTrue(AppDriver.visibleTexts(inbox).contains("生日禮已送達"));
        AppDriver.tap("Notifications");
        AppDriver.tap("訂位提醒");

        // Opening the message marked it read on the server for this member.
        assertTrue(server.readState(s -> s.inbox.stream().anyMatch(m -> m.title.equals("訂位提醒") && m.readBy.contains(member))));
        // Count taken before the second tap, so only that tap's calls are checked.
        int from = server.requests().size();
        AppDriver.tap("訂位提醒");
        assertFalse("a message read is not marked again",
                AppDriver.callsSince(from).stream().anyMatch(r -> "inbox/read_message".equals(r.path)));
        // A message with a link opens the news list.
        AppDriver.tap("點數到帳");
        assertEquals(NewsListActivity.class, AppDriver.resume(5).getClass());
        // A fresh launch reloads the unread state, and the icon is now the plain one.
        home = AppDriver.launch(5);
        inboxButton = home.getWindow().getDecorView().findViewWithTag("9");
        assertEquals(R.mipmap.btn_memberhome_messageinbox_n_n, shadowOf(inboxButton.getDrawable()).getCreatedFromResId());
    }

    private static int memberId(StubState s, String mobile) {
        // get() throws if no member has the mobile, which fails the test.
        return s.members.values().stream().filter(m -> m.mobile.equals(mobile)).findFirst().get().memberId;
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensItsLink() throws Exception {
        AppDriver.login("0933000005");
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("channel_id", "notification");
        data.put("title", "點數到帳");
        data.put("body", "您的消費點數已入帳");
        // The image URL points at the stub server, so fetching it stays local.
        data.put("image", server.baseUrl() + "images/push_1.png");
        data.put("link", "memberapp://notification");

        Activity home = AppDriver.launch(5);
        // as the platform delivers a data message
        Robolectric.setupService(MyFireBaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        // Gives the service time to build and post the notification.
        AppDriver.settle(2000);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("點數到帳", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The service counts member notifications in shared preferences; one push makes 1.
        assertEquals(1, app.getSharedPreferences("message_statistics_pref", 0).getInt("count_member_notification", 0));
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The notification's intent targets the screen on top when it arrived, here home.
        assertEquals("the last screen", home.getClass().getName(), tap.getComponent().getClassName());
        // single top: the screen on top takes the intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, tap);
        Activity screen = AppDriver.resume(5);
        assertEquals(MessageHomeActivity.class, screen.getClass());
        assertTrue(AppDriver.visibleTexts(screen).contains("訂位提醒"));
    }

    @Test
    public void aDebugBuildsFourFingerDragOpensTheToolkitWithTheCallsAndPushesItCaught() throws Exception {
        // the code's own debug switch as a debug build's Application sets it (the manifest's MyApplication is release)
        BuildConfigManager.init(true, "debug", "1.24.0");
        AppDriver.login("0933000006");
        // Count taken before launch, so the calls the toolkit lists can be matched with the
        // server's records.
        int from = server.requests().size();
        Activity home = AppDriver.launch(5);
        Map<String, String> data = new HashMap<>();
        data.put("channel_id", "notification");
        data.put("title", "訂位成功");
        data.put("body", "您的訂位已完成");
        data.put("link", "memberapp://notification");
        Robolectric.setupService(MyFireBaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());

        fourFingerDrag(home);
        // The toolkit's dialog shows the version and build type given to init.
        assertTrue(AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Version: 1.24.0\nBuild type: debug"));
        AppDriver.tap("More");
        AppDriver.tap("HTTP calls");
        Activity calls = AppDriver.resume(5);
        assertEquals(WMAHttpTransactionListActivity.class, calls.getClass());
        String newest = AppDriver.visibleTexts(calls).get(0); // newest first, as "200  POST /inbox/message_unread_count"
        // Cutting the status and method prefix leaves the path, used to find the server's record
        // and to check the URL in the detail.
        String path = newest.substring("200  POST /".length());
        // The first call on that path since the count; its result code must appear in the response
        // tab.
        StubServer.RequestRecord answered = AppDriver.callsSince(from).stream().filter(r -> r.path.equals(path)).findFirst().get();
        AppDriver.tap(newest);
        Activity detail = AppDriver.resume(5);
        assertEquals(WMAHttpTransactionDetailActivity.class, detail.getClass());
        // The detail's URL joins the server's base URL and the path.
        assertTrue(AppDriver.visibleTexts(detail).stream().anyMatch(t -> t.contains("URL: " + server.baseUrl() + path)));
        AppDriver.tap("Request");
        // The request tab shows the headers, among them app-id.
        assertTrue(AppDriver.visibleTexts(detail).stream().anyMatch(t -> t.contains("app-id")));
        AppDriver.tap("Response");
        assertTrue(AppDriver.visibleTexts(detail).stream().anyMatch(t -> t.contains(answered.rc)));

        // Both toolkit screens are closed, so the bottom sheet over home is on top again.
        detail.finish();
        calls.finish();
        AppDriver.resume(5);
        AppDriver.tap("Notifications"); // the bottom sheet is still open over home
        Activity pushes = AppDriver.resume(5);
        assertEquals(WMADebugNotificationListActivity.class, pushes.getClass());
        // The push sent before the drag is listed with its title and body.
        assertTrue(AppDriver.visibleTexts(pushes).containsAll(List.of("訂位成功", "您的訂位已完成")));
    }

    /** Four fingers put down on the screen and dragged down. */
    private static void fourFingerDrag(Activity a) {
        // One pointer property and coordinate per finger, all four shared by every event built
        // below.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[4];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[4];
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            // Fingers sit 60 px apart from x 100, all at y 400.
            at[i].x = 100 + 60 * i;
            at[i].y = 400;
            // The first finger sends ACTION_DOWN; each later one sends ACTION_POINTER_DOWN with
            // its index in the pointer-index bits. Each event carries i + 1 pointers, so the
            // fourth has all four down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, i + 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        for (MotionEvent.PointerCoords c : at) {
            // All four fingers move 200 px down.
            c.y += 200;
        }
        // One move event 100 ms after the downs, carrying all four pointers.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 4, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Gives the toolkit time to react to the gesture and show its dialog.
        AppDriver.settle(1000);
    }

    @Test
    public void aLocalNotificationAlertShowsANotificationOpeningItsData() {
        Application app = RuntimeEnvironment.getApplication();
        // The alert's data is a URL on the stub server; it becomes both the notification text and
        // the link it opens.
        String page = server.baseUrl() + "images/alert.png";
        // as the platform delivers a broadcast to the manifest's receiver
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, CommonMyBroadcastReceiver.class))
                .putExtra("ALERT_TYPE", "LocalNotification_ALERT").putExtra("ALERT_DATA", page));
        // Gives the receiver time to post the notification.
        AppDriver.settle(500);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("debugtool", shown.get(0).getChannelId());
        // The receiver created the channel the notification was posted on.
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannel("debugtool") != null);
        assertEquals(page, shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping the notification opens the data as a view intent.
        assertEquals(page, open.getDataString());

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, CommonMyBroadcastReceiver.class))
                .putExtra("ALERT_TYPE", "Other_ALERT").putExtra("ALERT_DATA", page));
        AppDriver.settle(500);
        // The other alert type posts nothing, so the count stays at the one from before.
        assertEquals("another alert type shows nothing", 1,
                shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
