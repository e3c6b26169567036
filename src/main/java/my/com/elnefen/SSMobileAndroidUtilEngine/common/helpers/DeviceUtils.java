/*
 * Static device helpers, mostly thin wrappers over platform services. They cover units and device
 * facts, display metrics, settings and share intents, vibration and volume, the clipboard, a Play
 * services check, signing and root checks, image path and EXIF rotation, and an encrypted
 * in-memory log. Methods with a Context argument use it directly. isNetworkAvailable and
 * getEncryptedLog instead use the context from init, or AndroidUtilAPI.getAppContext when none was
 * stored. The log buffer is the only shared mutable state: log appends to and trims it,
 * getEncryptedLog snapshots it and clearLog empties it, each under a lock on the buffer. The
 * integrity checks report failure by throwing, not by a return value.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.StringCodecUtil;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;
import my.com.elnefen.SSMobileUtilEngine.security.HashUtil;

/**
 * Device helpers behind AndroidDeviceUtil: units, device facts, settings screens, vibration,
 * clipboard, display metrics, signing and root checks, and a small in-memory diagnostic log.
 */
public final class DeviceUtils {

    /**
     * Returned by getPlatformName, and used as key material in getEncryptedLog when no context can
     * be found.
     */
    private static final String PLATFORM_NAME = "Android";
    /**
     * Upper bound on the buffer; log trims from the front so that only the newest MAX_LOG_CHARS
     * characters remain.
     */
    private static final int MAX_LOG_CHARS = 200000;
    /**
     * IV passed to AES in getEncryptedLog; 16 bytes matches the AES block size.
     */
    private static final byte[] LOG_IV = new byte[16];

