// Stand-in for card.io's io.card.payment.Preview (the camera preview surface): part of the small
// card.io stand-in in stubs/java/io/card/payment, with only the members the scanner screen calls.
package io.card.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class Preview extends ViewGroup {
    private final SurfaceView surfaceView;

    public Preview(Context context, AttributeSet attrs, int previewWidth, int previewHeight) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceView.getHolder();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        surfaceView.layout(0, 0, r - l, b - t);
    }
}
