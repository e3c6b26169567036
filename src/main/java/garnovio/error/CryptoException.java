/*
 * Checked exception whose second constructor pairs a message with an Exception cause.
 */
package garnovio.error;

public class CryptoException extends Exception {
    public CryptoException() {
        super();
    }

    public CryptoException(String informativeText, Exception cause) {
        super(informativeText, cause);
    }
}
