package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.version.VersionCodeHelper;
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
        server = AppDriver.server();
        app = RuntimeEnvironment.getApplication();
        VersionCodeHelper.saveWalkthroughVersion(app, LocalConfigHelper.getInstance().getWalkthroughVersion());
    }

    /** A member who has read the current terms, logged in as a finished login leaves the app. */
    private String login(String mobile) {
        if (server.member(mobile) == null) {
            server.addMember(mobile, "pass1234", "Member " + mobile);
        }
        server.withState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile))
                .forEach(m -> s.terms.values().forEach(t -> m.readTerms.put(t.id, t.version))));
        String token = server.issueToken(mobile);
        MemberHelper.setMemberAccessToken(app, token);
        return token;
    }

    @Test
    public void homeShowsTheNextReservationThroughTheRelay() throws Exception {
        String mobile = "0922000001";
        login(mobile);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        server.addReservation(mobile, 1, "S001", "Taipei Main", date, "18:30", 4);
        int from = server.requests().size();

        Activity home = AppDriver.launch(5);

        assertEquals(CustomHomeActivity.class, home.getClass());
        List<StubServer.RequestRecord> calls = server.requests().subList(from, server.requests().size());
        assertTrue(calls.stream().anyMatch(r -> "relay/send_payload".equals(r.path)
                && "/bookingTable/search".equals(r.apiName) && "C01".equals(r.rc)));
        String shown = ((TextView) home.findViewById(R.id.home_myreservation)).getText().toString();
        assertTrue(shown, shown.contains("18:30"));
    }

    @Test
    public void anExpiredTokenLogsTheMemberOut() throws Exception {
        String token = login("0922000002");
        server.expireToken(token);
        int from = server.requests().size();

        AppDriver.launch(5);

        List<StubServer.RequestRecord> calls = server.requests().subList(from, server.requests().size());
        assertTrue(calls.toString(), calls.stream().anyMatch(r -> "TOKEN_IS_EXPIRED".equals(r.rc)));
        assertFalse(MemberHelper.isLogin(app));
    }
}
