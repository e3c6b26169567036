// Small stand-in for the unserved library android-maskable-layout
// (com.christophesmet.android.views.maskableframelayout), written from the callers in this
// project, with only the members they call; a plain FrameLayout that draws its children through
// a mask drawable.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A FrameLayout whose children show only where the mask drawable is opaque (the mask is
 * stretched over the whole layout). Without a mask it draws like a FrameLayout. The mask comes
 * from {@code app:mask} in a layout or from {@link #setMask}.
 */
public class MaskableFrameLayout extends FrameLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mMask;

    public MaskableFrameLayout(Context context) {
        this(context, null);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs != null) {
            int maskRes = attrs.getAttributeResourceValue(RES_AUTO, "mask", 0);
            if (maskRes != 0) {
                setMask(maskRes);
            }
        }
    }

    /**
     * @param drawableRes the mask drawable resource, 0 for no mask
     */
    public void setMask(int drawableRes) {
        setMask(drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setMask(Drawable mask) {
        mMask = mask;
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mMask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        int maskLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mMaskPaint);
        mMask.setBounds(0, 0, getWidth(), getHeight());
        mMask.draw(canvas);
        canvas.restoreToCount(maskLayer);
        canvas.restoreToCount(layer);
    }
}
