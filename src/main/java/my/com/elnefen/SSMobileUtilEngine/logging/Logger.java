package my.com.elnefen.SSMobileUtilEngine.logging;

/**
 * Logger of the SSMobile engines. Messages are String.format patterns filled with args.
 */
public interface Logger
{
    void error(String message, Object... args);

    void error(Throwable throwable, String message, Object... args);

    void warning(String message, Object... args);

    void info(String message, Object... args);

    void debug(String message, Object... args);

    void verbose(String message, Object... args);

    boolean isErrorEnabled();

    boolean isWarningEnabled();

    boolean isInfoEnabled();

    boolean isDebugEnabled();

    boolean isVerboseEnabled();
}
