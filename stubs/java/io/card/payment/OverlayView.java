// Stand-in for card.io's io.card.payment.OverlayView (the guide drawn over the camera preview), in
// the form the wallet's scanner screen is written against (an Activity owner and a delegate). Part
// of the small card.io stand-in in stubs/java/io/card/payment: it keeps what it is given and draws
// nothing.
package io.card.payment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    /** Taps on the torch and on the preview. */
    public interface OverlayViewDelegate {
        void overlayViewDelegateDidToggleFlash();

        void overlayViewDelegateDidTriggerAutoFocus();
    }

    private OverlayViewDelegate delegate;
    private Rect guide;
    private int rotation;
    private Bitmap bitmap;
    private CreditCard detectedCard;
    private DetectionInfo detectionInfo;
    private Rect cameraPreviewRect;
    private boolean torchOn;
    private String scanInstructions;
    private int guideColor;

    public OverlayView(Activity activity, AttributeSet attrs, boolean showTorch) {
        super(activity, attrs);
    }

    public void setDelegate(OverlayViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setUseCardIOLogo(boolean useCardIOLogo) {
    }

    public void setHideCardIOLogo(boolean hide) {
    }

    public void setGuideColor(int color) {
        this.guideColor = color;
    }

    public void setScanInstructions(String scanInstructions) {
        this.scanInstructions = scanInstructions;
    }

    public void setGuideAndRotation(Rect guide, int rotation) {
        this.guide = guide;
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDetectionInfo(DetectionInfo detectionInfo) {
        this.detectionInfo = detectionInfo;
    }

    public void setDetectedCard(CreditCard card) {
        this.detectedCard = card;
    }

    /** The found card is shown at once, without an animation. */
    public boolean isAnimating() {
        return false;
    }

    public void setCameraPreviewRect(Rect rect) {
        this.cameraPreviewRect = rect;
    }

    public void setTorchOn(boolean on) {
        this.torchOn = on;
    }

    public Rect getTorchRect() {
        return null;
    }
}
