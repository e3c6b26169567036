package com.wowprimeapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.version.VersionCodeHelper;
import com.wowprimeapp.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Drives the app as a device would: the launcher activity, then each activity the app starts, with the main looper and
 *  the network threads running until the app settles. Used by the start command (LaunchApp) and the tests. */
public final class AppDriver {
    public static final int PORT = Integer.getInteger("stub.port", StubServer.DEFAULT_PORT);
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

    /** The walkthrough of this version counts as seen, so a start goes straight home. */
    public static void walkthroughSeen() {
        VersionCodeHelper.saveWalkthroughVersion(RuntimeEnvironment.getApplication(),
                LocalConfigHelper.getInstance().getWalkthroughVersion());
    }

    /** A member the server knows (made with password pass1234 if new) who has read the current terms, logged in as a
     *  finished login leaves the app: the server's token stored in the app. Returns the token. */
    public static String login(String mobile) {
        StubServer server = server();
        if (server.member(mobile) == null) {
            server.addMember(mobile, "pass1234", "Member " + mobile);
        }
        server.withState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile))
                .forEach(m -> s.terms.values().forEach(t -> m.readTerms.put(t.id, t.version))));
        String token = server.issueToken(mobile);
        MemberHelper.setMemberAccessToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /** The calls the server answered since the given count of {@code server().requests()}. */
    public static List<StubServer.RequestRecord> callsSince(int from) {
        List<StubServer.RequestRecord> all = server().requests();
        return all.subList(from, all.size());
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

    private static final Deque<Activity> STACK = new ArrayDeque<>();
    private static final Map<Activity, ShadowActivity.IntentForResult> FOR_RESULT = new HashMap<>();
    /** The screens started since the last follow, finished ones too (their windows stay until destroyed). */
    private static final List<Activity> STARTED = new ArrayList<>();

    /** Starts the activity of the intent and follows the app as it opens and closes screens. */
    public static Activity follow(Intent intent, int maxScreens) throws ClassNotFoundException {
        pointARouterAtThisApplication();
        STACK.clear();
        FOR_RESULT.clear();
        STARTED.clear();
        STACK.push(start(intent));
        return resume(maxScreens);
    }

    /**
     * Follows the app from the current screen: each activity it starts is started (for a result where asked), each one
     * it finishes is closed and its result handed to the one below, until the app stays on one screen.
     */
    public static Activity resume(int maxScreens) throws ClassNotFoundException {
        boolean waited = false;
        for (int i = 0; i < maxScreens * 4 && !STACK.isEmpty(); i++) {
            Activity top = STACK.peek();
            if (answerPermissionRequest(top)) {
                continue;
            }
            // every start is listed for the application; one asked for a result also for the activity that asked
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && bringBack(next)) {
                continue;
            }
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                Activity child = start(next);
                if (forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next)) {
                    FOR_RESULT.put(child, forResult);
                }
                STACK.push(child);
                continue;
            }
            if (top.isFinishing() && STACK.size() > 1) {
                STACK.pop();
                ShadowActivity.IntentForResult asked = FOR_RESULT.remove(top);
                if (asked != null) {
                    // by the request code it was asked with: a later start of the same screen (CLEAR_TOP) would
                    // make receiveResult look up that start's code instead
                    shadowOf(STACK.peek()).callOnActivityResult(asked.requestCode, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    settle(1000);
                }
                continue;
            }
            if (!waited) {
                // nothing new yet: give a slow machine's network calls one more moment before calling the app settled
                waited = true;
                settle(2000);
                continue;
            }
            break;
        }
        while (STACK.size() > 1 && STACK.peek().isFinishing()) {
            STACK.pop();
        }
        return STACK.peek();
    }

    /**
     * An intent with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP for a screen already open: as a device does,
     * the screens above it close (one that was asked for a result answers RESULT_CANCELED) and it gets the intent in
     * onNewIntent. False when the intent is no such one.
     */
    private static boolean bringBack(Intent next) {
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        Activity open = next.getComponent() == null || (next.getFlags() & flags) != flags ? null
                : STACK.stream().filter(a -> !a.isFinishing() && a.getComponentName().equals(next.getComponent()))
                        .findFirst().orElse(null);
        if (open == null) {
            return false;
        }
        List<ShadowActivity.IntentForResult> cancelled = new ArrayList<>();
        while (STACK.peek() != open) {
            Activity above = STACK.pop();
            ShadowActivity.IntentForResult asked = FOR_RESULT.remove(above);
            if (asked != null && STACK.peek() == open) {
                cancelled.add(asked);
            }
            above.finish();
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, next);
        for (ShadowActivity.IntentForResult asked : cancelled) {
            shadowOf(open).callOnActivityResult(asked.requestCode, Activity.RESULT_CANCELED, null);
        }
        settle(1000);
        return true;
    }

    /**
     * Robolectric makes a new Application for each test in one JVM, while ARouter keeps the context of the first one
     * in statics (a device starts a new process instead): point them at this test's Application.
     */
    private static void pointARouterAtThisApplication() {
        try {
            for (String cls : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field f = Class.forName(cls).getDeclaredField("mContext");
                f.setAccessible(true);
                if (f.get(null) != null && f.get(null) != RuntimeEnvironment.getApplication()) {
                    f.set(null, RuntimeEnvironment.getApplication());
                    // the providers ARouter made hold the last test's application (its member's token): made anew
                    java.lang.reflect.Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
                    providers.setAccessible(true);
                    ((Map<?, ?>) providers.get(null)).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the person allows what the app asks in the system's permission dialog (a test may deny). */
    public static boolean allowPermissions = true;
    private static final Set<Object> ANSWERED = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Answers the screen's pending permission request as the person would in the system's dialog. */
    private static boolean answerPermissionRequest(Activity top) {
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || !ANSWERED.add(request)) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        if (allowPermissions) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(1000);
        return true;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        STARTED.add(a);
        settle(3000);
        return a;
    }

    /** Taps the view with the given id name (as a person would), then lets the app settle. */
    public static void click(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = a.getWindow().getDecorView().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view #" + idName + " on " + a.getClass().getName());
        }
        v.performClick();
        settle(1000);
    }

    /** Types the text into the screen's text field with the given hint, as the keyboard would. */
    public static void type(Activity a, String hint, String text) {
        List<View> fields = new ArrayList<>();
        collectFields(a.getWindow().getDecorView(), fields);
        for (View v : fields) {
            if (hint.contentEquals(((android.widget.EditText) v).getHint())) {
                v.requestFocus();
                ((android.widget.EditText) v).setText(text);
                settle(300);
                return;
            }
        }
        throw new AssertionError("no field \"" + hint + "\" on " + a.getClass().getName());
    }

    private static void collectFields(View v, List<View> out) {
        if (v instanceof android.widget.EditText) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectFields(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps home's drawer button on the navigation bar (id 1 of Buttons.json.txt) and lets the drawer end open. */
    public static void openDrawer(Activity home) {
        for (View v : ((BaseActivity) home).getNavLeftButtonList()) {
            if ("1".equals(v.getTag())) {
                v.performClick();
                // Robolectric draws no frames, so the drawer's slide never runs: let it end open, as on a device
                drawer(home.getWindow().getDecorView()).openDrawer(GravityCompat.START, false);
                settle(500);
                return;
            }
        }
        throw new AssertionError("no drawer button");
    }

    /** Opens home's drawer, taps the items with the given titles in turn and follows the app to the screen they open. */
    public static Activity fromDrawer(Activity home, String... titles) throws ClassNotFoundException {
        openDrawer(home);
        for (String title : titles) {
            tap(title);
        }
        return resume(5);
    }

    /** Lets the drawer the screen slides in from its end (a search filter, say) end open, as on a device. */
    public static void endDrawerOpened(Activity a) {
        drawer(a.getWindow().getDecorView()).openDrawer(GravityCompat.END, false);
        settle(500);
    }

    /** Draws the screen for a moment, as a device does each frame: what slides as it is drawn (a drawer's
     *  DrawerLayout.computeScroll, in or out) runs, which a JVM does not do by itself. */
    public static void drawFrames(Activity a) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            a.getWindow().getDecorView().draw(canvas);
            settle(50);
        }
    }

    private static DrawerLayout drawer(View v) {
        if (v instanceof DrawerLayout) {
            return (DrawerLayout) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DrawerLayout found = drawer(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the visible text on the top-most window that shows it (dialogs and popups first), as a finger would, then
     *  lets the app settle: the clickable view around the text, or the list row it sits in. */
    public static void tap(String text) {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // an activity's own window lies under its dialogs and popups, even one added after them
        roots.sort(java.util.Comparator.comparing(r -> !(r.getLayoutParams() instanceof WindowManager.LayoutParams)
                || ((WindowManager.LayoutParams) r.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
        // a screen the app finished is gone from the device's display
        roots.removeIf(r -> STARTED.stream().anyMatch(a -> a.isFinishing() && a.getWindow().peekDecorView() == r));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                clickAround(v);
                settle(1000);
                return;
            }
        }
        throw new AssertionError("no visible text \"" + text + "\"");
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && tappable(v)) {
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

    /** Whether a finger on the text reaches something (a title with the same text as a button is passed over). */
    private static boolean tappable(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.getParent() instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    private static void clickAround(View v) {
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

    /** The texts a person sees on the screen: visible text views, buttons marked as such. */
    public static List<String> visibleTexts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    /** The texts a person sees in a window (a dialog's decor view, say). */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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
