// Small stand-in for the unserved library pwittchen/gesture (com.github.pwittchen.gesture.library),
// written from the callers in this project, with only the members they call.
package com.github.pwittchen.gesture.library;

import android.view.MotionEvent;

/**
 * Told about the gestures {@link Gesture} recognises in the touch events it is given.
 */
public interface GestureListener {
    void onPress(MotionEvent motionEvent);

    void onTap(MotionEvent motionEvent);

    void onDrag(MotionEvent motionEvent);

    void onMove(MotionEvent motionEvent);

    void onRelease(MotionEvent motionEvent);

    void onLongPress(MotionEvent motionEvent);

    /**
     * @param clicks the number of taps in a row
     */
    void onMultiTap(MotionEvent motionEvent, int clicks);
}
