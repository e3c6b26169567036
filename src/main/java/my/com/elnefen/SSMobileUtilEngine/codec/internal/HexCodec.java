/*
 * Converts between bytes, ints, text and hexadecimal using static methods with no shared state.
 * Byte-array encoding funnels into encode(data, offset, length, withSpaces), whose lower-case
 * two-digit output the encodeToString variants turn into ASCII strings; decode(byte[]) reads its
 * input as ASCII and reuses decode(String). toInt, fromInt, fromString and fromHexString work
 * value by value and do not use that array path.
 */
package my.com.elnefen.SSMobileUtilEngine.codec.internal;

import java.nio.charset.StandardCharsets;

public final class HexCodec
{
    // ============================================== //
    // = STATIC CONSTRUCTION                        = //
    // ============================================== //
    private HexCodec ()
    {
        // No instantiation
    }

    public static final int toInt (byte byte1, byte byte2)
    {
        // Formatter prints a negative byte as its unsigned value, so toInt((byte) 0x01, (byte)
        // 0xFF) builds "01ff" and returns 511, not a negative number.
        String hexString = String.format("%02x%02x", byte1, byte2);
        return Integer.parseInt(hexString, 16);
    }
    
    public static final int toInt (String value)
    {
        if (value == null )
            return 0;
        
        if (value.length() > 2)
            throw new NumberFormatException();
        
        // The "00" prefix makes an empty string parse as 0 instead of throwing; "ff" becomes
        // "00ff" = 255, and non-hex digits still throw NumberFormatException.
        value = "00" + value;
        return Integer.parseInt(value, 16);
    }
    
    public static final String fromString (String data)
    {
        StringBuffer strBuffer = new StringBuffer();
        if (data != null) {
            char[] chars = data.toCharArray();
            for (int i=0; i<chars.length; i++) {
                // Digits are not zero-padded: 'A' (65) gives "41", while a char above 0xFF gives
                // three or four digits, so the output length per char varies.
                strBuffer.append(Integer.toHexString(chars[i]));
            }
        }
        return strBuffer.toString();
    }
    
    public static final boolean isHexString (String data)
    {
        // At least one digit is needed, so an empty string gives false; a null argument throws
        // NullPointerException from matches.
        return data.matches("^[0-9A-Fa-f]+$");
    }
    
    public static final String fromHexString (String value)
    {
        StringBuilder output = new StringBuilder();
        
        if ( value != null ) {
            int index = 0;
            int indexEnd = 0;
            // Reads two digits per step; this bound skips a lone trailing digit, e.g. "414" yields
            // "A", and null yields an empty string.
            while( index < value.length() - 1) {
                indexEnd = index+2;
                String sub = value.substring(index, indexEnd);
                int hex = Integer.parseInt(sub, 16);
                output.append((char) hex);
                index = indexEnd;
            }
        }
        
        return output.toString();
    }
    
    public static final String fromInt (int value)
    {
        if ( value < 0 || value > 255 )
            throw new IllegalArgumentException();
        
        // OR-ing with 0x100 forces three digits so that dropping the first keeps a leading zero:
        // 10 gives "10a" and then "0A".
        String hex = Integer.toHexString( 0x100 | value);
        return hex.substring(1).toUpperCase();
    }

	public static String encodeToString(byte[] data) {
		if (data == null) {
			return null;
		}
		// Checking for null first returns null before encode reads data.length.
		return new String(encode(data), StandardCharsets.US_ASCII);
	}

	public static byte[] decode(byte[] data) throws NumberFormatException {
		if (data == null) {
			return null;
		}
		return decode(new String(data, StandardCharsets.US_ASCII));
	}

	public static byte[] decode(String hexString) throws NumberFormatException {
		// Null or empty input returns null rather than an empty array.
		if ((hexString == null) || (hexString.length() <= 0)) {
			return null;
		}
		String hex = hexString.replace(" ", "");
		// Odd lengths are padded at the front: "abc" becomes "0abc" and decodes to 0x0A, 0xBC; any
		// non-hex pair throws NumberFormatException.
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		int i = hex.length() / 2;
		byte[] result = new byte[i];
		for (int j = 0; j < i; j++) {
			result[j] = ((byte) Integer.parseInt(hex.substring(j * 2, 2 + j * 2), 16));
		}
		return result;
	}

	public static byte[] encode(byte[] data) {
		return encode(data, 0, data.length, false);
	}

	public static String encodeToString(byte[] data, int offset, int length, boolean withSpaces) {
		if (data == null) {
			return null;
		}
		return new String(encode(data, offset, length, withSpaces), StandardCharsets.US_ASCII);
	}

	public static byte[] encode(byte[] data, boolean withSpaces) {
		return encode(data, 0, data.length, withSpaces);
	}

	public static String encodeToString(byte[] data, boolean withSpaces) {
		if (data == null) {
			return null;
		}
		return new String(encode(data, withSpaces), StandardCharsets.US_ASCII);
	}

	public static byte[] encode(byte[] data, int offset, int length, boolean withSpaces) {
		StringBuilder builder = null;
		// Null or zero-length data returns null here, even when length is 0.
		if ((data == null) || (data.length <= 0)) {
			return null;
		}
		// A range that runs past the array end fails here, before any output is built.
		if (offset + length > data.length) {
			throw new IndexOutOfBoundsException();
		}
		builder = new StringBuilder();
		int i = 0;
		while (i < length) {
			// Each byte becomes two lower-case digits, negatives as unsigned, e.g. -1 gives "ff".
			builder.append(String.format("%02x", new Object[] { Byte.valueOf(data[(i + offset)]) }));
			// The space follows every byte including the last, so {0x0A, 0xFF} gives "0a ff ".
			if (withSpaces) {
				builder.append(" ");
			}
			i++;
		}
		return builder == null ? null : builder.toString().getBytes();
	}

	public static byte[] encode(byte[] data, int offset, int length) {
		return encode(data, offset, length, false);
	}
}
