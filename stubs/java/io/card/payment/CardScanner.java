// Stand-in for card.io's io.card.payment.CardScanner, the camera card scanner (a device here), in
// the form the wallet's scanner screen (SSCardIOActivity) is written against: an (Activity, int)
// constructor and a delegate. Part of the small card.io stand-in in stubs/java/io/card/payment.
// There is no camera: once scanning resumes, it hands its delegate the first frame and then the
// card in front of it (CARD, a test card unless a caller puts another there) HOLD_MILLIS later, as a
// scan would.
package io.card.payment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class CardScanner {
    /** Receives what the scanner sees. */
    public interface CardScannerDelegate {
        void cardScannerDelegateOnCardDetected(Bitmap image, DetectionInfo detectionInfo);

        void cardScannerDelegateOnEdgeUpdate(DetectionInfo detectionInfo);

        void cardScannerDelegateOnFirstFrame(int milliseconds);
    }

    /** The card held in front of the camera. */
    public static CreditCard CARD = new CreditCard("4111111111111111", 12, 2030);

    /** Time from the preview starting to the card being read. */
    public static final long HOLD_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CardScannerDelegate delegate;
    private int deviceOrientation;
    private boolean scanning;
    private boolean flashOn;

    public CardScanner(Activity activity, int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public static boolean processorSupported() {
        return true;
    }

    public void setDelegate(CardScannerDelegate delegate) {
        this.delegate = delegate;
    }

    public void prepareScanner() {
    }

    /** Starts the preview; the frames follow on the main thread. */
    public boolean resumeScanning(SurfaceHolder holder) {
        scanning = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!scanning || delegate == null) {
                    return;
                }
                delegate.cardScannerDelegateOnFirstFrame(0);
                DetectionInfo info = new DetectionInfo();
                info.complete = CARD != null;
                info.detectedCard = CARD == null ? null
                        : new CreditCard(CARD.cardNumber, CARD.expiryMonth, CARD.expiryYear);
                delegate.cardScannerDelegateOnEdgeUpdate(info);
                if (info.predicted()) {
                    delegate.cardScannerDelegateOnCardDetected(
                            Bitmap.createBitmap(428, 270, Bitmap.Config.ARGB_8888), info);
                }
            }
        }, HOLD_MILLIS);
        return true;
    }

    public void pauseScanning() {
        scanning = false;
    }

    public void endScanning() {
        scanning = false;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public boolean setFlashOn(boolean on) {
        flashOn = on;
        return true;
    }

    public void triggerAutoFocus(boolean isManual) {
    }

    /** The card guide: a card-shaped frame (85.6 x 54 mm) centred in the preview. */
    public Rect getGuideFrame(int width, int height) {
        int w = width * 9 / 10;
        int h = w * 54 / 86;
        return new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    public int getRotationalOffset() {
        return 0;
    }

    public void setDeviceOrientation(int orientation) {
        this.deviceOrientation = orientation;
    }
}
