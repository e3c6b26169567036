// Small stand-in for the unserved library pwittchen/gesture (com.github.pwittchen.gesture.library),
// written from the callers in this project, with only the members they call.
package com.github.pwittchen.gesture.library;

import android.view.MotionEvent;

/**
 * Recognises press, tap, multi-tap, long press, move, drag and release in the touch events an
 * Activity passes to {@link #dispatchTouchEvent(MotionEvent)}: a move is any pointer motion,
 * a drag is motion after the pointer has left the touch slop of the press.
 */
public class Gesture {

    private static final long LONG_PRESS_MS = 500L;
    private static final long MULTI_TAP_MS = 300L;
    private static final float TOUCH_SLOP_PX = 16f;

    private GestureListener mListener;
    private float mDownX;
    private float mDownY;
    private long mDownTime;
    private boolean mDragging;
    private boolean mLongPressed;
    private long mLastTapTime;
    private int mTapCount;

    public void setGestureListener(GestureListener listener) {
        mListener = listener;
    }

    /**
     * @return true when a listener was told about the event
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mListener == null || event == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownTime = event.getEventTime();
                mDragging = false;
                mLongPressed = false;
                mListener.onPress(event);
                break;
            case MotionEvent.ACTION_MOVE:
                mListener.onMove(event);
                if (!mDragging && (Math.abs(event.getX() - mDownX) > TOUCH_SLOP_PX
                        || Math.abs(event.getY() - mDownY) > TOUCH_SLOP_PX)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mListener.onDrag(event);
                } else if (!mLongPressed && event.getEventTime() - mDownTime >= LONG_PRESS_MS) {
                    mLongPressed = true;
                    mListener.onLongPress(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                mListener.onRelease(event);
                if (!mDragging) {
                    if (!mLongPressed && event.getEventTime() - mDownTime >= LONG_PRESS_MS) {
                        mListener.onLongPress(event);
                    } else if (!mLongPressed) {
                        mTapCount = event.getEventTime() - mLastTapTime <= MULTI_TAP_MS ? mTapCount + 1 : 1;
                        mLastTapTime = event.getEventTime();
                        if (mTapCount > 1) {
                            mListener.onMultiTap(event, mTapCount);
                        } else {
                            mListener.onTap(event);
                        }
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
