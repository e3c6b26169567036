/*
 * Robolectric tests that use the card-wallet SDK as a caller would: a plain host activity and a
 * PaymentScreenState pointing at it, then WalletStarter.startWallet for a camera scan or
 * GarnoVioCore.startNfcScanCard for a contactless read. Both listener factories add one string per
 * callback to heard, so a test checks the order and content of callbacks by comparing heard's
 * text. The scan path takes the intent the host started and builds the scanner activity from it.
 * The NFC path enables a shadow reader and dispatches a mock tag.
 */
package com.wowprimeapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.resources.ResultListener;
import app.resources.SessionListener;
import app.resources.WalletStarter;
import garnovio.error.CryptoException;
import garnovio.model.CardItem;
import garnovio.model.CustomerProfile;
import garnovio.model.PaymentScreenState;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.GarnoVioCore;
import my.com.elnefen.SSMobileGarnoVio.ui.SSCardIOActivity;
import my.com.elnefen.SSMobileGarnoVio.util.ui.AppConfigStore;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The card-wallet SDK as its caller uses it: an activity starts the wallet (the scanner screen reads a card) or an NFC card read. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowContactlessCard.class)
public class WalletSdkTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty log.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity host;
    private PaymentScreenState state;

    @Before
    public void setUp() {
        // setup() takes the host through create, start and resume, so the SDK starts from a live
        // screen it can launch from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        state = new PaymentScreenState();
        state.setActivity(host);
    }

    /**
     * The profile's address and zip code carry the card number and expiry here, e.g. card
     * 4111111111111111 12/2030.
     */
    private SessionListener listener() {
        return new SessionListener() {
            @Override public void onResult(CustomerProfile p) { heard.add("card " + p.getAddress() + " " + p.getZipCode()); }
            @Override public void onFailure(SSError e) { heard.add("failure " + e.getCode() + " " + e.getMessage()); }
            @Override public void onCancel() { heard.add("cancel"); }
        };
    }

    /**
     * Same log format, with onSuccess logged as waiting, which the NFC start reports as soon as
     * the reader is waiting.
     */
    private ResultListener results() {
        return new ResultListener() {
            @Override public void onSuccess() { heard.add("waiting"); }
            @Override public void onResult(CustomerProfile p) { heard.add("card " + p.getAddress() + " " + p.getZipCode()); }
            @Override public void onFailure(SSError e) { heard.add("failure " + e.getCode() + " " + e.getMessage()); }
        };
    }

    /** Starts the wallet with the camera allowed and opens the scanner screen it asks for. */
    private ActivityController<SSCardIOActivity> startWalletToScanner() throws CryptoException {
        // The camera is granted first; without it startWallet starts no screen and reports 9960,
        // as noCameraPermissionFails9960 shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WalletStarter.startWallet(host, state, "M0001", listener());
        Intent scan = shadowOf(host).getNextStartedActivity();
        // Fails if the wallet started anything other than the scanner; the returned controller has
        // already gone through setup().
        assertEquals(SSCardIOActivity.class.getName(), scan.getComponent().getClassName());
        return Robolectric.buildActivity(SSCardIOActivity.class, scan).setup();
    }

    @Test
    public void startWalletScansCardToSessionListener() throws Exception {
        SSCardIOActivity screen = startWalletToScanner().get();
        assertEquals("[Scan card, Hold your card inside the frame, By scanning you agree to the terms.]",
                AppDriver.visibleTexts(screen).toString());
        // Showing the scanner alone sends nothing to the listener.
        assertTrue(heard.isEmpty());

        // Two seconds of main-looper time let the scanner read the card, deliver one profile and
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the card held in the frame is read
        assertEquals("[card 4111111111111111 12/2030]", heard.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonClosesWallet() throws Exception {
        ActivityController<SSCardIOActivity> scanner = startWalletToScanner();
        // While a session runs, the SDK's config store holds the host activity.
        assertEquals(host, AppConfigStore.getInstance().getActivity());
        findImageButton(scanner.get().getWindow().getDecorView()).performClick();
        assertTrue(scanner.get().isFinishing());
        // Runs the rest of the scanner's lifecycle, so cleanup done at destroy happens before the
        // checks.
        scanner.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(AppConfigStore.getInstance().getActivity()); // closeWallet dropped the session's screen
        // Closing reports nothing at all, so not even onCancel is called.
        assertTrue(heard.isEmpty()); // and no card came after the screen closed
    }

    @Test
    public void nfcScanReadsCardToResultListener() throws Exception {
        // Hardware, system feature and enabled adapter are all set, so the SDK finds a working
        // reader.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter reader = NfcAdapter.getDefaultAdapter(host);
        shadowOf(reader).setEnabled(true);
        GarnoVioCore.startNfcScanCard(host, state, results());
        assertEquals("[waiting]", heard.toString());
        assertTrue(shadowOf(reader).isInReaderMode());

        shadowOf(reader).dispatchTagDiscovered(Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0));
        assertEquals("[waiting, card 4111111111111111 12/2030]", heard.toString());
        // One tag gives one card after waiting, and reader mode is left off afterward.
        assertFalse(shadowOf(reader).isInReaderMode()); // the read ends the session

        shadowOf(reader).setEnabled(false); // NFC switched off: nothing to wait on
        GarnoVioCore.startNfcScanCard(host, state, results());
        // The third log entry is checked because the first two are from the successful read above.
        assertEquals("failure 9001 Something went wrong. Please try again.", heard.get(2));
    }

    @Test
    public void noCameraPermissionFails9960() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        WalletStarter.startWallet(host, state, "M0001", listener());

        // With the camera denied no scanner is started, and the same message reaches both the
        // listener and an alert dialog.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("[failure 9960 Camera permission denied.]", heard.toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera permission denied.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void nullListenerThrowsCryptoException() {
        // Each entry point is checked on its own: a null listener is refused with CryptoException,
        // and nothing is started.
        try {
            WalletStarter.startWallet(host, state, "M0001", null);
            fail("startWallet took a null SessionListener");
        } catch (CryptoException expected) {
        }
        try {
            GarnoVioCore.startNfcScanCard(host, state, (ResultListener) null);
            fail("startNfcScanCard took a null ResultListener");
        } catch (CryptoException expected) {
        }
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void scannerShowsOneSetOfBarsAfterResume() throws Exception {
        ActivityController<SSCardIOActivity> scanner = startWalletToScanner();
        // After a pause and resume the scanner must show its texts exactly once.
        scanner.pause().resume(); // the person switches away from the scanner and comes back
        assertEquals("[Scan card, Hold your card inside the frame, By scanning you agree to the terms.]",
                AppDriver.visibleTexts(scanner.get()).toString());
    }

    @Test
    public void cardLogoThatCannotBeSentFails9001() throws Exception {
        CardItem card = new CardItem();
        // A ColorDrawable logo makes startWallet report 9001 without starting the scanner.
        card.setLogo(new ColorDrawable(Color.RED)); // the caller themes the title with a colour
        state.setCard(card);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WalletStarter.startWallet(host, state, "M0001", listener());

        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("[failure 9001 Something went wrong. Please try again.]", heard.toString());
    }

    /**
     * Depth-first search in child order that returns the first ImageButton in the tree, or null if
     * there is none; the close test uses it as the scanner's close button.
     */
    private static ImageButton findImageButton(View v) {
        if (v instanceof ImageButton) {
            return (ImageButton) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageButton b = findImageButton(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
