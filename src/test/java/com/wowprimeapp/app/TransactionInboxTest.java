package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmmessage.MessageHomeActivity;
import com.ixvovo.mmrmpush.MyFireBaseMessagingService;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.transaction.CustomTransactionHistoryActivity;
import com.talrevex.wang.transaction.CustomTransactionRecordActivity;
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Transactions, the message inbox, push notifications and the debug toolkit, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TransactionInboxTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void historyFromHomeMoreShowsTheMembersSales() throws Exception {
        AppDriver.login("0933000001");
        Activity home = AppDriver.launch(5);
        assertEquals(CustomHomeActivity.class, home.getClass());
        int from = server.requests().size();

        tap("More");
        tap("Transactions");
        Activity history = AppDriver.resume(5);

        assertEquals(CustomTransactionHistoryActivity.class, history.getClass());
        List<String> texts = AppDriver.visibleTexts(history);
        assertTrue(texts.toString(), texts.contains("示範牛排館") && texts.contains("板橋店"));
        assertTrue(AppDriver.callsSince(from).toString(), AppDriver.callsSince(from).stream()
                .anyMatch(r -> "relay/send_encrypt_payload".equals(r.path) && "C01".equals(r.rc)));

        tap("信義店");
        Activity record = AppDriver.resume(5);
        assertEquals(CustomTransactionRecordActivity.class, record.getClass());
        texts = AppDriver.visibleTexts(record);
        assertTrue(texts.toString(), texts.contains("菲力牛排") && texts.contains("示範牛排館"));
    }

    @Test
    public void historyPagesToItsLastPageAndARangeWithoutSalesShowsEmpty() throws Exception {
        String mobile = "0933000003";
        AppDriver.login(mobile);
        for (int day = 1; day <= 12; day++) {
            TransactionCalls.addSale(server, mobile, daysAgo(day), "120000", "SSH", "示範牛排館", "店 " + day, 100 * day, "套餐 x 1");
        }
        Activity history = openHistory();
        RecyclerView list = history.findViewById(R.id.tx_list);
        assertEquals("10 sales and the footer", 11, list.getAdapter().getItemCount());

        list.scrollToPosition(10);
        AppDriver.settle(2000);
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(12);
        AppDriver.settle(1000);
        assertTrue(AppDriver.visibleTexts(history).contains(history.getString(R.string.txnhistory_footer)));
        assertEquals("no page after the last", 13, list.getAdapter().getItemCount());

        String old = "0933000004";
        AppDriver.login(old);
        TransactionCalls.addSale(server, old, daysAgo(200), "120000", "SSH", "示範牛排館", "信義店", 500, "套餐 x 1");
        history = openHistory();
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_container).getVisibility());
    }

    private static Activity openHistory() throws ClassNotFoundException {
        AppDriver.launch(5);
        tap("More");
        tap("Transactions");
        return AppDriver.resume(5);
    }

    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    public void inboxFromTheNavBarReadsANotificationAndTheBadgeGoesDown() throws Exception {
        AppDriver.login("0933000002");
        int member = server.readState(s -> memberId(s, "0933000002"));
        Activity home = AppDriver.launch(5);
        ImageView inboxButton = home.getWindow().getDecorView().findViewWithTag("9");
        assertEquals(R.mipmap.btn_memberhome_messageinbox_n_new, shadowOf(inboxButton.getDrawable()).getCreatedFromResId());

        inboxButton.performClick();
        Activity inbox = AppDriver.resume(5);
        assertEquals(MessageHomeActivity.class, inbox.getClass());
        assertTrue(AppDriver.visibleTexts(inbox).contains("年終感恩祭"));
        tap("Personal");
        assertTrue(AppDriver.visibleTexts(inbox).contains("生日禮已送達"));
        tap("Notifications");
        tap("訂位提醒");

        assertTrue(server.readState(s -> s.inbox.stream().anyMatch(m -> m.title.equals("訂位提醒") && m.readBy.contains(member))));
        int from = server.requests().size();
        tap("訂位提醒");
        assertFalse("a message read is not marked again",
                AppDriver.callsSince(from).stream().anyMatch(r -> "inbox/read_message".equals(r.path)));
        tap("點數到帳");
        assertEquals(NewsListActivity.class, AppDriver.resume(5).getClass());
        home = AppDriver.launch(5);
        inboxButton = home.getWindow().getDecorView().findViewWithTag("9");
        assertEquals(R.mipmap.btn_memberhome_messageinbox_n_n, shadowOf(inboxButton.getDrawable()).getCreatedFromResId());
    }

    private static int memberId(StubState s, String mobile) {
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
        data.put("image", server.baseUrl() + "images/push_1.png");
        data.put("link", "memberapp://notification");

        Activity home = AppDriver.launch(5);
        // as the platform delivers a data message
        Robolectric.setupService(MyFireBaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        AppDriver.settle(2000);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("點數到帳", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, app.getSharedPreferences("message_statistics_pref", 0).getInt("count_member_notification", 0));
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("the last screen", home.getClass().getName(), tap.getComponent().getClassName());
        // single top: the screen on top takes the intent
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, tap);
        Activity screen = AppDriver.resume(5);
        assertEquals(MessageHomeActivity.class, screen.getClass());
        assertTrue(AppDriver.visibleTexts(screen).contains("訂位提醒"));
    }

    // ---------------------------------------------------------------- a finger on the windows

    /** Taps the visible text on the top-most window that shows it (dialogs and popups first), then lets the app settle. */
    private static void tap(String text) {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                click(v);
                AppDriver.settle(1000);
                return;
            }
        }
        throw new AssertionError("no visible text \"" + text + "\"");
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

    private static void click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable()) {
                c.performClick();
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError("nothing clickable around \"" + ((TextView) v).getText() + "\"");
    }
}
