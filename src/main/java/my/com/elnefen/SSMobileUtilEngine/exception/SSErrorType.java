package my.com.elnefen.SSMobileUtilEngine.exception;

public enum SSErrorType
{
    /** Raised by the library or the device (configuration, permission, network ...) */
    SSErrorTypeApplication,
    /** Raised by a business rule; informative, the flow may go on */
    SSErrorTypeBusiness
}
