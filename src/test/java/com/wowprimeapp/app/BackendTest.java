package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.talrevex.wang.home.CustomHomeActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** What the app's calls do at the stand-in backend: the encrypted relay both ways, and a stale token logging out. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // The server is started once per JVM, so members and requests from earlier tests remain;
        // tests use distinct mobiles and a request offset to stay apart.
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
        AppDriver.walkthroughSeen();
    }

    @Test
    public void homeShowsTheNextReservationThroughTheRelay() throws Exception {
        String mobile = "0922000001";
        AppDriver.login(mobile);
        // The reservation is dated three days from today in yyyy-MM-dd, so it stays in the future
        // whenever the test runs: a run on the 10th gives the 13th.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        server.addReservation(mobile, 1, "S001", "Taipei Main", date, "18:30", 4);
        int from = server.requests().size();

        Activity home = AppDriver.launch(5);

        assertEquals(CustomHomeActivity.class, home.getClass());
        List<StubServer.RequestRecord> calls = AppDriver.callsSince(from);
        // A match needs the relay path, the booking search api name and the rc, since the path
        // alone would match any relayed call.
        assertTrue(calls.stream().anyMatch(r -> "relay/send_payload".equals(r.path)
                && "/bookingTable/search".equals(r.apiName) && "C01".equals(r.rc)));
        String shown = ((TextView) home.findViewById(R.id.home_myreservation)).getText().toString();
        assertTrue(shown, shown.contains("18:30"));
    }

    @Test
    public void anExpiredTokenLogsTheMemberOut() throws Exception {
        String token = AppDriver.login("0922000002");
        // Expiring the token after login leaves it stored in the app, so calls at launch send a
        // token the server now rejects.
        server.expireToken(token);
        int from = server.requests().size();

        AppDriver.launch(5);

        List<StubServer.RequestRecord> calls = AppDriver.callsSince(from);
        assertTrue(calls.toString(), calls.stream().anyMatch(r -> "TOKEN_IS_EXPIRED".equals(r.rc)));
        // The member must also end logged out, not only have received the expiry answer.
        assertFalse(MemberHelper.isLogin(app));
    }
}
