/*
 * Drives the app's start from the launcher under Robolectric against a StubServer and checks each
 * route it can take: the walkthrough on first start and home afterwards, ads, deep links, the
 * update dialog, changed terms, the member card by tap and by shake, and web content. Helpers set
 * up the state a test needs before launch: walkthroughSeen skips the walkthrough, login stores a
 * token the server issued, and pathsSince lists the requests made after a mark. Tests that change
 * server config or term versions restore them in finally, so later tests see the original values.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.TermsUpdateActivity;
import com.ixvovo.mmrmbase.WalkthroughActivity;
import com.ixvovo.mmrmbase.WebContentActivity;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.version.VersionCodeHelper;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.item.CheckItem;
import com.talrevex.wang.home.CustomHomeActivity;
import com.talrevex.wang.member.CustomMemberCardActivity;
import com.talrevex.wang.member.CustomMemberPortalActivity;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The jobs of the app's start, each run from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
    }

    private void walkthroughSeen() {
        // Saving the current walkthrough version marks it as seen, so the launch goes past
        // WalkthroughActivity.
        VersionCodeHelper.saveWalkthroughVersion(app, LocalConfigHelper.getInstance().getWalkthroughVersion());
    }

    /** Logs a member in as a finished login would leave it: the server's token stored in the app. */
    private String login(String mobile) {
        // Creates the member only once, so calling login again with the same number keeps that
        // member and just issues a new token.
        if (server.member(mobile) == null) {
            server.addMember(mobile, "pass1234", "Member " + mobile);
        }
        String token = server.issueToken(mobile);
        MemberHelper.setMemberAccessToken(app, token);
        return token;
    }

    private List<String> pathsSince(int from) {
        List<String> paths = new ArrayList<>();
        List<StubServer.RequestRecord> all = server.requests();
        // from is a request count taken earlier, and subList(from, size) keeps only the requests
        // made after it. For example, from 7 with 10 recorded gives the last 3.
        for (StubServer.RequestRecord r : all.subList(from, all.size())) {
            paths.add(r.path);
        }
        return paths;
    }

    @Test
    public void firstStartShowsWalkthroughThenHome() throws Exception {
        // No walkthrough version is saved in this test, so the first launch must land on the
        // walkthrough.
        Activity walkthrough = AppDriver.launch(5);
        assertEquals(WalkthroughActivity.class, walkthrough.getClass());

        ViewPager pager = walkthrough.findViewById(R.id.wallthrough_view_pager);
        // Moves to the last page before the start button is clicked, and settle(300) runs the
        // pending work from the page change first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppDriver.settle(300);
        AppDriver.click(walkthrough, "btn_start");

        // The second launch checks that finishing the walkthrough was stored.
        assertEquals(CustomHomeActivity.class, AppDriver.resume(5).getClass());
        // seen once: the next start goes straight home
        assertEquals(CustomHomeActivity.class, AppDriver.launch(5).getClass());
    }

    @Test
    public void splashHandsTheServedAdsToHome() throws Exception {
        walkthroughSeen();
        // Marks the request count before launch, so only the requests made by this start are
        // counted.
        int from = server.requests().size();

        Activity home = AppDriver.launch(5);

        assertEquals(CustomHomeActivity.class, home.getClass());
        List<String> paths = pathsSince(from);
        // The ad list path must be requested at least twice during this one start; if not, the
        // failure message shows every path that was requested.
        assertTrue(paths.toString(), paths.stream().filter("cms/search_cms_list_item"::equals).count() >= 2);
        // The ads reach home through the launching intent's extras, not through a later request.
        String homeAds = home.getIntent().getStringExtra("home_cms_list");
        assertTrue(homeAds, homeAds.contains("新品上市") && homeAds.contains("品牌故事"));
        assertFalse("an ended ad is not served", homeAds.contains("冬季活動"));
        assertTrue(home.getIntent().getStringExtra("home_modal_ad").contains("會員募集中"));
    }

    @Test
    public void deepLinkOfTheLaunchOpensItsScreenFromHome() throws Exception {
        walkthroughSeen();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.putExtra("link", app.getString(R.string.app_scheme) + "://news");

        assertEquals(NewsListActivity.class, AppDriver.follow(launch, 5).getClass());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        walkthroughSeen();
        String latest = server.config("android_app_latest_version");
        // Raising the server's latest version to 9.0.0 makes the start show the update dialog. The
        // old value is kept first so finally can restore it.
        server.setConfig("android_app_latest_version", "9.0.0");
        try {
            AppDriver.launch(5);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(message.getText().toString(), message.getText().toString().contains("9.0.0"));
        } finally {
            server.setConfig("android_app_latest_version", latest);
        }
    }

    @Test
    public void changedTermsOpenTheTermsUpdateScreen() throws Exception {
        walkthroughSeen();
        String mobile = "0911000002";
        login(mobile);
        // Finds the id of a term of type "register", and fails the test if there is none.
        int registerTerm = server.readState(s -> {
            for (StubState.Term t : s.terms.values()) {
                if ("register".equals(t.type)) {
                    return t.id;
                }
            }
            throw new AssertionError("no register term");
        });
        String version = server.readState(s -> s.terms.get(registerTerm).version);
        // Records that the member read the current version before the server bumps it, so only
        // this term counts as changed for this member.
        server.withState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile))
                .forEach(m -> m.readTerms.put(registerTerm, version)));
        server.setTermVersion(registerTerm, version + ".1");
        try {
            Activity screen = AppDriver.launch(5);
            assertEquals(TermsUpdateActivity.class, screen.getClass());
            // The term list handed to the screen must carry the new version.
            assertTrue(screen.getIntent().getStringExtra("terms_update_term_list").contains(version + ".1"));
        } finally {
            server.setTermVersion(registerTerm, version);
        }
    }

    @Test
    public void uncheckingAnAcceptedChangedTermDisablesConfirm() throws Exception {
        walkthroughSeen();
        AppDriver.login("0911000005");
        // Takes the first register term and bumps its version, so the logged-in member has to
        // accept it again.
        StubState.Term term = server.readState(s -> s.terms.values().stream()
                .filter(t -> "register".equals(t.type)).findFirst().orElseThrow(AssertionError::new));
        String version = term.version;
        server.setTermVersion(term.id, version + ".1");
        try {
            Activity screen = AppDriver.launch(5);
            assertEquals(TermsUpdateActivity.class, screen.getClass());
            // Tapping the term opens it, and agreeing there must bring back the same terms screen.
            AppDriver.tap(term.title);
            AppDriver.click(AppDriver.resume(5), "register_privacy_agree");
            assertEquals(screen, AppDriver.resume(5));
            TextView confirm = screen.findViewById(R.id.terms_update_check);
            // Confirm is enabled only once every changed term is accepted.
            assertTrue("every changed term accepted", confirm.isEnabled());

            FormView form = screen.findViewById(R.id.terms_update_form);
            ((CheckItem) form.getAdapter().getItem(0)).getCheckBox().performClick(); // the person unticks the term again
            // Lets the untick take effect before the confirm state is read.
            AppDriver.settle(300);
            assertFalse("confirm with an unaccepted term", confirm.isEnabled());
        } finally {
            server.setTermVersion(term.id, version);
        }
    }

    @Test
    public void currentTermsStayHome() throws Exception {
        walkthroughSeen();
        String mobile = "0911000003";
        login(mobile);
        // Marks every term at its current version as read for this member, so no term counts as
        // changed and the start stays on home.
        server.withState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile))
                .forEach(m -> s.terms.values().forEach(t -> m.readTerms.put(t.id, t.version))));

        assertEquals(CustomHomeActivity.class, AppDriver.launch(5).getClass());
    }

    @Test
    public void memberCardAsksForLoginFirst() throws Exception {
        walkthroughSeen();
        Activity home = AppDriver.launch(5);

        // With no login, tapping the member card must open the portal instead of the card.
        AppDriver.click(home, "home_member_card_container");

        assertEquals(CustomMemberPortalActivity.class, AppDriver.resume(5).getClass());
    }

    @Test
    public void shakeShowsTheMemberCardOnlyWhenLoggedIn() throws Exception {
        walkthroughSeen();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added before launch, so it already exists when home starts.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity home = AppDriver.launch(5);

        shake(sensors);
        // Without a login the shake must leave home in front.
        assertEquals("no member card without login", home, AppDriver.resume(5));

        login("0911000004");
        Thread.sleep(1100); // one shake a second
        shake(sensors);
        assertEquals(CustomMemberCardActivity.class, AppDriver.resume(5).getClass());
    }

    private static void shake(ShadowSensorManager sensors) throws InterruptedException {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Sends two readings 150 ms apart, 0 and then 30 on every axis, which is a sudden jump in
        // acceleration; settle(500) then lets the app react.
        for (float v : new float[]{0f, 30f}) {
            SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{v, v, v}).build();
            sensors.sendSensorEventToListeners(event);
            Thread.sleep(150);
        }
        AppDriver.settle(500);
    }

    @Test
    public void webContentScreenShowsItsHtml() throws Exception {
        walkthroughSeen();
        Activity home = AppDriver.launch(5);
        // Opens the web content screen through ARouter by its route string, with a title and HTML
        // as extras.
        ARouter.getInstance().build(home.getString(R.string.router_base_web_content))
                .withString("web_activity_title", "About")
                .withString("web_activity_content", "<p>Opening hours 11:00-21:00</p>")
                .navigation(home);
        AppDriver.settle(500);

        Activity web = AppDriver.resume(5);
        assertEquals(WebContentActivity.class, web.getClass());
        ShadowWebView webView = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview));
        // The HTML reaches the WebView through loadDataWithBaseURL, and the shadow keeps the data
        // of the last such call.
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("Opening hours 11:00-21:00"));
    }
}
