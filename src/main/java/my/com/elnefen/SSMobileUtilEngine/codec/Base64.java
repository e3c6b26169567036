/*
 * encodeToString maps each full three-byte group to four ALPHABET characters and pads a one- or
 * two-byte tail with "="; decode reverses this through INDEX, built once in the static block,
 * adding six bits per character and writing a byte whenever eight are ready.
 */
package my.com.elnefen.SSMobileUtilEngine.codec;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks). decode ignores whitespace and
 * returns null for null input.
 */
public final class Base64
{
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Six-bit value of each ASCII character, or -1 for one outside the alphabet.
     */
    private static final int[] INDEX = new int[128];

    static
    {
        java.util.Arrays.fill(INDEX, -1);
        for (int i = 0; i < ALPHABET.length; i++)
        {
            INDEX[ALPHABET[i]] = i;
        }
        // URL-safe letters are accepted too
        INDEX['-'] = 62;
        INDEX['_'] = 63;
    }

    private Base64()
    {
    }

    public static String encodeToString(byte[] data)
    {
        if (data == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(((data.length + 2) / 3) * 4);
        int i = 0;
        // Only whole three-byte groups run here; five bytes give one group and a tail of two.
        while (i + 2 < data.length)
        {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63])
              .append(ALPHABET[(n >> 6) & 63]).append(ALPHABET[n & 63]);
            i += 3;
        }
        int rest = data.length - i;
        // For the single byte 0x4D the top six bits give 19 ('T') and the low two bits shifted up
        // give 16 ('Q'), so the result is "TQ==".
        if (rest == 1)
        {
            int n = (data[i] & 0xff) << 16;
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]).append("==");
        }
        else if (rest == 2)
        {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63])
              .append(ALPHABET[(n >> 6) & 63]).append('=');
        }
        return sb.toString();
    }

    public static byte[] decode(String data)
    {
        if (data == null)
        {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(data.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < data.length(); i++)
        {
            char c = data.charAt(i);
            // Padding ends the input; nothing after the first "=" is read.
            if (c == '=')
            {
                break;
            }
            if (Character.isWhitespace(c))
            {
                continue;
            }
            // Characters above 127 would fall outside INDEX, so they count as invalid.
            int v = (c < 128) ? INDEX[c] : -1;
            if (v < 0)
            {
                throw new IllegalArgumentException("Invalid Base64 character: " + c);
            }
            buffer = (buffer << 6) | v;
            bits += 6;
            if (bits >= 8)
            {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        // Fewer than eight leftover bits are dropped.
        return out.toByteArray();
    }
}
