/*
 * Gives the app one static entry point to device features such as unit conversion, device
 * identity, network reachability, notifications, vibration, clipboard, sharing, signature and root
 * checks, paths from URIs and a log. Most public methods pass their arguments to a DeviceUtils
 * method of the same purpose and return its result unchanged, so the behaviour lives in that
 * helper. The class cannot be instantiated from outside. Its static block makes first use fail
 * unless AndroidUtilAPI is already initialized, so that setup must run before any call here.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import androidx.annotation.RequiresPermission;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.DeviceUtils;
import my.com.elnefen.SSMobileUtilEngine.common.DeviceUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;

public final class AndroidDeviceUtil implements DeviceUtil
{
    /**
     * Runs once, when the class is first initialized. The IllegalStateException reaches the caller
     * wrapped in ExceptionInInitializerError, and later uses of the class in the same process fail
     * with NoClassDefFoundError instead of running the check again.
     */
    static
    {
        // Verify that this library has been initialized before using it
        if (!AndroidUtilAPI.isInit())
        {
            throw new IllegalStateException("Invalid initialization of ssmobile-androidutil-engine");
        }
    }

    // Disable instantiation
    private AndroidDeviceUtil()
    {
    }

    /**
     * Selector codes for getDeviceScreenInfo. They go unchanged to DeviceUtils.getDisplayMetric as
     * deviceScreenInfoType, so they must stay distinct from one another.
     */
    public static final int DEVICE_SCREEN_INFO_DENSITY = 1100;
    public static final int DEVICE_SCREEN_INFO_DP_HEIGHT = 1200;
    public static final int DEVICE_SCREEN_INFO_DP_WIDTH = 1300;
    public static final int DEVICE_SCREEN_INFO_PX_RES_WIDTH = 1400;
    public static final int DEVICE_SCREEN_INFO_PX_RES_HEIGHT = 1500;
    public static final int DEVICE_SCREEN_INFO_INCH = 1600;

    /**
     * Convert dp to pixel
     */
    public static final float dpToPixels(Context context, float dp)
    {
        return DeviceUtils.dpToPx(context, dp);
    }

    /**
     * Convert sp to pixel
     */
    public static final float spToPixels(Context context, float sp)
    {
        return DeviceUtils.spToPx(context, sp);
    }

    /**
     * Convert pixel to dp
     */
    public static final float pixelsToDp(Context context, float pixel)
    {
        return DeviceUtils.pxToDp(context, pixel);
    }

    /**
     * Get the current device language
     */
    public static final String getDeviceLanguage()
    {
        return DeviceUtils.getDeviceLanguage();
    }

    /**
     * Get the current device model
     */
    public static final String getDeviceModel()
    {
        return DeviceUtils.getDeviceModel();
    }

    /**
     * Get the current device platform
     */
    public static final String getDevicePlatform()
    {
        return DeviceUtils.getPlatformName();
    }

    /**
     * Overwrite the device brightness
     */
    public static final void overwriteScreenBrightness(Context context, float brightness)
    {
        DeviceUtils.setScreenBrightness(context, brightness);
    }

    /**
     * Instance form required by the DeviceUtil interface. It delegates to the static check, so
     * both paths give the same result.
     */
    @Override
    public SSError checkDeviceNetworkReachability() {
        return checkNetworkReachability();
    }

    /**
     * Reports failure as a value rather than an exception. It returns null when
     * DeviceUtils.isNetworkAvailable is true, and otherwise an SSError of type
     * SSErrorTypeApplication with code "1000", so callers must test the result for null.
     */
    public static final SSError checkNetworkReachability()
    {
        boolean result = DeviceUtils.isNetworkAvailable();

        if (!result)
        {
            return new SSError("SSMobileAndroidUtilEngine", SSErrorType.SSErrorTypeApplication, "1000", null, null, null, null);
        }

        // Decide to return pass or exception
        return null;
    }

    public static final boolean checkPushNotificationsEnabled(Context context)
    {
        return DeviceUtils.areNotificationsEnabled(context);
    }

    public static final boolean checkValidDisplayMode(Context context)
    {
        return DeviceUtils.hasNoPresentationDisplay(context);
    }

    public static final void routeToDeviceSettings(Context context)
    {
        DeviceUtils.openAppSettings(context);
    }

    public static final void routeToDeviceLocationServiceSettings(Context context)
    {
        DeviceUtils.openLocationSettings(context);
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    public static final boolean vibrateDeviceOnce(Context context, long duration)
    {
        return DeviceUtils.vibrate(context, duration);
    }

    /**
     * durations and repeatFlag go unchanged to DeviceUtils.vibratePattern, and the boolean result
     * comes straight from that helper.
     */
    @RequiresPermission(Manifest.permission.VIBRATE)
    public static final boolean vibrateDeviceWithPattern(Context context, long[] durations, int repeatFlag)
    {
        return DeviceUtils.vibratePattern(context, durations, repeatFlag);
    }

    public static final boolean isDeviceVolumeSufficient(Context context)
    {
        return DeviceUtils.maximizeVolume(context);
    }

    public static final String getDeviceTimeZoneName()
    {
        return DeviceUtils.getTimeZoneId();
    }

    public static final String getDeviceUDID(Context context)
    {
        return DeviceUtils.getEncryptedMacAddress(context);
    }

    /**
     * deviceScreenInfoType is expected to be one of the DEVICE_SCREEN_INFO_* codes above, for
     * example DEVICE_SCREEN_INFO_DENSITY, which is 1100.
     */
    public static final float getDeviceScreenInfo(Context context, int deviceScreenInfoType)
    {
        return DeviceUtils.getDisplayMetric(context, deviceScreenInfoType);
    }

    public static final void shareContent(Context context, String content)
    {
        DeviceUtils.shareText(context, content);
    }

    public static final void copyToClipboard(Context context, String textContent)
    {
        DeviceUtils.copyToClipboard(context, textContent);
    }

    /**
     * Overload that adds a label. It calls copyToClipboardWithLabel, while the two-argument form
     * calls the helper's copyToClipboard.
     */
    public static final void copyToClipboard(Context context, String label, String textContent)
    {
        DeviceUtils.copyToClipboardWithLabel(context, label, textContent);
    }

    public static final int getCurrentDeviceScreenOrientation(Context content)
    {
        return DeviceUtils.getScreenOrientation(content);
    }

    /**
     * Any exception from DeviceUtils.verifySignature propagates unchanged, so a normal return is
     * the only sign of success.
     */
    public static final void checkAppSigning(Context context, String packageName) throws Exception
    {
        DeviceUtils.verifySignature(context, packageName);
    }

    public static boolean isNfcEnabled(Context context)
    {
        return DeviceUtils.isNfcEnabled(context);
    }

    public static final boolean checkGooglePlayServicesNeedUpdate(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        return DeviceUtils.checkGooglePlayServices(context, cancelable, cancelListener);
    }

    /**
     * Check if device is rooted
     */
    public static final void checkDeviceRooted(Context context) throws Exception
    {
        // Exceptions from the root check are caught only to be rethrown and none is swallowed, so
        // a normal return means checkRootAccess did not throw.
        try
        {
            DeviceUtils.checkRootAccess(context);
        }
        catch (Exception ex)
        {
            // Clearing the stack trace keeps the exception's type and message but leaves it with
            // no frames, so logs of it cannot show where inside DeviceUtils it was raised.
            ex.setStackTrace(new StackTraceElement[0]);
            throw ex;
        }
    }

    /**
     * Method to get the file path based on the content uri
     */
    public static final String getRealPathFromURI(Activity fragment, Uri contentUri)
    {
        return DeviceUtils.getFilePathFromUri(fragment, contentUri);
    }

    /**
     * Calculate rotation of a bitmap of a uri or a file
     */
    public static final int getOrientationToRotate(Context context, Uri uri, String picturePath)
    {
        return DeviceUtils.getImageRotation(context, uri, picturePath);
    }

    public static final String getExceptionString(Exception ex)
    {
        return DeviceUtils.getStackTraceString(ex);
    }

    /**
     * Forwards to DeviceUtils.init. The static block already requires AndroidUtilAPI to be
     * initialized before this can run, so this call does not replace that setup.
     */
    public static final void initializeApplication(Context context)
    {
        DeviceUtils.init(context);
    }

    /**
     * addLog, getEncryptedLog and clearLog each forward to a DeviceUtils log method, and this
     * class holds no log state of its own.
     */
    public static final void addLog(String tag, String text)
    {
        DeviceUtils.log(tag, text);
    }

    public static final String getEncryptedLog()
    {
        return DeviceUtils.getEncryptedLog();
    }

    public static final void clearLog()
    {
        DeviceUtils.clearLog();
    }

}
