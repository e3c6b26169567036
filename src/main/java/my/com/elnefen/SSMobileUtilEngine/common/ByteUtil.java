package my.com.elnefen.SSMobileUtilEngine.common;

public final class ByteUtil
{
    private ByteUtil()
    {
    }

    /**
     * XOR of two byte arrays of the same length. Returns null when either is null or the
     * lengths differ.
     */
    public static byte[] getXORBytes(byte[] data1, byte[] data2)
    {
        if (data1 == null || data2 == null || data1.length != data2.length)
        {
            return null;
        }
        byte[] result = new byte[data1.length];
        for (int i = 0; i < data1.length; i++)
        {
            result[i] = (byte) (data1[i] ^ data2[i]);
        }
        return result;
    }
}
