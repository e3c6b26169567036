package com.wowprimeapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import app.resources.ResultListener;
import app.resources.SessionListener;
import app.resources.WalletStarter;
import garnovio.model.CustomerProfile;
import garnovio.model.PaymentScreenState;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.GarnoVioCore;
import my.com.elnefen.SSMobileGarnoVio.ui.SSCardIOActivity;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.time.Duration;

/**
 * The card-wallet SDK example: an activity starts the wallet with WalletStarter.startWallet and prints what its
 * SessionListener receives once the scanner screen has read the card (camera: the card.io stand-in), or, with
 * -Dwallet.job=nfc, runs GarnoVioCore.startNfcScanCard and prints what its ResultListener receives when a card is held
 * to the reader (Robolectric's NFC adapter, the card ShadowContactlessCard).
 * Not a *Test class; run with `mvn -q test-compile exec:exec@wallet [-Dwallet.job=nfc]`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowContactlessCard.class)
public class WalletExample {

    public static void main(String[] args) {
        org.junit.runner.Result r = org.junit.runner.JUnitCore.runClasses(WalletExample.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric's looper thread is not a daemon
    }

    private static void say(String line) {
        System.out.println("[WalletExample] " + line);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get(); // the caller's screen
        PaymentScreenState screenState = new PaymentScreenState();
        screenState.setActivity(activity);

        if ("nfc".equals(System.getProperty("wallet.job"))) {
            ShadowNfcAdapter.setNfcHardwareExists(true); // the device: an NFC reader, switched on
            shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);

            GarnoVioCore.startNfcScanCard(activity, screenState, new ResultListener() {
                @Override public void onSuccess() { say("ResultListener.onSuccess: the reader waits for a card"); }
                @Override public void onResult(CustomerProfile card) { say("ResultListener.onResult: card " + card.getAddress() + ", expiry " + card.getZipCode()); }
                @Override public void onFailure(SSError error) { say("ResultListener.onFailure: " + error.getCode() + " " + error.getMessage()); }
            });

            say("a contactless card is held to the reader");
            shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(
                    Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0));
            return;
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the person allowed the camera
        WalletStarter.startWallet(activity, screenState, "M0001", new SessionListener() {
            @Override public void onResult(CustomerProfile card) { say("SessionListener.onResult: card " + card.getAddress() + ", expiry " + card.getZipCode()); }
            @Override public void onFailure(SSError error) { say("SessionListener.onFailure: " + error.getCode() + " " + error.getMessage()); }
            @Override public void onCancel() { say("SessionListener.onCancel"); }
        });

        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return;
        }
        SSCardIOActivity scanner = Robolectric.buildActivity(SSCardIOActivity.class, next).setup().get();
        say("screen: " + scanner.getClass().getName());
        for (String text : AppDriver.visibleTexts(scanner)) {
            say("  " + text);
        }
        say("a card is held inside the frame");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        say("scanner screen " + (scanner.isFinishing() ? "closed" : "still open"));
    }
}
