/*
 * Common write contract that SinkLogger calls on each configured output.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.logging.sink;

import androidx.annotation.Nullable;

interface LogSink {
    void write(String level, String owner, String text, @Nullable Throwable throwable);
}
