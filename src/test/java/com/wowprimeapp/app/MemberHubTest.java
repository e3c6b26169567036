/*
 * Tests log a member in, open home's Member or Member card, and drive the member's own screens:
 * the summary, photo upload, profile edits, Facebook linking, password and mobile changes, invoice
 * carrier, referral sharing, the shake gesture and push-token registration, checking each result
 * in the StubServer's state. The class also holds static view helpers that MemberAccountTest
 * imports: find searches the visible view tree depth-first for the first match, collect gathers
 * visible texts in the same order, type fills an EditText located by its hint, dialogText reads
 * the latest dialog, and tap clicks a text's clickable view and follows any app screen it starts.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvovo.mmrmmember.MemberProfileUpdatingMobileActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingMobileVerifyActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingPasswordActivity;
import com.ixvovo.mmrmpush.MyFireBaseMessagingService;
import com.talrevex.wang.invoice.InvoiceCarrierActivity;
import com.talrevex.wang.MyApplication;
import com.talrevex.wang.member.CustomMemberCardActivity;
import com.talrevex.wang.member.CustomMemberHomeActivity;
import com.talrevex.wang.member.CustomMemberProfileActivity;
import com.talrevex.wang.member.CustomMemberReferralCodeActivity;
import com.wowprimeapp.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The member's own screens, from home's Member and Member card buttons, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MemberHubTest {
    /**
     * Set anew by setUp before every test and read through member and readState.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        AppDriver.walkthroughSeen();
        MyApplication.isNotInMemberCard = true; // as in a new process: an earlier test may have left a member card open
    }

    /**
     * Looks the member up and applies the reader inside readState, so one field of the server's
     * member comes back as a plain value.
     */
    private <T> T member(String mobile, Function<com.wowprimeapp.stub.StubState.Member, T> read) {
        return server.readState(s -> read.apply(server.member(mobile)));
    }

    /** Logged in, from the launcher to home, then home's Member button. */
    private Activity memberHome(String mobile) throws Exception {
        // The login has to be in place before launch so home comes up logged in and Member opens
        // the member home instead of the portal.
        AppDriver.login(mobile);
        Activity home = AppDriver.launch(5);
        return tap(home.getWindow().getDecorView(), "Member", CustomMemberHomeActivity.class);
    }

    /** Member home → Settings → the password dialog → the profile. */
    private Activity profile(String mobile, String password) throws Exception {
        // Settings opens the profile together with a password dialog that has to be answered
        // before the profile can be used.
        Activity profile = tap(memberHome(mobile).getWindow().getDecorView(), "Settings", CustomMemberProfileActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), "Enter password", password);
        // A null expected class is only for taps that start no app screen: if one is started, tap
        // would call isInstance on null.
        tap(dialog.getWindow().getDecorView(), "OK", null);
        return profile;
    }

    @Test
    public void memberHomeShowsTheSummaryAndTheNextReservation() throws Exception {
        AppDriver.login("0933000009");
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        server.addReservation("0933000009", 2, "4", "示範鐵板燒 中山店", tomorrow.toString(), "18:00", 2);
        // Counting requests here lets callsSince look only at the calls made while the member home
        // opened.
        int from = server.requests().size();

        List<String> texts = AppDriver.visibleTexts(memberHome("0933000009"));

        assertTrue(texts.toString(), texts.contains("[Member 0933000009]") && texts.contains("Reservation history"));
        String day = tomorrow.format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        // The reservation entry shows the date as yyyy/MM/dd at its start and ends with the time,
        // a line break and the brand.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(day) && t.endsWith("18:00\n示範鐵板燒")));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "member/member_summary".equals(r.path) && "C01".equals(r.rc)));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "inbox/message_unread_count".equals(r.path) && "C01".equals(r.rc)));
    }

    @Test
    public void memberHomeUploadsAPickedAndCroppedPhoto() throws Exception {
        Activity home = memberHome("0933000007");
        // Permissions are granted before the tap so the photo picker goes on to the gallery
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.click(home, "header_pic_container");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(1); // select a photo
        tap(picker, "OK", null);

        // the gallery hands back a picture
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's file URI is handed back as if the gallery had returned it, starting the
        // crop and upload.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.resume(5); // the cropper, then the upload

        assertEquals("照片已更新", dialogText().get(1));
        String url = member("0933000007", m -> m.photoUrl);
        // The server stored a photo URL under its member images path, showing the upload reached
        // it.
        assertTrue(url, url.contains("/images/member_"));
    }

    @Test
    public void profileOpensAfterThePasswordAndSavesItsEdits() throws Exception {
        // The wrong password leaves the password dialog refusing; profile still returns the
        // profile screen behind it.
        Activity profile = profile("0933000001", "wrong999");
        assertEquals("密碼錯誤", dialogText().get(1));
        // Dismissing the error leaves the password dialog as the latest, so the right password is
        // typed into it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK", null);
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Enter password", "pass1234");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK", null);

        type(profile.getWindow().getDecorView(), "Email address", "me@example.com");
        tap(profile.getWindow().getDecorView(), "Update", null);

        assertEquals("會員資料已更新", dialogText().get(1));
        assertEquals("me@example.com", member("0933000001", m -> m.email));
    }

    /** Facebook's sign-in is a stand-in (ShadowFacebookLogin): the person signs in at once. */
    @Test
    public void facebookIsBoundFromTheProfileAndUnboundAfterTheConfirm() throws Exception {
        Activity profile = profile("0933000013", "pass1234");
        // Linking goes through at once, and the label flips to Linked.
        AppDriver.tap("Not linked");
        assertTrue(AppDriver.visibleTexts(profile).contains("[Linked]"));
        assertTrue(member("0933000013", m -> m.thirdParties.contains("Facebook")));

        AppDriver.tap("Linked");
        assertEquals("Unlink Facebook?", dialogText().get(1));
        AppDriver.tap("OK");
        assertTrue(AppDriver.visibleTexts(profile).contains("[Not linked]"));
        assertTrue(member("0933000013", m -> m.thirdParties.isEmpty()));
    }

    @Test
    public void passwordChangesOnlyWithTheCurrentPassword() throws Exception {
        Activity screen = tap(profile("0933000002", "pass1234").getWindow().getDecorView(), "Password",
                MemberProfileUpdatingPasswordActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, "Enter old password", "wrong999");
        type(root, "Enter new password", "newpass99");
        type(root, "Enter the new password again", "newpass99");
        tap(root, "Update", null);
        assertEquals("密碼錯誤", dialogText().get(1));
        // A wrong current password leaves the stored password unchanged.
        assertEquals("pass1234", member("0933000002", m -> m.password));

        // Only the old password is retyped; both new-password fields keep what was typed above.
        type(root, "Enter old password", "pass1234");
        tap(root, "Update", null);
        assertEquals("密碼已更新", dialogText().get(1));
        assertEquals("newpass99", member("0933000002", m -> m.password));
    }

    @Test
    public void mobileChangesWithTheSmsCode() throws Exception {
        Activity screen = tap(profile("0933000003", "pass1234").getWindow().getDecorView(), "Mobile",
                MemberProfileUpdatingMobileActivity.class);
        type(screen.getWindow().getDecorView(), "Enter mobile", "0933000099");
        type(screen.getWindow().getDecorView(), "Enter password", "pass1234");
        Activity verify = tap(screen.getWindow().getDecorView(), "Update", MemberProfileUpdatingMobileVerifyActivity.class);
        View root = verify.getWindow().getDecorView();
        // The code is read from the member record before any attempt, so the correct one can be
        // typed after the wrong one.
        String code = member("0933000003", m -> m.verifyCode);
        type(root, "Enter verification code", "000000".equals(code) ? "111111" : "000000");
        tap(root, "Verify", null);
        assertEquals("驗證碼錯誤", dialogText().get(1));
        // A refused code changes nothing: no member exists yet under the new mobile.
        assertEquals(null, server.member("0933000099"));

        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK", null);
        type(root, "Enter verification code", code);
        tap(root, "Verify", null);
        assertEquals("手機號碼已更新", dialogText().get(1));
        // After the right code the member is found under the new mobile.
        assertEquals("0933000099", server.readState(s -> server.member("0933000099").mobile));
    }

    @Test
    public void invoiceCarrierIsBoundOnlyWhenThePlatformKnowsIt() throws Exception {
        Activity screen = tap(memberHome("0933000004").getWindow().getDecorView(), "Invoice carrier", InvoiceCarrierActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, "Enter invoice carrier", "/ZZZ9999");
        tap(root, "Send", null);
        assertEquals("This carrier ID does not exist.", dialogText().get(1));
        // The unknown carrier is not stored; the field stays an empty string.
        assertEquals("", member("0933000004", m -> m.einvoiceCarrierNo));

        type(root, "Enter invoice carrier", "/ABC1234");
        tap(root, "Send", null);
        // The accepted carrier is confirmed in a dialog before it is saved and shown.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK", null);
        assertEquals("/ABC1234", member("0933000004", m -> m.einvoiceCarrierNo));
        assertTrue(AppDriver.visibleTexts(screen).contains("/ABC1234"));
    }

    @Test
    public void memberHomeIsTrackedWithTheLocationAndTheReferralCodeIsShared() throws Exception {
        StoreTest.deviceAt(25.0330, 121.5654);
        int from = server.requests().size();
        Activity screen = tap(memberHome("0933000005").getWindow().getDecorView(), "Recommend friend",
                CustomMemberReferralCodeActivity.class);
        String code = member("0933000005", m -> m.referralCode);
        assertTrue(AppDriver.visibleTexts(screen).contains("[" + code + "]"));
        assertTrue(AppDriver.callsSince(from).stream().anyMatch(r -> "member/referr_information".equals(r.path) && "C01".equals(r.rc)));
        // The tracking record carries the member's mobile and the longitude with six decimals, so
        // 121.5654 becomes 121.565400.
        assertTrue(server.readState(s -> s.trackings.stream().anyMatch(t -> "0933000005".equals(t.get("memb_mobile").getAsString())
                && "121.565400".equals(t.get("memb_locx").getAsString()))));

        AppDriver.tap("Share");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser; the text shared sits in the intent the chooser wraps under
        // EXTRA_INTENT.
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(code));
    }

    @Test
    public void memberCardShowsTheMemberCodeAndLevel() throws Exception {
        AppDriver.login("0933000006");
        Activity home = AppDriver.launch(5);
        Activity card = tap(home.getWindow().getDecorView(), "Member card", CustomMemberCardActivity.class);
        // no wallet card bound: the card offers binding one; later shows the member's code
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Later", null);
        List<String> texts = AppDriver.visibleTexts(card);
        // The card shows the level text and the member's card number as the server holds it.
        assertTrue(texts.toString(), texts.contains("一般會員") && texts.contains(member("0933000006", m -> m.cardNo)));
    }

    @Test
    public void aShakeOpensTheMemberCard() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.SENSOR_SERVICE);
        // The accelerometer is added before launch so the app can find it when it starts
        // listening.
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        AppDriver.login("0933000015");
        AppDriver.launch(5);

        for (float x : new float[]{0f, 40f}) { // the device at rest, then shaken
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                    .newBuilder(accelerometer, new float[]{x, 0f, 9.8f}).build());
            // Real time passes between the two readings before the next event is sent.
            Thread.sleep(150);
        }

        // The shake brings the member card screen to the front.
        assertEquals(CustomMemberCardActivity.class, AppDriver.resume(5).getClass());
    }

    @Test
    public void aNewPushTokenIsRegisteredAndLogoutDeregistersIt() throws Exception {
        AppDriver.login("0933000008");
        Activity home = AppDriver.launch(5);
        Robolectric.setupService(MyFireBaseMessagingService.class).onNewToken("push-0933000008"); // from Firebase
        // Gives the app time to send the new token to the server before the server's token list is
        // checked.
        AppDriver.settle(1000);
        assertTrue(server.readState(s -> s.pushTokens.containsKey("push-0933000008")));

        AppDriver.openDrawer(home);
        AppDriver.tap("Settings");
        AppDriver.resume(5);
        AppDriver.tap("Log out");
        AppDriver.tap("Log out"); // confirm
        AppDriver.resume(5);
        assertTrue(server.readState(s -> !s.pushTokens.containsKey("push-0933000008")));
    }

    // ---------------------------------------------------------------- a finger on the screen

    /** Taps the visible view showing the text (or its clickable parent); when that opens a screen, follows the app to
     *  it and expects it to be of the class given. Returns the new screen, or null when the app stays. */
    static Activity tap(View root, String text, Class<? extends Activity> expected) throws Exception {
        View v = find(root, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
        assertTrue("no \"" + text + "\" on the screen", v != null);
        // Climbs from the text's view to the nearest clickable ancestor, stopping at the root if
        // none is clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.settle(1000);
        // Peeking leaves the started intent in place; a null intent or one without a component
        // means no screen of the app was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) { // none of the app's screens
            return null;
        }
        Activity now = AppDriver.resume(5);
        // Fails with the started screen's class name when it is not the expected one.
        assertTrue(now.getClass().getName(), expected.isInstance(now));
        return now;
    }

    static void type(View root, String hint, String text) {
        // Only EditTexts with a hint are considered; a hint that matches no visible field leaves
        // field null, and the next line then throws a NullPointerException.
        View field = find(root, x -> x instanceof EditText && ((EditText) x).getHint() != null
                && hint.contentEquals(((EditText) x).getHint()));
        // Focus is moved to the field before its text is set, as a person would tap into it first.
        field.requestFocus();
        ((EditText) field).setText(text);
        AppDriver.settle(300);
    }

    /** The texts of the dialog showing last (title first). */
    static List<String> dialogText() {
        List<String> texts = new ArrayList<>();
        // Texts come in tree order, so the dialog's title comes first and its message usually
        // second, which is why callers read index 1.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so hidden dialogs parts and gone
        // rows are never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels don't shift the indexes callers read.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Searches depth-first, parent before children and children in order, returning the first
     * match; invisible subtrees are skipped, and null comes back when nothing matches.
     */
    private static View find(View v, java.util.function.Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
