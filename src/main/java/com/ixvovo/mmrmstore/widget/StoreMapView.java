/*
 * Draws store pins on a plain View, projecting latitude and longitude linearly onto its area with
 * no map tiles. setPins, setSelectedId and setUserLocation only store state and invalidate. onDraw
 * and onTouchEvent both recompute the bounds from the current pins and user location, so drawing
 * and hit testing use the same projection. A tap picks the nearest pin within the touch radius,
 * selects it and tells the listener.
 */
package com.ixvovo.mmrmstore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map of the stores: every store with a location is a pin placed by its latitude and
 * longitude inside the view (the pins' bounding box, with a margin, fills the view), the selected
 * one larger and named; the member's location is a dot. Tapping near a pin selects it.
 */
public class StoreMapView extends View {

    public interface OnPinClickListener {
        void onPinClick(int id);
    }

    /**
     * Immutable: all fields are final and set only by the constructor.
     */
    public static class Pin {
        private final int id;
        private final double latitude;
        private final double longitude;
        private final String title;

        public Pin(int id, double latitude, double longitude, String title) {
            this.id = id;
            this.latitude = latitude;
            this.longitude = longitude;
            this.title = title;
        }
    }

    private final Paint mPinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPinRadius;
    private final float mTouchRadius;

    /**
     * setPins copies the caller's list, so later changes to that list do not reach the view.
     */
    private List<Pin> mPins = new ArrayList<>();
    /**
     * -1 means no selection, as long as no pin carries the id -1.
     */
    private int mSelectedId = -1;
    /**
     * Once set by setUserLocation it is never cleared, so the dot stays drawn from then on.
     */
    private boolean mHasUserLocation;
    private double mUserLatitude;
    private double mUserLongitude;
    private OnPinClickListener mListener;

    /**
     * Only valid after computeBounds, which both onDraw and onTouchEvent run before projecting.
     */
    private double mMinLat;
    private double mMaxLat;
    private double mMinLng;
    private double mMaxLng;

    public StoreMapView(Context context) {
        super(context);
        mPinRadius = dp(6);
        mTouchRadius = dp(24);
        mPinPaint.setColor(ContextCompat.getColor(context, R.color.common_list_second_text));
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.common_list_emphasize_text));
        mUserPaint.setColor(ContextCompat.getColor(context, R.color.foreground_text_emphasize));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.common_list_main_text));
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.s));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_list_background));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnPinClickListener(OnPinClickListener listener) {
        mListener = listener;
    }

    public void setPins(List<Pin> pins, int selectedId) {
        mPins = new ArrayList<>(pins);
        mSelectedId = selectedId;
        invalidate();
    }

    public void setSelectedId(int selectedId) {
        mSelectedId = selectedId;
        invalidate();
    }

    public void setUserLocation(double latitude, double longitude) {
        mHasUserLocation = true;
        mUserLatitude = latitude;
        mUserLongitude = longitude;
        invalidate();
    }

    /**
     * Spans under 0.01 degree are widened to 0.01 around their middle. For example, pins at
     * latitude 25.00 and 25.04 on one longitude 121.50 keep latitude 25.00 to 25.04, but longitude
     * becomes 121.495 to 121.505.
     */
    private void computeBounds() {
        mMinLat = Double.MAX_VALUE;
        mMaxLat = -Double.MAX_VALUE;
        mMinLng = Double.MAX_VALUE;
        mMaxLng = -Double.MAX_VALUE;
        for (Pin pin : mPins) {
            include(pin.latitude, pin.longitude);
        }
        if (mHasUserLocation) {
            include(mUserLatitude, mUserLongitude);
        }
        // One point (or none) still needs an area around it.
        if (mMaxLat - mMinLat < 0.01) {
            // With no points, the MAX sentinels give a span of negative infinity, so the check
            // passes and the middle is taken as 0, giving bounds of -0.005 to 0.005.
            double mid = mPins.isEmpty() && !mHasUserLocation ? 0 : (mMaxLat + mMinLat) / 2;
            mMinLat = mid - 0.005;
            mMaxLat = mid + 0.005;
        }
        if (mMaxLng - mMinLng < 0.01) {
            double mid = mPins.isEmpty() && !mHasUserLocation ? 0 : (mMaxLng + mMinLng) / 2;
            mMinLng = mid - 0.005;
            mMaxLng = mid + 0.005;
        }
    }

    private void include(double latitude, double longitude) {
        mMinLat = Math.min(mMinLat, latitude);
        mMaxLat = Math.max(mMaxLat, latitude);
        mMinLng = Math.min(mMinLng, longitude);
        mMaxLng = Math.max(mMaxLng, longitude);
    }

    /**
     * The margin equals the touch radius on each side. For example, with a width of 1000 px and a
     * margin of 48 px, longitude 121.50 in 121.495 to 121.505 maps to 48 + 0.5 × 904 = 500.
     */
    private float toX(double longitude) {
        float margin = mTouchRadius;
        return (float) (margin + (longitude - mMinLng) / (mMaxLng - mMinLng) * (getWidth() - 2 * margin));
    }

    private float toY(double latitude) {
        float margin = mTouchRadius;
        // North is up.
        return (float) (margin + (mMaxLat - latitude) / (mMaxLat - mMinLat) * (getHeight() - 2 * margin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeBounds();
        Pin selected = null;
        // The selected pin is skipped here and drawn last, larger and above the user dot, with its
        // title placed over it.
        for (Pin pin : mPins) {
            if (pin.id == mSelectedId) {
                selected = pin;
            } else {
                canvas.drawCircle(toX(pin.longitude), toY(pin.latitude), mPinRadius, mPinPaint);
            }
        }
        if (mHasUserLocation) {
            canvas.drawCircle(toX(mUserLongitude), toY(mUserLatitude), mPinRadius * 0.8f, mUserPaint);
        }
        if (selected != null) {
            float x = toX(selected.longitude);
            float y = toY(selected.latitude);
            canvas.drawCircle(x, y, mPinRadius * 1.6f, mSelectedPaint);
            if (selected.title != null) {
                canvas.drawText(selected.title, x, y - mPinRadius * 2.5f, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN is consumed so the view receives the matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeBounds();
            Pin nearest = null;
            double nearestDistance = mTouchRadius;
            for (Pin pin : mPins) {
                double distance = Math.hypot(toX(pin.longitude) - event.getX(), toY(pin.latitude) - event.getY());
                // A pin counts only within mTouchRadius pixels of the finger; with <=, a later pin
                // at an equal distance replaces an earlier one.
                if (distance <= nearestDistance) {
                    nearest = pin;
                    nearestDistance = distance;
                }
            }
            if (nearest != null) {
                mSelectedId = nearest.id;
                invalidate();
                if (mListener != null) {
                    mListener.onPinClick(nearest.id);
                }
                // Called only on a hit, after the listener, so accessibility click handling sees
                // the same taps.
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