    /** Paths where an su binary is found on rooted devices. */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup",
            "/system/xbin/mu",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/su/bin",
            "/magisk/.core/bin/su",
            "/system/app/Superuser.apk",
            "/system/app/SuperSU.apk"
    };

    /** Packages of root managers. */
    private static final String[] ROOT_PACKAGES = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "me.phh.superuser",
            "com.kingouser.com",
            "com.kingroot.kinguser"
    };

    /**
     * Set by init. While it is null, getContext asks AndroidUtilAPI instead.
     */
    private static Context appContext;
    /**
     * Every read and write is synchronized on this object, so appends, trims, snapshots and clears
     * from different threads do not interleave.
     */
    private static final StringBuilder logBuffer = new StringBuilder();

    private DeviceUtils() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so an activity passed here is
        // not held past its life; null clears the stored context.
        appContext = (context == null) ? null : context.getApplicationContext();
    }

    private static Context getContext() {
        if (appContext != null) {
            return appContext;
        }
        // May still return null; callers such as isNetworkAvailable and getEncryptedLog check for
        // that.
        return AndroidUtilAPI.getAppContext();
    }

    // ------------------------------------------------------------------ units

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density, e.g. 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        // Uses the scaled density, which includes the user's font-size setting, so the same number
        // in sp and dp can give different pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(Context context, float px) {
        // Inverse of dpToPx: 48 px at density 3.0 gives 16 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    // ------------------------------------------------------------------ device facts

    public static String getDeviceLanguage() {
        // Language code only, such as "en", without the country.
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Without a model the manufacturer alone is returned, which may itself be null.
        if (model == null) {
            return manufacturer;
        }
        // Prefixes the manufacturer unless the model already starts with it, ignoring case: "Acme"
        // with "X1" gives "Acme X1", while "Acme" with "acme X1" stays "acme X1". Locale.ENGLISH
        // keeps the lower-casing independent of the device locale, for example the Turkish dotless
        // i.
        if (manufacturer != null && !model.toLowerCase(Locale.ENGLISH).startsWith(manufacturer.toLowerCase(Locale.ENGLISH))) {
            return manufacturer + " " + model;
        }
        return model;
    }

    public static String getPlatformName() {
        return PLATFORM_NAME;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * A stable per-install device id: the hex SHA-256 of the Android id and the package name.
     * (The hardware MAC address is no longer readable by apps.)
     */
    public static String getEncryptedMacAddress(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            // The build fingerprint is the same on every device running that build, so devices
            // without an Android id share this input.
            androidId = Build.FINGERPRINT;
        }
        // Appending the package name makes the digest differ per app even when the Android id is
        // the same.
        byte[] digest = HashUtil.sha256(StringCodecUtil.encodeUTF8(androidId + ":" + context.getPackageName()));
        return HexUtil.encodeToString(digest);
    }

    public static boolean isNetworkAvailable() {
        // Uses the stored context, so no argument is needed; without one the answer is false.
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, and isConnected separates a network that is still
        // connecting from a connected one.
        return info != null && info.isConnected();
    }

    public static boolean areNotificationsEnabled(Context context) {
        // App-level switch only; per-channel settings are not consulted.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when no presentation display (a second screen such as a cast or mirrored display)
     * is attached.
     */
    public static boolean hasNoPresentationDisplay(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            // A missing display service counts as no presentation display.
            return true;
        }
        // Only displays in the presentation category are counted, so the built-in screen does not
        // make this false.
        return dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length == 0;
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        // No adapter means no NFC hardware, reported as false just like a disabled adapter.
        return adapter != null && adapter.isEnabled();
    }

    public static int getScreenOrientation(Context context) {
        // One of the Configuration.ORIENTATION_* ints.
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * type is one of the AndroidDeviceUtil.DEVICE_SCREEN_INFO_* selectors; an unknown one gives 0.
     */
    public static float getDisplayMetric(Context context, int type) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics covers the whole physical display, including system bar areas. The
            // resource metrics in the fallback may leave those areas out.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        switch (type) {
            case AndroidDeviceUtil.DEVICE_SCREEN_INFO_DENSITY:
                return metrics.density;
            case AndroidDeviceUtil.DEVICE_SCREEN_INFO_DP_HEIGHT:
                // Pixels divided by density, e.g. 2400 px at density 3.0 gives 800 dp.
                return metrics.heightPixels / metrics.density;
            case AndroidDeviceUtil.DEVICE_SCREEN_INFO_DP_WIDTH:
                return metrics.widthPixels / metrics.density;
            case AndroidDeviceUtil.DEVICE_SCREEN_INFO_PX_RES_WIDTH:
                return metrics.widthPixels;
            case AndroidDeviceUtil.DEVICE_SCREEN_INFO_PX_RES_HEIGHT:
                return metrics.heightPixels;
            case AndroidDeviceUtil.DEVICE_SCREEN_INFO_INCH: {
                // Converts each axis to inches with its own dpi, then takes the diagonal. For
                // example, 1080 x 2400 px at 400 dpi gives 2.7 and 6.0 inches, a diagonal of about
                // 6.58.
                double x = metrics.widthPixels / (double) metrics.xdpi;
                double y = metrics.heightPixels / (double) metrics.ydpi;
                return (float) Math.sqrt(x * x + y * y);
            }
            default:
                return 0;
        }
    }

    // ------------------------------------------------------------------ actions

    /**
     * Brightness from 0 to 1 for the window of the given activity; other contexts are ignored.
     */
    public static void setScreenBrightness(Context context, float brightness) {
        // Only an activity has a window to change, so any other context returns without effect.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Clamped to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0; the value applies to this window
        // only, not the system setting.
        params.screenBrightness = Math.max(0f, Math.min(1f, brightness));
        window.setAttributes(params);
    }

    public static void openAppSettings(Context context) {
        // A package: URI built from this app's own package name selects its details page in system
        // settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startActivity(context, intent);
    }

    public static void openLocationSettings(Context context) {
        startActivity(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context needs a new task. A missing handler is written
            // to the in-memory log rather than thrown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log("DeviceUtils", "No activity for " + intent.getAction());
        }
    }

    public static boolean vibrate(Context context, long duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Returns false without vibrating when the device has no vibrator; duration is in
        // milliseconds.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return false;
        }
        vibrator.vibrate(duration);
        return true;
    }

    public static boolean vibratePattern(Context context, long[] pattern, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator() || pattern == null) {
            return false;
        }
        // repeat is the index in pattern to loop back to, or -1 to play it once.
        vibrator.vibrate(pattern, repeat);
        return true;
    }

    /**
     * Raises the media volume to its maximum; true when it is at the maximum afterwards.
     */
    public static boolean maximizeVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        try {
            // Set only when below the maximum, so a call at full volume changes nothing.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < max) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
            }
        } catch (SecurityException e) {
            // Do-not-disturb forbids the change
            return false;
        }
        // Re-reads the volume so the result reflects what the system actually applied.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) >= max;
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title makes the user pick a target each time instead of using a saved
        // default.
        Intent chooser = Intent.createChooser(intent, null);
        startActivity(context, chooser);
    }

    public static void copyToClipboard(Context context, String text) {
        // Fixed label "text". The label describes the clip and is not part of what is pasted.
        copyToClipboardWithLabel(context, "text", text);
    }

    public static void copyToClipboardWithLabel(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces the current primary clip. Without a clipboard service nothing is copied and
            // no error is reported.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    /**
     * True when Google Play services must be installed or updated and the user can fix it: then
     * the Play services dialog is shown (when the context is an activity) and the caller waits.
     */
    public static boolean checkGooglePlayServices(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            // SUCCESS needs no action, so false tells the caller to go on.
            return false;
        }
        // Only user-fixable results lead to a dialog. Others also return false, so the caller
        // proceeds without Play services.
        if (availability.isUserResolvableError(result)) {
            if (context instanceof Activity) {
                Dialog dialog = availability.getErrorDialog((Activity) context, result,
                        my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant.PERMISSION_REQUEST_CODE_GOOGLE_PLAY_SERVICE, cancelListener);
                if (dialog != null) {
                    dialog.setCancelable(cancelable);
                    dialog.show();
                }
            }
            // True even when no dialog was shown, because the context was not an activity or the
            // dialog was null.
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ integrity

    /**
     * Throws when the app is not signed by the same certificates as packageName (or that package
     * is not installed); returns normally otherwise.
     */
    public static void verifySignature(Context context, String packageName) throws Exception {
        PackageManager pm = context.getPackageManager();
        Signature[] own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that exception leaves this method.
        PackageInfo other = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] expected = other.signatures;
        // Either side having no signatures counts as a failure.
        if (own == null || expected == null || own.length == 0 || expected.length == 0) {
            throw new SecurityException("No signature for " + packageName);
        }
        // Sorted digests make the check independent of certificate order. Both sides must still
        // hold the same number of certificates.
        String[] ownHashes = signatureHashes(own);
        String[] expectedHashes = signatureHashes(expected);
        if (!Arrays.equals(ownHashes, expectedHashes)) {
            throw new SecurityException("Signature mismatch with " + packageName);
        }
    }

    /**
     * Hashes each certificate and sorts the hex strings, so certificates [B, A] and [A, B] give
     * equal arrays.
     */
    private static String[] signatureHashes(Signature[] signatures) {
        String[] hashes = new String[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            hashes[i] = HexUtil.encodeToString(HashUtil.sha256(signatures[i].toByteArray()));
        }
        Arrays.sort(hashes);
        return hashes;
    }

    /**
     * Throws when the device shows signs of root: a build signed with test keys, an su binary in
     * a common location, su runnable on the PATH, or a root manager app installed.
     */
    public static void checkRootAccess(Context context) throws Exception {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            // The first sign found throws, so the message names only that one.
            throw new SecurityException("Rooted device: build signed with test-keys");
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                throw new SecurityException("Rooted device: " + path);
            }
        }
        String pathEnv = System.getenv("PATH");
        if (pathEnv != null) {
            // Looks for a file named su in every PATH directory. Empty entries, as from "::", are
            // skipped, because new File("", "su") would resolve against the root directory.
            for (String dir : pathEnv.split(":")) {
                if (dir.length() > 0 && new File(dir, "su").exists()) {
                    throw new SecurityException("Rooted device: su in " + dir);
                }
            }
        }
        // A null context skips the package check, leaving only the file-based checks.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            for (String pkg : ROOT_PACKAGES) {
                try {
                    pm.getPackageInfo(pkg, 0);
                    // Reached only when getPackageInfo found the package. A SecurityException is
                    // not a NameNotFoundException, so it escapes the catch below.
                    throw new SecurityException("Rooted device: " + pkg + " installed");
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed
                }
            }
        }
    }

    // ------------------------------------------------------------------ files and images

    public static String getFilePathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries the path; any other scheme is resolved through the
            // content resolver.
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column, the file-system path. A provider without that
            // column throws, which is logged and gives null.
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            // Only the first row is read; an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            log("DeviceUtils", "getFilePathFromUri: " + e.getMessage());
        } finally {
            if (cursor != null) {
                // Runs on every path, including the return inside try.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Degrees (0, 90, 180, 270) the picture must be turned to stand upright, read from its EXIF
     * data: from picturePath when given, otherwise from the uri.
     */
    public static int getImageRotation(Context context, Uri uri, String picturePath) {
        InputStream input = null;
        try {
            ExifInterface exif;
            // picturePath takes precedence when both are given; with neither, 0 is returned.
            if (picturePath != null) {
                exif = new ExifInterface(picturePath);
            } else if (uri != null) {
                // The stream is closed in finally, even after the early return below.
                input = context.getContentResolver().openInputStream(uri);
                if (input == null) {
                    return 0;
                }
                exif = new ExifInterface(input);
            } else {
                return 0;
            }
            // A missing tag counts as normal. Mirrored and transposed orientations also reach
            // default and give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any open or parse failure is treated as no rotation.
            return 0;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ------------------------------------------------------------------ diagnostic log

    public static String getStackTraceString(Exception ex) {
        if (ex == null) {
            // null gives an empty string, not null.
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Writes the full trace with its causes. The flush that follows pushes everything into the
        // string writer before it is read.
        ex.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Appends a time-stamped line to the in-memory log (the oldest text is dropped past about
     * 200000 characters).
     */
    public static void log(String tag, String text) {
        // SimpleDateFormat instances must not be used by several threads at once, so a new one is
        // built per call. The time is in the device's default zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        synchronized (logBuffer) {
            // Line shape: "[<time> <tag>] <text>" followed by a newline.
            logBuffer.append('[').append(time).append(' ').append(tag).append("] ").append(text).append('\n');
            if (logBuffer.length() > MAX_LOG_CHARS) {
                // Deletes only the excess from the front: at 200050 characters the first 50 go,
                // which can cut the oldest line in the middle.
                logBuffer.delete(0, logBuffer.length() - MAX_LOG_CHARS);
            }
        }
    }

    /**
     * The in-memory log, AES-256-CBC encrypted (zero IV) with the SHA-256 of this device's id
     * (getEncryptedMacAddress) as key, hex encoded. Empty text when the log is empty.
     */
    public static String getEncryptedLog() {
        String text;
        synchronized (logBuffer) {
            // Snapshots under the lock, so encryption runs without holding it. Lines logged
            // meanwhile are not included.
            text = logBuffer.toString();
        }
        if (text.length() == 0) {
            return "";
        }
        Context context = getContext();
        // Without any context, the platform name replaces the device id as key material.
        String deviceId = (context == null) ? PLATFORM_NAME : getEncryptedMacAddress(context);
        // The 32-byte digest is the AES-256 key. The device id is itself a hex SHA-256, so it is
        // hashed a second time here.
        byte[] key = HashUtil.sha256(StringCodecUtil.encodeUTF8(deviceId));
        byte[] encrypted = CryptoUtil.AES.encrypt(key, LOG_IV, StringCodecUtil.encodeUTF8(text));
        // A null from encryption gives an empty string, the same as an empty log.
        return encrypted == null ? "" : HexUtil.encodeToString(encrypted);
    }

    public static void clearLog() {
        synchronized (logBuffer) {
            // Empties the text but keeps the buffer's allocated capacity.
            logBuffer.setLength(0);
        }
    }
}
