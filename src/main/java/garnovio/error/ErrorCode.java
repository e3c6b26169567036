/*
 * Holds an error-domain string, string error codes and two base addresses as public constants;
 * nothing here computes or maps a code, so each value matters only where other code reads it.
 */
package garnovio.error;

public class ErrorCode {
    // ErrorDomain
    public static final String ERROR_DOMAIN = "SSMobileGarnoVioErrorDomain";

    /**
     * Codes are Strings, not ints, so compare them with equals; CODE_9000 equals the text "9000",
     * but an int 9000 never matches it.
     */
    public static final String CODE_10000 = "10000";
    public static final String CODE_9000 = "9000";
    public static final String CODE_9001 = "9001";
    public static final String CODE_9002 = "9002";
    public static final String CODE_9003 = "9003";
    public static final String CODE_9004 = "9004";
    public static final String CODE_9005 = "9005";
    public static final String CODE_9006 = "9006";
    public static final String CODE_404 = "404";

    public static final String CODE_9200 = "9200";
    public static final String CODE_9201 = "9201";
    public static final String CODE_9202 = "9202";

    public static final String CODE_9300 = "9300";

    public static final String CODE_9301 = "9301";
    public static final String CODE_9302 = "9302";
    public static final String CODE_9990 = "9990";
    public static final String CODE_9994 = "9994";
    public static final String CODE_9996 = "9996";

    public static final String CODE_8001 = "8001";
    public static final String CODE_8002 = "8002";
    public static final String CODE_8003 = "8003";
    public static final String CODE_8004 = "8004";
    public static final String CODE_8005 = "8005";

    /**
     * These two are not error codes but base addresses kept in this class, one named for a test
     * environment; each caller chooses which constant to read.
     */
    public final static String BASE_URL_TEST = "https://app-test.bank.example";
    public final static String BASE_URL = "https://app.bank.example";
}
