/*
 * Checked exception; the cause parameter is typed Exception, so an Error cannot be wrapped through
 * it.
 */
package garnovio.error;

public class PaymentException extends Exception {

    public PaymentException() {
        super();
    }

    public PaymentException(String informativeText, Exception cause) {
        super(informativeText, cause);
    }
}
