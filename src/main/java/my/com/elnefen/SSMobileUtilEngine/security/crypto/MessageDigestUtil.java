package my.com.elnefen.SSMobileUtilEngine.security.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigestUtil
{
    private MessageDigestUtil()
    {
    }

    /**
     * Digest of data with the named algorithm ("MD5", "SHA-1", "SHA-256" ...). Null data gives
     * null; an unknown algorithm throws IllegalArgumentException.
     */
    public static byte[] digest(String algorithm, byte[] data)
    {
        if (data == null)
        {
            return null;
        }
        try
        {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            return md.digest(data);
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new IllegalArgumentException(ex);
        }
    }
}
