package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake of the device with the accelerometer and tells the shake listener. start and stop
 * register and unregister the sensor listener (the app does it as activities resume and pause).
 */
public class SensorManagerHelper implements SensorEventListener {

    /**
     * Acceleration change (m/s² summed over the axes, per update) that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD = 30f;
    /**
     * Sensor updates closer than this (ms) are skipped.
     */
    private static final long UPDATE_INTERVAL = 100L;
    /**
     * After a shake, no other is reported for this long (ms).
     */
    private static final long SHAKE_INTERVAL = 1000L;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    private boolean mStarted;
    private long mLastUpdateTime;
    private long mLastShakeTime;
    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private boolean mHasLastValues;

    public SensorManagerHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    public void start() {
        if (mStarted || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mStarted = mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            mHasLastValues = false;
        }
    }

    public void stop() {
        if (mStarted && mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mStarted = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - mLastUpdateTime < UPDATE_INTERVAL) {
            return;
        }
        mLastUpdateTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (mHasLastValues) {
            float delta = Math.abs(x - mLastX) + Math.abs(y - mLastY) + Math.abs(z - mLastZ);
            if (delta > SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL) {
                mLastShakeTime = now;
                if (mOnShakeListener != null) {
                    mOnShakeListener.onShake();
                }
            }
        }
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        mHasLastValues = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
