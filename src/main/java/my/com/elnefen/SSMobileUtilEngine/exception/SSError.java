/*
 * Carries an engine error as a checked exception. The constructor fixes the domain, type, code,
 * inner text and cause, and passes the message and cause on to Exception. Title and message stay
 * settable, so a caller can reword what is shown.
 */
package my.com.elnefen.SSMobileUtilEngine.exception;

/**
 * Error of the SSMobile engines: a domain (who raised it), a type, a code and the texts to show.
 */
public class SSError extends Exception
{
    private final String domain;
    private final SSErrorType type;
    private final String code;
    private String title;
    private String message;
    private final String innerMessage;
    private final Throwable innerException;

    public SSError(String domain, SSErrorType type, String code, String title, String message,
                   String innerMessage, Throwable innerException)
    {
        // The message handed to Exception is its own copy; getMessage is overridden to return the
        // field instead, so setMessage changes what getMessage and toString report.
        super(message, innerException);
        this.domain = domain;
        this.type = type;
        this.code = code;
        this.title = title;
        this.message = message;
        this.innerMessage = innerMessage;
        this.innerException = innerException;
    }

    public String getDomain()
    {
        return domain;
    }

    public SSErrorType getType()
    {
        return type;
    }

    public String getCode()
    {
        return code;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getInnerMessage()
    {
        return innerMessage;
    }

    public Throwable getInnerException()
    {
        return innerException;
    }

    @Override
    public String toString()
    {
        // A null message leaves the text after the bracket empty, e.g. domain "Net", type
        // SSErrorTypeApplication and code "E1" give "SSError[Net/SSErrorTypeApplication/E1] ".
        return "SSError[" + domain + "/" + type + "/" + code + "] " + (message != null ? message : "");
    }
}
