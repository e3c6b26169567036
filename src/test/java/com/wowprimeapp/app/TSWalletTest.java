/*
 * Walks the TS Bank wallet screens from a launched app under Robolectric. The paths covered are
 * accepting the wallet terms; setting, checking, changing and resetting the payment password;
 * binding, removing and choosing a default card; getting a pay code; and paying a reservation with
 * a wallet card. Most tests first call home, which logs a member in by mobile, gives that member
 * on the StubServer a payment password and one card when a password is given, then launches home.
 * The private tap, type, find and all helpers act on the view tree. member reads one member's
 * server state, so a test can check what the app actually sent rather than only what it shows.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmtswallet.TSWalletAuthPasswordActivity;
import com.ixvovo.mmrmtswallet.TSWalletBindCardActivity;
import com.ixvovo.mmrmtswallet.TSWalletCardListActivity;
import com.ixvovo.mmrmtswallet.TSWalletManageCardActivity;
import com.ixvovo.mmrmtswallet.TSWalletResetPasswordActivity;
import com.ixvovo.mmrmtswallet.TSWalletSettingPasswordActivity;
import com.ixvovo.mmrmtswallet.TSWalletTermsActivity;
import com.ixvovo.mmrmtswallet.TSWalletUpdatePasswordActivity;
import com.talrevex.wang.MyApplication;
import com.talrevex.wang.member.CustomMemberCardActivity;
import com.talrevex.wang.rsvn.RsvnPayInfoActivity;
import com.talrevex.wang.rsvn.RsvnResultActivity;
import com.wowprimeapp.stub.StubServer;
import com.wowprimeapp.stub.StubState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The TS Bank wallet from the app's start: terms, payment password, binding a card, the card list, the pay code. */
@RunWith(RobolectricTestRunner.class)
public class TSWalletTest {
    /**
     * Set in setUp; each test edits and reads member state through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
        MyApplication.isNotInMemberCard = true; // as in a new process: an earlier test may have left a member card open
    }

    /** A logged-in member at home; with a payment password and a bound card when password is not null. */
    private Activity home(String mobile, String password) throws Exception {
        // Login comes before the state edit and the launch, so home opens for a member whose
        // wallet state is already set.
        AppDriver.login(mobile);
        // Only the member with this mobile is changed; a null password also leaves that member
        // without a card, as for a wallet not yet set up.
        server.withState(s -> s.members.values().stream().filter(m -> mobile.equals(m.mobile)).forEach(m -> {
            m.paymentPassword = password;
            if (password != null) {
                // The card id is built from the mobile, so each member's card is distinct; the
                // masked number is the text the card list shows.
                m.cards.add(new StubState.Card("ct-" + mobile, "示範銀行信用卡", "**** **** **** 4242"));
            }
        }));
        return AppDriver.launch(5);
    }

    private <T> T member(String mobile, java.util.function.Function<StubState.Member, T> read) {
        // The read runs inside readState, so it sees the state as the app's calls left it.
        return server.readState(s -> read.apply(server.member(mobile)));
    }

