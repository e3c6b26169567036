/*
 * Exposes the fingerprint handler from the helpers package under a public name in this package and
 * adds no behaviour of its own. The constructors, the start and stop methods and the three static
 * checks all pass straight to FingerprintHandler. The @TargetApi annotation marks the class for
 * API level 23, Marshmallow, and above.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.FingerprintHandler;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;

@TargetApi(Build.VERSION_CODES.M)
public final class SSFingerprintHandler extends FingerprintHandler
{
    public SSFingerprintHandler(Context appContext) throws SSError
    {
        super(appContext);
    }

    public SSFingerprintHandler(Context appContext, SSFingerprintHandlerListener handlerListener) throws SSError
    {
        super(appContext, handlerListener);
    }

    /**
     * These overrides only call the superclass, so any listening state is held by
     * FingerprintHandler.
     */
    @Override
    public void startListening()
    {
        super.startListening();
    }

    @Override
    public void stopListening()
    {
        super.stopListening();
    }

    /**
     * A static method with the same signature hides the parent's method rather than overriding it.
     * The call is qualified with FingerprintHandler so that it reaches the parent's version
     * instead of recursing into this one.
     */
    public static boolean isDeviceHardwareSupportFingerPrint(Context appContext)
    {
        return FingerprintHandler.isDeviceHardwareSupportFingerPrint(appContext);
    }

    /**
     *  Check if fingerprint is registered on the phone
     */
    public static boolean isDeviceEnabledFingerPrint(Context appContext) throws SSError
    {
        return FingerprintHandler.isDeviceEnabledFingerPrint(appContext);

    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean performFingerprintEnrollment(Context appContext) throws SSError
    {
        return FingerprintHandler.performFingerprintEnrollment(appContext);
    }
}
