/*
 * Holds the Android utility module's process-wide state in static fields and sets it up in one
 * call. init first starts the logging factory, then takes the core and performance loggers from
 * it, stores the context and tracker settings, and finally starts the location handler. Until init
 * runs, the context, loggers and tracker settings getters return null. getTracker builds its
 * result from the stored context and settings, so it needs init to have run first. The check-digit
 * script version is set separately and does not depend on init.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine;

import android.content.Context;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.TrackerSetting;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.AnalyticsTracker;
import my.com.elnefen.SSMobileAndroidUtilEngine.location.LocationServiceHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.logging.AndroidLoggerFactory;
import my.com.elnefen.SSMobileUtilEngine.logging.Logger;

public final class AndroidUtilAPI {

    /**
     * Set to true at the start of init, before logging or location setup runs, and never reset.
     */
    private static boolean initialized;
    private static Context appContext;
    private static TrackerSetting trackerSetting;
    private static Logger coreLogger;
    private static Logger performanceLogger;
    private static String checkDigitScriptVersion;

    /**
     * Private so the class is used only through its static members.
     */
    private AndroidUtilAPI() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getCheckDigitScriptVersion() {
        return checkDigitScriptVersion;
    }

    public static String getLibraryVersion() {
        // Returns the fixed build number as text, so callers always get "30104".
        return Integer.toString(30104);
    }

    public static Logger getLogger() {
        return coreLogger;
    }

    public static Logger getPerformanceLogger() {
        return performanceLogger;
    }

    public static AnalyticsTracker getTracker() {
        // Resolves the tracker from the stored context and settings at each call; before init both
        // arguments are null.
        return AnalyticsTracker.getInstance(appContext, trackerSetting);
    }

    public static void init(
            Context appContext,
            boolean shouldEnableConsoleLog,
            boolean shouldEnableFileLog,
            boolean shouldEnableCoreConsoleLog,
            boolean shouldEnableCoreFileLog,
            boolean shouldEnablePerformanceConsoleLog,
            boolean shouldEnablePerformanceFileLog,
            int logLevel,
            long locationUpdateTimeout,
            int numberOfRetries,
            TrackerSetting trackerSetting
    ) {
        initialized = true;
        // The logging factory must be started first, because the two logger lookups below ask it
        // for loggers by module name.
        AndroidLoggerFactory.initModule(
                shouldEnableConsoleLog,
                shouldEnableFileLog,
                shouldEnableCoreConsoleLog,
                shouldEnableCoreFileLog,
                shouldEnablePerformanceConsoleLog,
                shouldEnablePerformanceFileLog,
                logLevel,
                appContext
        );
        // Both loggers are keyed by the same module name, so log output from this module can be
        // told apart from other modules.
        coreLogger = AndroidLoggerFactory.getCoreLogger(AndroidUtilConstant.ANDROID_UTIL_MODULE_NAME);
        performanceLogger = AndroidLoggerFactory.getPerformanceLogger(AndroidUtilConstant.ANDROID_UTIL_MODULE_NAME);
        AndroidUtilAPI.appContext = appContext;
        AndroidUtilAPI.trackerSetting = trackerSetting;
        // Starts location last, passing the timeout and retry count through unchanged.
        LocationServiceHandler.initModule(appContext, locationUpdateTimeout, numberOfRetries);
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * Stores the value as given, with no check; null is accepted and later returned by the getter.
     */
    public static void setCheckDigitScriptVersion(String checkDigitScriptVersion) {
        AndroidUtilAPI.checkDigitScriptVersion = checkDigitScriptVersion;
    }

}
