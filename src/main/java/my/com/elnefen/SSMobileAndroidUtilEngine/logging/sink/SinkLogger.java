/*
 * Implements Logger by checking each call against a numeric level and passing surviving messages
 * to a Logcat sink, a file sink or both. Message formatting and sink writes run on a background
 * thread through SharedHandler, after the calling thread's id has been captured for the tag.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.logging.sink;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.SharedHandler;
import my.com.elnefen.SSMobileUtilEngine.logging.Logger;

public class SinkLogger implements Logger {
    /**
     * Higher numbers are more verbose; a call passes when the logger's level is at least the
     * call's, e.g. level 3 passes info, warning and error.
     */
    final static int LEVEL_VERBOSE = 5;
    final static int LEVEL_DEBUG = 4;
    final static int LEVEL_INFO = 3;
    final static int LEVEL_WARNING = 2;
    final static int LEVEL_ERROR = 1;

    /**
     * Keys handed to the sinks; LogcatSink switches on these values.
     */
    final static String ERROR_KEY = "e";
    final static String WARNING_KEY = "w";
    final static String INFO_KEY = "i";
    final static String DEBUG_KEY = "d";
    final static String VERBOSE_KEY = "v";

    private final String tag;
    private final int level;
    private final List<LogSink> sinks;

    @Override
    public void error(final String message, final Object... args) {
        if (this.isErrorEnabled()) {
            this.logMessage(ERROR_KEY, message, args);
        }
    }

    /**
     * Unlike the other logging methods, this passes the throwable through to the sinks.
     */
    @Override
    public void error(Throwable throwable, String message, Object... args) {
        if (isErrorEnabled()) {
            emitToSinks(ERROR_KEY, throwable, message, args);
        }
    }

    /**
     * At least one sink is required, else IllegalStateException; sinks are added Logcat first,
     * then file, and every message visits them in that order.
     */
    public SinkLogger(int logLevel, String tag, boolean writeLogcat, boolean writeFile, Context context) {
        this.tag = tag;
        this.level = logLevel;
        this.sinks = new ArrayList<>();

        if (!writeLogcat && !writeFile) {
            throw new IllegalStateException();
        }

        if (writeLogcat) {
            sinks.add(LogcatSink.getInstance());
        }
        if (writeFile) {
            sinks.add(FileSink.getInstance(context));
        }
    }

    private void logMessage(final String level, final String message, final Object... args) {
        emitToSinks(level, null, message, args);
    }

    private void emitToSinks(final String level, final Throwable throwable, final String message, final Object... args) {
        // The ids are read on the calling thread before the hand-off, so the tag names the thread
        // that logged.
        final int tid = android.os.Process.myTid();
        final int pid = android.os.Process.myPid();

        SharedHandler.runBgThread(new Runnable() {
            @Override
            public void run() {
                String msg;

                //Reformat the string
                try {
                    // Args are formatted on the background thread, so they are read after the call
                    // returns; a bad format string yields a replacement message instead of an
                    // exception.
                    if (args != null && args.length > 0) {
                        msg = String.format(message, args);
                    } else {
                        msg = message;
                    }
                } catch (Exception e) {
                    msg = "Failed to log message :: " + e.getMessage();
                }

                for (LogSink sink : sinks) {
                    final String owner;
                    // On Android the main thread's tid equals the pid, so main-thread entries keep
                    // the bare tag and others get "[tid] tag", e.g. "[4321] App".
                    if (pid == tid) {
                        owner = tag;
                    } else {
                        owner = "[" + tid + "] " + tag;
                    }
                    sink.write(level, owner, msg, throwable);
                }
            }
        });
    }

    @Override
    public void debug(String message, final Object... args) {
        if (isDebugEnabled()) {
            logMessage(DEBUG_KEY, message, args);
        }
    }

    @Override
    public void info(String message, final Object... args) {
        if (isInfoEnabled()) {
            logMessage(INFO_KEY, message, args);
        }
    }

    @Override
    public boolean isDebugEnabled() {
        return (this.level >= LEVEL_DEBUG);
    }

    @Override
    public boolean isErrorEnabled() {
        return (this.level >= LEVEL_ERROR);
    }

    @Override
    public boolean isInfoEnabled() {
        return (this.level >= LEVEL_INFO);
    }

    @Override
    public boolean isVerboseEnabled() {
        return (this.level >= LEVEL_VERBOSE);
    }

    @Override
    public boolean isWarningEnabled() {
        return (this.level >= LEVEL_WARNING);
    }

    @Override
    public void verbose(String message, final Object... args) {
        if (isVerboseEnabled()) {
            logMessage(VERBOSE_KEY, message, args);
        }
    }

    @Override
    public void warning(String message, final Object... args) {
        if (isWarningEnabled()) {
            logMessage(WARNING_KEY, message, args);
        }
    }
}
