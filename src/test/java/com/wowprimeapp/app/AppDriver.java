package com.wowprimeapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wowprimeapp.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a device would: the launcher activity, then each activity the app starts, with the main looper and
 *  the network threads running until the app settles. Used by the start command (LaunchApp) and the tests. */
public final class AppDriver {
    public static final int PORT = Integer.getInteger("stub.port", 8089);
    private static StubServer server;

    private AppDriver() {
    }

    /** The stand-in backend on the port the app's api_url names; one per JVM. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(PORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("stand-in server on port " + PORT, e);
            }
        }
        return server;
    }

    /** Runs the main looper (and its clock) until no new activity is started for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts the manifest's launcher activity and follows every activity the app starts, up to {@code maxScreens}. */
    public static Activity launch(int maxScreens) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        return follow(intent, maxScreens);
    }

    /** Starts the activity of the intent and follows every activity it starts in turn. */
    public static Activity follow(Intent intent, int maxScreens) throws ClassNotFoundException {
        Activity current = start(intent);
        for (int i = 1; i < maxScreens; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = start(next);
        }
        return current;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(3000);
        return a;
    }

    /** The texts a person sees on the screen: visible text views, buttons marked as such. */
    public static List<String> visibleTexts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(v instanceof Button || v.isClickable() ? "[" + t + "]" : t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
