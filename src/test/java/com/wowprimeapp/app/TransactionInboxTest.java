package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.transaction.CustomTransactionHistoryActivity;
import com.talrevex.wang.transaction.CustomTransactionRecordActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
