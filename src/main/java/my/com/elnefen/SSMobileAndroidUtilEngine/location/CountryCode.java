/*
 * Named integer codes for a fixed set of countries, held as compile-time constants with no state
 * or behaviour.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.location;

public final class CountryCode {

    public static final int
        MALAYSIA     = 458,
        TAIWAN       = 158,
        INDIA        = 356,
        SINGAPORE    = 702,
        VIETNAM      = 704,
        INDONESIA    = 360,
        JAPAN        = 392,
        PHILIPPINES  = 608;
}
