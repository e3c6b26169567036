/*
 * Implements Logger by doing nothing: each log call returns at once and each level check returns
 * false, so callers that test a level first skip building their message.
 */
package my.com.elnefen.SSMobileUtilEngine.logging;

/**
 * Logger that writes nothing; every level reports disabled.
 */
public class DiscardLogger implements Logger
{
    /**
     * All arguments, including the throwable in the overload, are ignored, and no pattern is
     * formatted.
     */
    @Override
    public void error(String message, Object... args)
    {
    }

    @Override
    public void error(Throwable throwable, String message, Object... args)
    {
    }

    @Override
    public void warning(String message, Object... args)
    {
    }

    @Override
    public void info(String message, Object... args)
    {
    }

    @Override
    public void debug(String message, Object... args)
    {
    }

    @Override
    public void verbose(String message, Object... args)
    {
    }

    /**
     * False at every level keeps guarded logging code from running at all.
     */
    @Override
    public boolean isErrorEnabled()
    {
        return false;
    }

    @Override
    public boolean isWarningEnabled()
    {
        return false;
    }

    @Override
    public boolean isInfoEnabled()
    {
        return false;
    }

    @Override
    public boolean isDebugEnabled()
    {
        return false;
    }

    @Override
    public boolean isVerboseEnabled()
    {
        return false;
    }
}
