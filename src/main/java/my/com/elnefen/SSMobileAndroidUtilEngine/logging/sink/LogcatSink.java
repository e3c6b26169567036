/*
 * Writes each entry to Logcat at the android.util.Log level matching its key, splitting long text
 * into slices of at most 4000 characters that each go out as a separate call.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.logging.sink;

import android.util.Log;

class LogcatSink implements LogSink {

    /**
     * The lazy holder builds one shared instance on first call.
     */
    public static LogcatSink getInstance() {
        return LogcatSink.LoggerHolder.INSTANCE;
    }

    private static final class LoggerHolder {
        private static final LogcatSink INSTANCE = new LogcatSink();
    }

    @Override
    public void write(String level, String owner, String text, Throwable throwable) {
        // Example: 9000 characters print as 0-4000, 4000-8000 and 8000-9000, the last clamping
        // endPos and clearing toWrite; at exactly 8000 the loop ends through the startPos check
        // instead.
        if (text != null && !text.isEmpty()) {
            // Write the text in slices of at most 4000 characters.
            boolean toWrite = true;
            int startPos = 0;
            do {
                int endPos = startPos + 4000;

                if (startPos >= text.length()) {
                    break;
                } else if (endPos > text.length()) {
                    endPos = text.length();
                    toWrite = false;
                }

                String line = text.substring(startPos, endPos);
                // A level matching no key prints nothing; the throwable is attached only at error
                // level, and to every slice.
                switch (level) {
                    case SinkLogger.ERROR_KEY:
                        if (throwable != null) {
                            Log.e(owner, line, throwable);
                        } else {
                            Log.e(owner, line);
                        }
                        break;
                    case SinkLogger.WARNING_KEY:
                        Log.w(owner, line);
                        break;
                    case SinkLogger.INFO_KEY:
                        Log.i(owner, line);
                        break;
                    case SinkLogger.DEBUG_KEY:
                        Log.d(owner, line);
                        break;
                    case SinkLogger.VERBOSE_KEY:
                        Log.v(owner, line);
                        break;
                }
                startPos = endPos;
            } while (toWrite);
        } else {
            // Null or empty text skips slicing and is passed to Log unchanged.
            switch (level) {
                case SinkLogger.ERROR_KEY:
                    if (throwable != null) {
                        Log.e(owner, text, throwable);
                    } else {
                        Log.e(owner, text);
                    }

                    break;
                case SinkLogger.WARNING_KEY:
                    Log.w(owner, text);
                    break;
                case SinkLogger.INFO_KEY:
                    Log.i(owner, text);
                    break;
                case SinkLogger.DEBUG_KEY:
                    Log.d(owner, text);
                    break;
                case SinkLogger.VERBOSE_KEY:
                    Log.v(owner, text);
                    break;
            }
        }
    }
}
