package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Stand-in for the barcode scanner view of me.dm7.barcodescanner (zxing): there is no camera here. What the camera
 * would see is a code held in front of it with {@link #putInFrontOfCamera}; a started scanner reads it once and hands
 * it to its result handler, as the real view does when it decodes a preview frame. Only the members the app calls.
 */
public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private static String inFrontOfCamera;
    private ResultHandler resultHandler;
    private boolean started;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Holds a code with this text in front of the camera (a QR code, as the app's questionnaire codes are). */
    public static void putInFrontOfCamera(String text) {
        inFrontOfCamera = text;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        started = true;
        String text = inFrontOfCamera;
        if (text != null && resultHandler != null) {
            inFrontOfCamera = null;
            ResultHandler handler = resultHandler;
            post(() -> {
                if (started) {
                    handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
                }
            });
        }
    }

    public void stopCamera() {
        started = false;
    }
}
