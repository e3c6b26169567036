package com.wowprimeapp.app;

import static com.wowprimeapp.app.MemberHubTest.dialogText;
import static com.wowprimeapp.app.MemberHubTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.LoginVerifyActivity;
import com.talrevex.wang.MyApplication;
import com.talrevex.wang.MyTicketPortalActivity;
import com.talrevex.wang.member.CustomMemberLoginActivity;
import com.talrevex.wang.member.CustomMemberPortalActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in, registration, password recovery, account upgrade and third-party login, from home against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
        MyApplication.isNotInMemberCard = true; // as in a new process
    }

    /** Home (logged out) → a login-guarded button → the member portal → its Log in. */
    private Activity loginScreen(String guardedButton) throws Exception {
        AppDriver.launch(5);
        AppDriver.tap(guardedButton);
        assertTrue(AppDriver.resume(5) instanceof CustomMemberPortalActivity);
        AppDriver.tap("Log in");
        Activity login = AppDriver.resume(5);
        assertTrue(login instanceof CustomMemberLoginActivity);
        return login;
    }

    private static void login(Activity login, String mobile, String password) throws Exception {
        View root = login.getWindow().getDecorView();
        type(root, "Enter account", mobile);
        type(root, "Enter password", password);
        AppDriver.tap("Log in");
        AppDriver.resume(5);
    }

    /** The code the server last sent to the mobile (as the SMS shows it). */
    private String smsCode(String mobile) {
        return server.readState(s -> s.verifications.values().stream().filter(v -> mobile.equals(v.mobile))
                .reduce((a, b) -> b).map(v -> v.code).orElse(null));
    }

    @Test
    public void loginFromAGuardedButtonOpensItsScreen() throws Exception {
        server.addMember("0944000001", "pass1234", "王小明");
        Activity login = loginScreen("My coupons");
        login(login, "0944000001", "pass1234");

        Activity now = AppDriver.resume(5);
        assertTrue(now.getClass().getName(), now instanceof MyTicketPortalActivity);
        String token = MemberHelper.getMemberAccessToken(RuntimeEnvironment.getApplication());
        assertEquals("0944000001", server.tokens().get(token));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsTold() throws Exception {
        server.addMember("0944000002", "pass1234", "王小華");
        Activity login = loginScreen("My coupons");
        AppDriver.tap("Log in");
        assertEquals("Please fill in Account.\nPlease fill in Password.", dialogText().get(1));
        AppDriver.tap("OK");

        login(login, "0944000002", "wrong999");
        assertEquals("帳號或密碼錯誤", dialogText().get(1));
        assertFalse(MemberHelper.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aTwoFactorLoginAsksTheSmsCode() throws Exception {
        server.addMember("0944000003", "pass1234", "陳小美").twoFactorAuth = true;
        Activity login = loginScreen("My coupons");
        login(login, "0944000003", "pass1234");
        Activity verify = AppDriver.resume(5);
        assertTrue(verify instanceof LoginVerifyActivity);
        assertTrue(AppDriver.visibleTexts(verify).toString(), AppDriver.visibleTexts(verify).toString().contains("0944000003"));
        View root = verify.getWindow().getDecorView();

        // a wrong code, then an expired one, then the code resent
        type(root, "Enter verification code", "000000".equals(smsCode("0944000003")) ? "111111" : "000000");
        AppDriver.tap("Verify");
        assertEquals("驗證碼錯誤", dialogText().get(1));
        AppDriver.tap("OK");
        server.withState(s -> s.verifications.values().forEach(v -> v.sentAt -= 6 * 60 * 1000));
        type(root, "Enter verification code", smsCode("0944000003"));
        AppDriver.tap("Verify");
        assertEquals("驗證碼已逾時，請重新發送", dialogText().get(1));
        AppDriver.tap("OK");
        String expired = smsCode("0944000003");
        AppDriver.tap("Resend");
        assertEquals("驗證碼已重新發送", dialogText().get(1));
        AppDriver.tap("OK");
        assertNotEquals(expired, smsCode("0944000003"));

        type(root, "Enter verification code", smsCode("0944000003"));
        AppDriver.tap("Verify");
        Activity now = AppDriver.resume(5);
        assertTrue(now.getClass().getName(), now instanceof MyTicketPortalActivity);
        assertEquals("0944000003", server.tokens().get(MemberHelper.getMemberAccessToken(RuntimeEnvironment.getApplication())));
    }
}
