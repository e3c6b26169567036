package com.wowprimeapp.app;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.WalkthroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: starts the stand-in server, boots the manifest's Application under Robolectric, launches the
 * launcher activity, lets the app run to the screen it comes to and prints that screen.
 * Not a *Test class, so `mvn test` skips it; run with `mvn -q test-compile exec:exec@launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        org.junit.runner.Result r = org.junit.runner.JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric's looper thread is not a daemon
    }

    @Test
    public void launch() throws Exception {
        AppDriver.server();
        Activity screen = AppDriver.launch(5);
        if (screen instanceof WalkthroughActivity) {
            // first start: page through the walkthrough as a person would and tap its start button
            System.out.println("[LaunchApp] walkthrough: paging to its start button");
            ViewPager pager = screen.findViewById(R.id.wallthrough_view_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppDriver.settle(500);
            AppDriver.click(screen, "btn_start");
            screen = AppDriver.resume(5);
        }
        System.out.println("[LaunchApp] screen: " + screen.getClass().getName());
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println("[LaunchApp]   " + text);
        }
        // what the screen was handed (for home: the ads the splash loaded from the server)
        android.os.Bundle extras = screen.getIntent().getExtras();
        for (String key : extras == null ? java.util.Collections.<String>emptySet() : extras.keySet()) {
            String value = String.valueOf(extras.get(key));
            System.out.println("[LaunchApp]   extra " + key + " = " + (value.length() > 400 ? value.substring(0, 400) + "..." : value));
        }
    }
}
