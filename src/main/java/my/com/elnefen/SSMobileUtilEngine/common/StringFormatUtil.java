package my.com.elnefen.SSMobileUtilEngine.common;

public final class StringFormatUtil
{
    private StringFormatUtil()
    {
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmptyString(String value)
    {
        return value == null || value.trim().length() == 0;
    }
}