    @Test
    public void walletTermsThenPasswordThenABoundCardFromMemberHome() throws Exception {
        home("0944000001", null);
        server.withState(s -> server.member("0944000001").readTerms.remove(5)); // TS-Bank-Wallet not read yet
        tap("Member", null);
        Activity terms = tap("Wallet", TSWalletTermsActivity.class);
        // Agreeing stores the terms version on the server under key 5, checked below as "1.0".
        AppDriver.click(terms, "tswallet_privacy_agree");
        Activity setting = AppDriver.resume(5);
        assertTrue(setting.getClass().getName(), setting instanceof TSWalletSettingPasswordActivity);
        assertEquals("1.0", member("0944000001", m -> m.readTerms.get(5)));

        type(setting, "Enter password", "1234");
        type(setting, "Enter confirm password", "1234");
        // OK with matching entries saves the password and opens card management.
        Activity cards = tap("OK", TSWalletManageCardActivity.class);
        assertEquals("1234", member("0944000001", m -> m.paymentPassword));

        // the bank's page: the person confirms there, the page says success, the app's OK returns to the cards
        Activity bind = tap("Nothing here yet", TSWalletBindCardActivity.class);
        WebView page = find(bind.getWindow().getDecorView(), WebView.class);
        // The page URL is turned into its success path and fetched from the stub server, to
        // confirm that page holds the completion text. onPageFinished is then fired with that URL
        // as if the WebView had loaded it, which makes the app show its own OK.
        String url = shadowOf(page).getLastLoadedUrl().replace("bind_card?", "bind_card/success?");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("綁定完成"));
        }
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        cards = tap("OK", TSWalletManageCardActivity.class);

        // The member's only card is the one just bound, so its number must now be listed.
        String number = member("0944000001", m -> m.cards.get(0).cardNumber);
        assertTrue(AppDriver.visibleTexts(cards).toString(), AppDriver.visibleTexts(cards).contains(number));
    }

    @Test
    public void aTermsLinkThatNoAppOpensLeavesTheTermsOpen() throws Exception {
        home("0944000009", null);
        server.withState(s -> server.member("0944000009").readTerms.remove(5));
        tap("Member", null);
        Activity terms = tap("Wallet", TSWalletTermsActivity.class);
        shadowOf(terms.getApplication()).checkActivities(true); // no app on the phone takes mailto:
        WebView page = find(terms.getWindow().getDecorView(), WebView.class);
        // true means the app took over the mailto link; with no activity to take it, the terms
        // screen stays open.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:service@example.com"));
    }

    @Test
    public void thePayCodeComesOnlyAfterTheRightPaymentPassword() throws Exception {
        home("0944000002", "1234");
        Activity auth = tap("Member card", TSWalletAuthPasswordActivity.class);
        type(auth, "Enter password", "9999");
        tap("OK", null);
        // The dialog's second text is its message.
        assertEquals("支付密碼錯誤", MemberHubTest.dialogText().get(1));
        // A wrong password issues no pay code on the card.
        assertNull(member("0944000002", m -> m.cards.get(0).lastPayCode));

        // Closes the error dialog before the right password is typed.
        AppDriver.tap("OK");
        type(auth, "Enter password", "1234");
        Activity card = tap("OK", CustomMemberCardActivity.class);
        // Pay codes from the server start with "TS".
        assertTrue(member("0944000002", m -> m.cards.get(0).lastPayCode).startsWith("TS"));
        assertTrue(AppDriver.visibleTexts(card).contains("Show this code to pay"));
    }

    @Test
    public void aRemovedCardIsNoLongerListed() throws Exception {
        Activity home = home("0944000003", "1234");
        AppDriver.openDrawer(home);
        AppDriver.tap("Wallet");
        Activity list = tap("Wallet cards", TSWalletCardListActivity.class);
        assertTrue(AppDriver.visibleTexts(list).contains("**** **** **** 4242"));

        // Card settings, its Remove card item, then the confirmation's Remove.
        AppDriver.tap("Settings");
        AppDriver.tap("Remove card");
        AppDriver.tap("Remove");
        AppDriver.settle(1000);
        // The card is gone on the server and, after the settle above, from the list too.
        assertTrue(member("0944000003", m -> m.cards.isEmpty()));
        assertTrue(!AppDriver.visibleTexts(list).contains("**** **** **** 4242"));
    }

    @Test
    public void thePaymentPasswordChangesOnlyWithTheOldOne() throws Exception {
        Activity home = home("0944000004", "1234");
        AppDriver.openDrawer(home);
        tap("Settings", null);
        // no device keyguard: the wallet settings open the payment password change at once
        Activity update = tap("Wallet settings", TSWalletUpdatePasswordActivity.class);
        type(update, "Enter old password", "9999");
        type(update, "Enter new password", "5678");
        type(update, "Enter the new password again", "5678");
        tap("OK", null);
        assertEquals("支付密碼錯誤", MemberHubTest.dialogText().get(1));
        // The wrong old password leaves the stored password at "1234".
        assertEquals("1234", member("0944000004", m -> m.paymentPassword));

        AppDriver.tap("OK");
        // Only the old password is retyped; the new password typed earlier is still in both
        // fields.
        type(update, "Enter old password", "1234");
        tap("OK", null);
        assertEquals("5678", member("0944000004", m -> m.paymentPassword));
    }

    @Test
    public void threeWrongPaymentPasswordsLeadToTheResetWithTheSmsCode() throws Exception {
        home("0944000005", "1234");
        Activity auth = tap("Member card", TSWalletAuthPasswordActivity.class);
        // The first pass has no dialog to close. Each later pass closes the previous
        // wrong-password dialog, so three wrong tries are made and the third shows the retry cap
        // message.
        for (int i = 0; i < 3; i++) { // the app's tries (LocalConfig)
            if (i > 0) {
                AppDriver.tap("OK"); // the wrong password's dialog
            }
            type(auth, "Enter password", "9999");
            tap("OK", null);
        }
        assertEquals(auth.getString(com.ixvovo.mmrmtswallet.R.string.tswalletauthpwd_e_retrycap), MemberHubTest.dialogText().get(1));
        // OK on the cap dialog opens the reset screen, which has the server send a code.
        Activity reset = tap("OK", TSWalletResetPasswordActivity.class);
        String code = member("0944000005", m -> m.paymentVerifyCode); // the SMS sent on opening
        // Picks a code sure to differ from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        type(reset, "Enter verification code", "000000".equals(code) ? "111111" : "000000");
        type(reset, "Enter password", "4321");
        type(reset, "Enter confirm password", "4321");
        tap("Verify", null);
        assertEquals("驗證碼錯誤", MemberHubTest.dialogText().get(1));
        // A wrong code leaves the password unchanged.
        assertEquals("1234", member("0944000005", m -> m.paymentPassword));

        AppDriver.tap("OK");
        // Only the code is retyped; the new password and its confirmation are still in their
        // fields.
        type(reset, "Enter verification code", code);
        AppDriver.tap("Verify");
        assertEquals("4321", member("0944000005", m -> m.paymentPassword));
    }

    @Test
    public void theDefaultCardChosenInManageWalletIsTheOneThatPays() throws Exception {
        Activity home = home("0944000006", "1234");
        // A second card is added before any wallet screen loads the cards.
        server.withState(s -> server.member("0944000006").cards.add(new StubState.Card("ct2-0944000006", "示範銀行金融卡", "**** **** **** 5555")));
        AppDriver.openDrawer(home);
        AppDriver.tap("Wallet");
        Activity auth = tap("Manage wallet", TSWalletAuthPasswordActivity.class);
        type(auth, "Enter password", "1234");
        Activity cards = tap("OK", TSWalletManageCardActivity.class);
        RecyclerView rows = cards.findViewById(com.ixvovo.mmrmtswallet.R.id.card_recycler_view);
        // Row 1 is the second card; its set-default button moves that card ahead of the first.
        rows.getChildAt(1).findViewById(com.ixvovo.mmrmtswallet.R.id.btn_set_default_card).performClick();
        AppDriver.settle(300);
        List<String> texts = AppDriver.visibleTexts(cards);
        // The new default is now listed before the other card.
        assertTrue(texts.toString(), texts.indexOf("**** **** **** 5555") < texts.indexOf("**** **** **** 4242"));

        // Back from card management and on to home, so the member card is tapped from there.
        cards.onBackPressed();
        AppDriver.resume(5);
        auth = tap("Member card", TSWalletAuthPasswordActivity.class);
        type(auth, "Enter password", "1234");
        tap("OK", CustomMemberCardActivity.class);
        assertNull(member("0944000006", m -> m.cards.get(0).lastPayCode));
        // The pay code goes to the default card, index 1 in the server's list, and not to index 0.
        assertTrue(member("0944000006", m -> m.cards.get(1).lastPayCode).startsWith("TS"));
    }

    @Test
    public void withFastAuthTheDeviceCredentialStandsForThePaymentPassword() throws Exception {
        // A secure device makes the wallet settings offer fast auth instead of opening the
        // password change at once.
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        Activity home = home("0944000007", "1234");
        AppDriver.openDrawer(home);
        tap("Settings", null);
        tap("Wallet settings", null); // the device has a lock: the wallet settings offer fast auth
        Activity auth = tap("Enable fast auth", TSWalletAuthPasswordActivity.class);
        type(auth, "Enter password", "1234");
        tap("OK", null);
        // Leaves the screen shown after enabling, so the member card is tapped from home.
        AppDriver.resume(5).onBackPressed();
        AppDriver.resume(5);

        auth = tap("Member card", TSWalletAuthPasswordActivity.class);
        // With fast auth on, the auth screen asks the keyguard to confirm the device credential
        // for a result instead of waiting for the password.
        Intent credential = shadowOf(auth).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, credential.getAction());
        shadowOf(auth).receiveResult(credential, Activity.RESULT_OK, null); // the person unlocks the device
        Activity card = AppDriver.resume(5);
        assertEquals(CustomMemberCardActivity.class, card.getClass());
        // The device credential alone was enough for a pay code.
        assertTrue(member("0944000007", m -> m.cards.get(0).lastPayCode).startsWith("TS"));
    }

    @Test
    public void aReservationsPrepaidPlanIsPaidWithTheWalletCardAfterThePassword() throws Exception {
        home("0944000008", "1234");
        server.withState(s -> s.paymentsApproved = true); // the bank approves this test's payment
        try {
            AppDriver.tap("Book a table");
            Activity form = AppDriver.resume(5);
            AppDriver.tap("OK"); // the booking notice
            AppDriver.click(form, "image");
            AppDriver.tap("1 adults, 0 children");
            // Value 4 on the picker means five adults, the party size asked for in the tap below.
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(4);
            AppDriver.tap("OK"); // 5 adults: a party offered the prepaid plan
            AppDriver.tap("18:30"); // ReservationTest's prepaid plan takes the 8-seat table at 19:00
            AppDriver.tap("Agree");
            AppDriver.click(AppDriver.resume(5), "register_privacy_agree");
            AppDriver.click(AppDriver.resume(5), "btn_next"); // the form's Next
            AppDriver.click(AppDriver.resume(5), "btn_next"); // the details' Next
            AppDriver.resume(5);
            // The plan's button opens the payment info.
            Activity pay = tap("Choose this plan", RsvnPayInfoActivity.class); // the plan's button
            AppDriver.click(pay, "btn_pay");
            Activity cards = AppDriver.resume(5);
            assertEquals(TSWalletManageCardActivity.class, cards.getClass());
            // The card management screen doubles as the payment card picker; its pay button leads
            // to the password.
            AppDriver.click(cards, "btn_pay");
            Activity auth = AppDriver.resume(5);
            type(auth, "Enter password", "1234");
            Activity result = tap("OK", RsvnResultActivity.class);

            // The result screen shows the card that paid.
            assertTrue(AppDriver.visibleTexts(result).contains("**** **** **** 4242"));
            // memberId is read first so the filter below compares plain ints.
            int memberId = member("0944000008", m -> m.memberId);
            assertEquals("paid", server.readState(s -> s.payments.values().stream()
                    .filter(p -> p.get("member_id").getAsInt() == memberId).findFirst().get().get("pay_status").getAsString()));
        } finally {
            // Approval is switched off again even if the test fails.
            server.withState(s -> s.paymentsApproved = false);
        }
    }

    // ---------------------------------------------------------------- a finger on the screen

    /** Taps the text on the top window; when that opens one of the app's screens, follows to it and expects it. */
    private static Activity tap(String text, Class<? extends Activity> expected) throws Exception {
        AppDriver.tap(text);
        // peek leaves the started intent in place. When no screen is expected and no started
        // intent names a component, the tap stayed on the current screen (a dialog, a field, an
        // in-place change), so null is returned instead of waiting for a screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (expected == null && (next == null || next.getComponent() == null)) {
            return null;
        }
        Activity now = AppDriver.resume(5);
        // A null expected type accepts whatever screen opened.
        assertTrue(now.getClass().getName(), expected == null || expected.isInstance(now));
        return now;
    }

    private static void type(Activity screen, String hint, String text) {
        // Fields are found by their hint rather than an id; the first field with a matching hint
        // takes the text.
        for (View v : all(screen.getWindow().getDecorView(), EditText.class)) {
            if (hint.contentEquals(((EditText) v).getHint())) {
                // Focus comes first and settle after, so listeners react as they would to typing.
                v.requestFocus();
                ((EditText) v).setText(text);
                AppDriver.settle(300);
                return;
            }
        }
        // Reaching here means no field had that hint.
        throw new AssertionError("no field \"" + hint + "\"");
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // all returns views root first, then each child in order, so the first match is the
        // shallowest view on the first branch.
        List<View> found = all(root, type);
        assertTrue("no " + type.getSimpleName(), !found.isEmpty());
        return type.cast(found.get(0));
    }

    /**
     * A recursive walk that collects every view of the type; non-groups end the recursion because
     * the loop's ViewGroup check fails.
     */
    private static List<View> all(View v, Class<?> type) {
        List<View> out = new java.util.ArrayList<>();
        if (type.isInstance(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
