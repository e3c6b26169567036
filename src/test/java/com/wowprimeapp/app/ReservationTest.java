package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrevex.wang.rsvn.RsvnActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** Taps the view showing the text (or the clickable view around it), as a finger would. */
    private static void tap(Activity a, String text) {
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
}
