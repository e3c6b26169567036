/*
 * Hands out Logger instances for three categories (normal, core, performance), configured by
 * static state that initModule sets. Each category has an enabled flag and a persisted flag, both
 * passed to SinkLogger, and the overloads taking a Class use its simple name as the tag. Until
 * initModule runs, every flag is false, so every request returns the shared discard logger. Flags
 * are read when a logger is requested, so loggers obtained before a later initModule were built
 * with the flags in effect at that earlier call.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.logging;

import android.content.Context;

import androidx.annotation.Nullable;

import java.security.InvalidParameterException;

import my.com.elnefen.SSMobileAndroidUtilEngine.logging.sink.SinkLogger;
import my.com.elnefen.SSMobileUtilEngine.logging.DiscardLogger;
import my.com.elnefen.SSMobileUtilEngine.logging.Logger;

public class AndroidLoggerFactory {
    private static Context context;
    private static boolean normalLogEnabled;
    private static boolean normalLogPersisted;
    private static boolean coreLogEnabled;
    private static boolean coreLogPersisted;
    private static boolean performanceLogEnabled;
    private static boolean performanceLogPersisted;
    /**
     * Passed unchanged to every SinkLogger; it stays 0 until initModule sets it.
     */
    private static int logLevel;
    /**
     * One instance shared by every disabled category and by the default branch.
     */
    private static DiscardLogger discardLogger = new DiscardLogger();

    /**
     * Tags by simple name, so classes with the same simple name in different packages log under
     * the same tag.
     */
    public static Logger getCoreLogger(Class className){
        return getLogger(className.getSimpleName(), AndroidLoggerType.CoreLogger);
    }

    public static Logger getLogger(Class className) {
        return getLogger(className.getSimpleName(), AndroidLoggerType.NormalLogger);
    }

    public static Logger getPerformanceLogger(Class className) {
        return getLogger(className.getSimpleName(), AndroidLoggerType.PerformanceLogger);
    }

    public static Logger getCoreLogger(String className){
        return getLogger(className, AndroidLoggerType.CoreLogger);
    }

    public static Logger getLogger(String className) {
        return getLogger(className, AndroidLoggerType.NormalLogger);
    }

    public static Logger getPerformanceLogger(String className) {
        return getLogger(className, AndroidLoggerType.PerformanceLogger);
    }

    /**
     * For each type, the shared discard logger is returned when both enabled and persisted are
     * false. Otherwise a new SinkLogger is built on each call, or null when the type is persisted
     * and no context is set (a state initModule throws on). Callers must handle null.
     */
    public static Logger getLogger(String className, AndroidLoggerType type){
        // Example: normal enabled true, persisted false, no context gives a SinkLogger built with
        // a null context; with persisted true and no context the result is null.
        Logger logger;
        switch (type) {
            case NormalLogger:
                if (!normalLogEnabled && !normalLogPersisted) {
                    logger = discardLogger;
                } else {
                    // Only the file sink needs the context, so a logcat-only logger is built
                    // without one.
                    if (context == null && normalLogPersisted) {
                        logger = null;
                    } else {
                        logger = new SinkLogger(logLevel, className, normalLogEnabled, normalLogPersisted, context);
                    }
                }
                break;
            case PerformanceLogger:
                if (!performanceLogEnabled && !performanceLogPersisted) {
                    logger = discardLogger;
                } else {
                    if (context == null && performanceLogPersisted) {
                        logger = null;
                    } else {
                        logger = new SinkLogger(logLevel, className, performanceLogEnabled, performanceLogPersisted, context);
                    }
                }
                break;
            case CoreLogger:
                if (!coreLogEnabled && !coreLogPersisted) {
                    logger = discardLogger;
                } else {
                    if (context == null && coreLogPersisted) {
                        logger = null;
                    } else {
                        logger = new SinkLogger(logLevel, className, coreLogEnabled, coreLogPersisted, context);
                    }
                }
                break;
            // Any type outside the three cases above gets the discard logger.
            default:
                logger = discardLogger;
        }

        return logger;
    }

    public static void initModule(boolean normalLogEnabled, boolean normalLogPersisted,
                                  boolean coreLogEnabled, boolean coreLogPersisted,
                                  boolean performanceLogEnabled, boolean performanceLogPersisted,
                                  int logLevel, @Nullable Context context){

        // All fields are stored before the check below, so when it throws, the new flags and the
        // null context are already in place and later requests for persisted categories return
        // null.
        AndroidLoggerFactory.normalLogEnabled = normalLogEnabled;
        AndroidLoggerFactory.normalLogPersisted = normalLogPersisted;
        AndroidLoggerFactory.coreLogEnabled = coreLogEnabled;
        AndroidLoggerFactory.coreLogPersisted = coreLogPersisted;
        AndroidLoggerFactory.performanceLogEnabled = performanceLogEnabled;
        AndroidLoggerFactory.performanceLogPersisted = performanceLogPersisted;
        AndroidLoggerFactory.logLevel = logLevel;
        AndroidLoggerFactory.context = context;
        // A context is required as soon as any one category is persisted; with none persisted a
        // null context is accepted.
        if (coreLogPersisted || normalLogPersisted || performanceLogPersisted) {
            if (context == null) {
                throw new InvalidParameterException();
            }
        }
    }
}
