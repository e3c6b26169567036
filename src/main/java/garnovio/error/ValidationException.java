/*
 * Checked exception; callers either throw it bare or wrap another Exception with a message.
 */
package garnovio.error;

public class ValidationException extends Exception {

    public ValidationException() {
        super();
    }

    public ValidationException(String informativeText, Exception cause) {
        super(informativeText, cause);
    }
}
