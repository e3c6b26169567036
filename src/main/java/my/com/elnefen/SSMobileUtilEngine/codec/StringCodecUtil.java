/*
 * Both methods go through one shared UTF-8 Charset, so text and bytes are converted the same way
 * in both directions.
 */
package my.com.elnefen.SSMobileUtilEngine.codec;

import java.nio.charset.Charset;

/**
 * UTF-8 conversion between text and bytes. Null in gives null out.
 */
public final class StringCodecUtil
{
    /**
     * Looked up once when the class loads rather than on every call.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private StringCodecUtil()
    {
    }

    public static byte[] encodeUTF8(String data)
    {
        if (data == null)
        {
            return null;
        }
        return data.getBytes(UTF8);
    }

    public static String decodeUTF8(byte[] data)
    {
        if (data == null)
        {
            return null;
        }
        return new String(data, UTF8);
    }
}
