/*
 * Tests drive the app from home through sign-in, registration with its optional step, a mobile
 * change during registration, password recovery, two-factor login and account upgrade, tapping and
 * typing as a person would through AppDriver and the MemberHubTest helpers, then check what the
 * StubServer recorded. Each test first runs setUp, which takes the server and readies a launch
 * that goes straight to home. The helpers chain: loginScreen reaches the login form, login fills
 * it and submits, registerOptional walks the required registration step, and smsCode reads back
 * from server state the verification code a mobile was sent. Server state is read inside readState
 * or changed inside withState.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmmember.RegisterRequiredActivity;
import com.ixvovo.mmrmmember.RegisterVerifyActivity;
import com.ixvovo.mmrmstore.RecommendStoreActivity;
import com.talrevex.wang.MyApplication;
import com.talrevex.wang.member.CustomRegisterOptionalActivity;
import com.talrevex.wang.member.MemberUpgradeOptionalActivity;
import com.talrevex.wang.member.MemberUpgradeRequiredActivity;
import com.talrevex.wang.member.MemberUpgradeVerifyActivity;
import com.wowprimeapp.stub.StubState;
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
    /**
     * Set anew by setUp before every test; the helpers and assertions read members, tokens and
     * verifications through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Without this, launch would stop at the walkthrough that LaunchApp pages through on a
        // first start, and none of the taps below would find home's buttons.
        AppDriver.walkthroughSeen();
        // The flag is static, so a value left by an earlier test would otherwise reach this
        // launch.
        MyApplication.isNotInMemberCard = true; // as in a new process
    }

    /** Home (logged out) → a login-guarded button → the member portal → its Log in. */
    private Activity loginScreen(String guardedButton) throws Exception {
        AppDriver.launch(5);
        // Logged out, a login-guarded button lands on the member portal instead of its own screen;
        // loginFromAGuardedButtonOpensItsScreen checks that the button's screen opens after a
        // successful login.
        AppDriver.tap(guardedButton);
        assertTrue(AppDriver.resume(5) instanceof CustomMemberPortalActivity);
        AppDriver.tap("Log in");
        Activity login = AppDriver.resume(5);
        assertTrue(login instanceof CustomMemberLoginActivity);
        return login;
    }

    /**
     * Finds both fields by their hints, submits, and waits for the app to settle; the caller
     * checks what follows, which may be a screen, an error dialog or a verify screen.
     */
    private static void login(Activity login, String mobile, String password) throws Exception {
        View root = login.getWindow().getDecorView();
        type(root, "Enter account", mobile);
        type(root, "Enter password", password);
        AppDriver.tap("Log in");
        AppDriver.resume(5);
    }

    /** The code the server last sent to the mobile (as the SMS shows it). */
    private String smsCode(String mobile) {
        // Among the server's verifications for this mobile, reduce((a, b) -> b) keeps the last in
        // the map's iteration order, taken as the latest one sent; the result is null when the
        // mobile was never sent a code.
        return server.readState(s -> s.verifications.values().stream().filter(v -> mobile.equals(v.mobile))
                .reduce((a, b) -> b).map(v -> v.code).orElse(null));
    }

    /** Home → Member → the portal's Register → the required fields, the register term agreed → the optional step. */
    static Activity registerOptional(String mobile) throws Exception {
        // Package-visible so other tests can start from the optional step. The result is whatever
        // screen comes up after OK: normally the optional step, but for an already registered
        // mobile it is the required screen itself with the server's refusal dialog open.
        AppDriver.launch(5);
        AppDriver.tap("Member");
        AppDriver.resume(5);
        AppDriver.tap("Register");
        Activity required = AppDriver.resume(5);
        assertTrue(required instanceof RegisterRequiredActivity);
        View root = required.getWindow().getDecorView();
        type(root, "Mobile number", mobile);
        type(root, "Password", "abc12345");
        type(root, "Enter the password again", "abc12345");
        type(root, "Your name", "林小安");
        AppDriver.tap("I agree to 會員條款");
        AppDriver.resume(5);
        AppDriver.tap("I agree");
        AppDriver.resume(5);
        AppDriver.tap("OK");
        return AppDriver.resume(5);
    }

    @Test
    public void registrationMakesAMemberWithTheOptionalFieldsAndLogsIn() throws Exception {
        // Fixes the device location so the store list comes in a known order and the row clicked
        // below is the store asserted later.
        StoreTest.deviceAt(25.0330, 121.5654);
        // 0912345678 is a member the server already holds; its referral code is typed in so the
        // new member gets a referrer.
        String referrer = server.readState(s -> server.member("0912345678").referralCode);
        Activity optional = registerOptional("0955000001");
        assertTrue(optional instanceof CustomRegisterOptionalActivity);
        type(optional.getWindow().getDecorView(), "Email address", "an@example.com");
        type(optional.getWindow().getDecorView(), "Referrer's code", referrer);
        AppDriver.tap("Recommended store"); // the store module's list, for result 100
        Activity stores = AppDriver.resume(5);
        assertTrue(stores instanceof RecommendStoreActivity);
        ((RecyclerView) stores.findViewById(com.ixvovo.mmrmstore.R.id.store_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle(500);
        AppDriver.tap("OK");
        AppDriver.resume(5);
        assertTrue(AppDriver.visibleTexts(optional).toString(), AppDriver.visibleTexts(optional).contains("示範鐵板燒 大安店"));
        AppDriver.tap("Memorial day type");
        AppDriver.tap("OK"); // the first type
        // Only the memorial day's type is set here, so Register is refused; dialogText puts the
        // title first, so index 1 is the message.
        AppDriver.tap("Register");
        assertEquals("Please fill in Memorial day.", dialogText().get(1)); // a memorial day is its type and its date
        AppDriver.tap("OK");
        AppDriver.tap("Memorial day");
        AppDriver.tap("OK"); // today

        AppDriver.tap("Register");
        AppDriver.tap("Confirm"); // "Use referral code ...?"
        Activity verify = AppDriver.resume(5);
        assertTrue(verify instanceof RegisterVerifyActivity);
        assertTrue(AppDriver.visibleTexts(verify).contains("A code was sent to 0955000001."));
        // The code is read from the server, as the SMS would show it, instead of being known
        // ahead.
        type(verify.getWindow().getDecorView(), "Enter verification code", smsCode("0955000001"));
        AppDriver.tap("Verify");
        assertEquals("註冊成功，歡迎加入會員", dialogText().get(1));
        AppDriver.tap("OK");
        AppDriver.resume(5);

        // The token the app saved must be one the server issued for the new mobile.
        String token = MemberHelper.getMemberAccessToken(RuntimeEnvironment.getApplication());
        assertEquals("0955000001", server.tokens().get(token));
        // All stored fields are joined into one string so a single assertion shows every mismatch;
        // the last field is the recommended store the server recorded from the choice above.
        assertEquals("林小安|abc12345|an@example.com|" + referrer + "|S201", server.readState(s -> {
            StubState.Member m = server.member("0955000001");
            return m.name + "|" + m.password + "|" + m.email + "|" + m.referrer + "|" + m.profileExtras.get("recommend_store");
        }));
        // The first argument is only the failure message: it prints all profile extras when
        // memorial_day is missing or empty.
        assertTrue(server.readState(s -> server.member("0955000001").profileExtras.toString()),
                server.readState(s -> !server.member("0955000001").profileExtras.getOrDefault("memorial_day", "").isEmpty()));
    }

    @Test
    public void aRecommendedStoreTheBrandFilterLeavesOutIsNotTheOneChosen() throws Exception {
        StoreTest.deviceAt(25.0330, 121.5654);
        Activity optional = registerOptional("0955000005");
        AppDriver.tap("Recommended store");
        Activity stores = AppDriver.resume(5);
        assertTrue(stores instanceof RecommendStoreActivity);
        ((RecyclerView) stores.findViewById(com.ixvovo.mmrmstore.R.id.store_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.settle(500); // 示範鐵板燒 大安店
        AppDriver.tap("All brands");
        // Waits for the brand filter drawer to be open before its Deselect all can be tapped.
        AppDriver.endDrawerOpened(stores);
        AppDriver.tap("Deselect all");
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        stores.getWindow().getDecorView().findViewsWithText(found, "示範牛排館", View.FIND_VIEWS_WITH_TEXT);
        View option = found.get(found.size() - 1); // the brand option, drawn over the list's rows of that brand
        // The brand's text sits in a non-clickable view; climbing parents reaches the view that
        // takes the click.
        while (!option.isClickable()) {
            option = (View) option.getParent();
        }
        option.performClick();
        found.clear();
        stores.getWindow().getDecorView().findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick(); // the brand options' own OK, drawn over the filter's
        // The filtered list is reloaded, so a longer wait than for a tap is given before its texts
        // are read.
        AppDriver.settle(2000);
        assertTrue(AppDriver.visibleTexts(stores).toString(), AppDriver.visibleTexts(stores).contains("[2]"));
        AppDriver.tap("OK"); // choose: 大安店 is no longer listed
        // Returning the same instance shows the optional step was resumed, not opened anew.
        assertTrue(AppDriver.resume(5) == optional);
        // With the first chosen store's brand filtered out, the store that comes back is a
        // different one.
        assertTrue(AppDriver.visibleTexts(optional).toString(), AppDriver.visibleTexts(optional).contains("示範牛排館 信義店"));
    }

    @Test
    public void aRegisteredMobileIsRefusedAndTheCodeGoesToTheChangedMobile() throws Exception {
        // 0912345678 is already registered, so the required step stays open and shows the server's
        // refusal.
        Activity required = registerOptional("0912345678");
        assertEquals("此手機號碼已註冊", dialogText().get(1));
        AppDriver.tap("OK");
        // Only the mobile is changed; the other fields keep what registerOptional typed, so OK now
        // goes on to the optional step.
        type(required.getWindow().getDecorView(), "Mobile number", "0955000002");
        AppDriver.tap("OK");
        AppDriver.resume(5);
        // The optional fields are left empty; Register then goes straight to the verify screen.
        AppDriver.tap("Register");
        Activity verify = AppDriver.resume(5);
        AppDriver.tap("Update mobile");
        Activity change = AppDriver.resume(5);
        // A registered mobile is refused here too, and the verify screen is left unchanged.
        type(change.getWindow().getDecorView(), "Enter mobile", "0912345678");
        AppDriver.tap("Update");
        assertEquals("此手機號碼已註冊", dialogText().get(1));
        AppDriver.tap("OK");
        type(change.getWindow().getDecorView(), "Enter mobile", "0955000003");
        AppDriver.tap("Update");
        // After a free mobile is accepted, the change screen closes back onto the same verify
        // screen, which now names the new mobile.
        assertTrue(AppDriver.resume(5) == verify);
        assertTrue(AppDriver.visibleTexts(verify).contains("A code was sent to 0955000003."));

        type(verify.getWindow().getDecorView(), "Enter verification code", smsCode("0955000003"));
        AppDriver.tap("Verify");
        assertEquals("註冊成功，歡迎加入會員", dialogText().get(1));
        // The member is made under the mobile verified last, and none is left under the one it
        // replaced.
        assertTrue(server.member("0955000003") != null);
        assertTrue(server.member("0955000002") == null);
    }

    @Test
    public void loginFromAGuardedButtonOpensItsScreen() throws Exception {
        // The server gets a member to log in with before the app starts.
        server.addMember("0958000001", "pass1234", "王小明");
        Activity login = loginScreen("My coupons");
        login(login, "0958000001", "pass1234");

        // After login the guarded button's own screen follows, here the coupons portal for My
        // coupons.
        Activity now = AppDriver.resume(5);
        assertTrue(now.getClass().getName(), now instanceof MyTicketPortalActivity);
        String token = MemberHelper.getMemberAccessToken(RuntimeEnvironment.getApplication());
        assertEquals("0958000001", server.tokens().get(token));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsTold() throws Exception {
        server.addMember("0958000002", "pass1234", "王小華");
        Activity login = loginScreen("My coupons");
        // Submitting with both fields empty shows one dialog listing each missing field on its own
        // line.
        AppDriver.tap("Log in");
        assertEquals("Please fill in Account.\nPlease fill in Password.", dialogText().get(1));
        AppDriver.tap("OK");

        login(login, "0958000002", "wrong999");
        assertEquals("帳號或密碼錯誤", dialogText().get(1));
        assertFalse(MemberHelper.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aTwoFactorLoginAsksTheSmsCode() throws Exception {
        // addMember returns the new member, so two-factor login is switched on for it directly.
        server.addMember("0958000003", "pass1234", "陳小美").twoFactorAuth = true;
        Activity login = loginScreen("My coupons");
        login(login, "0958000003", "pass1234");
        Activity verify = AppDriver.resume(5);
        assertTrue(verify instanceof LoginVerifyActivity);
        assertTrue(AppDriver.visibleTexts(verify).toString(), AppDriver.visibleTexts(verify).toString().contains("0958000003"));
        View root = verify.getWindow().getDecorView();

        // a wrong code, then an expired one, then the code resent
        type(root, "Enter verification code", "000000".equals(smsCode("0958000003")) ? "111111" : "000000");
        // The code typed just above is chosen to differ from the real one: 111111 when the
        // server's code is 000000, otherwise 000000.
        AppDriver.tap("Verify");
        assertEquals("驗證碼錯誤", dialogText().get(1));
        AppDriver.tap("OK");
        // Every verification is moved six minutes into the past, so the correct code typed next is
        // refused as expired rather than as wrong.
        server.withState(s -> s.verifications.values().forEach(v -> v.sentAt -= 6 * 60 * 1000));
        type(root, "Enter verification code", smsCode("0958000003"));
        AppDriver.tap("Verify");
        assertEquals("驗證碼已逾時，請重新發送", dialogText().get(1));
        AppDriver.tap("OK");
        // Kept to show below that Resend made the server issue a new code, not send the old one
        // again.
        String expired = smsCode("0958000003");
        AppDriver.tap("Resend");
        assertEquals("驗證碼已重新發送", dialogText().get(1));
        AppDriver.tap("OK");
        assertNotEquals(expired, smsCode("0958000003"));

        type(root, "Enter verification code", smsCode("0958000003"));
        AppDriver.tap("Verify");
        Activity now = AppDriver.resume(5);
        assertTrue(now.getClass().getName(), now instanceof MyTicketPortalActivity);
        assertEquals("0958000003", server.tokens().get(MemberHelper.getMemberAccessToken(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        server.addMember("0958000004", "pass1234", "張小芳");
        Activity login = loginScreen("My coupons");
        AppDriver.tap("Forgot password");
        Activity sms = AppDriver.resume(5);
        type(sms.getWindow().getDecorView(), "Enter account", "0958000004");
        AppDriver.tap("Send");
        Activity verify = AppDriver.resume(5);
        type(verify.getWindow().getDecorView(), "Enter verification code", smsCode("0958000004"));
        AppDriver.tap("Verify");
        Activity reset = AppDriver.resume(5);
        type(reset.getWindow().getDecorView(), "Enter password", "newpass99");
        type(reset.getWindow().getDecorView(), "Enter confirm password", "newpass99");
        AppDriver.tap("Reset");
        assertEquals("密碼已重設，請以新密碼登入", dialogText().get(1));
        AppDriver.tap("OK");
        assertTrue(AppDriver.resume(5) == login); // back at the login

        // The old password no longer works after the reset.
        login(login, "0958000004", "pass1234");
        assertEquals("帳號或密碼錯誤", dialogText().get(1));
        AppDriver.tap("OK");
        login(login, "0958000004", "newpass99");
        assertTrue(AppDriver.resume(5) instanceof MyTicketPortalActivity);
        // The server stores the new password, so the login above is not only accepted by the app.
        assertEquals("newpass99", server.readState(s -> server.member("0958000004").password));
    }

    @Test
    public void theLoginsUpgradeMakesAnAccountThroughItsOwnVerifyScreen() throws Exception {
        loginScreen("My coupons");
        // The upgrade starts from the login screen, not from the portal's Register, and goes
        // through its own required, optional and verify screens.
        AppDriver.tap("Upgrade account");
        Activity required = AppDriver.resume(5);
        assertTrue(required instanceof MemberUpgradeRequiredActivity);
        View root = required.getWindow().getDecorView();
        type(root, "Mobile number", "0955000004");
        type(root, "Password", "abc12345");
        type(root, "Enter the password again", "abc12345");
        type(root, "Your name", "吳小強");
        AppDriver.tap("I agree to 會員條款");
        AppDriver.resume(5);
        AppDriver.tap("I agree");
        AppDriver.resume(5);
        AppDriver.tap("Next");
        assertTrue(AppDriver.resume(5) instanceof MemberUpgradeOptionalActivity);
        // Nothing is filled in on the optional step; Next goes on to verification.
        AppDriver.tap("Next");
        Activity verify = AppDriver.resume(5);
        assertTrue(verify instanceof MemberUpgradeVerifyActivity);
        assertTrue(AppDriver.visibleTexts(verify).contains("A code was sent to 0955000004."));
        type(verify.getWindow().getDecorView(), "Enter verification code", smsCode("0955000004"));
        AppDriver.tap("Verify");
        assertEquals("註冊成功，歡迎加入會員", dialogText().get(1));
        AppDriver.tap("OK");

        // Because the login screen was reached from My coupons, the coupons portal opens once the
        // upgraded account is verified.
        assertTrue(AppDriver.resume(5) instanceof MyTicketPortalActivity);
        assertEquals("0955000004", server.tokens().get(MemberHelper.getMemberAccessToken(RuntimeEnvironment.getApplication())));
    }
}
