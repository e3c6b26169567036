/*
 * Checked exception with a no-argument constructor and a message-plus-cause constructor.
 */
package garnovio.error;

public class ServiceException extends Exception {

    public ServiceException() {
        super();
    }

    public ServiceException(String informativeText, Exception cause) {
        super(informativeText, cause);
    }
}
