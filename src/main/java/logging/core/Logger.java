/*
 * Forwards every call to Timber unchanged. log and debug go to the debug level and error goes to
 * the error level. logError and logException are both plain aliases for error(Throwable), so all
 * three behave the same.
 */
package logging.core;

import timber.log.Timber;

/**
 * Static logging facade over Timber: debug messages go to Timber.d, errors to Timber.e.
 */
public class Logger {

    public static void log(String message) {
        Timber.d(message);
    }

    public static void log(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void log(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void debug(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void error(String format, Object... args) {
        Timber.e(format, args);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void logError(Throwable throwable) {
        error(throwable);
    }

    public static void logException(Throwable throwable) {
        error(throwable);
    }
}
