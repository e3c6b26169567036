/*
 * Static facade over HexCodec: each method forwards its arguments unchanged and returns HexCodec's
 * result, so the null, range and format rules are the codec's. It covers byte-pair and
 * short-string conversion to int, one-byte int to hex, text to hex and back, and byte-array hex
 * encoding and decoding as a String or as ASCII bytes.
 */
package my.com.elnefen.SSMobileUtilEngine.codec;

import my.com.elnefen.SSMobileUtilEngine.codec.internal.HexCodec;

public final class HexUtil 
{
    /**
     * high supplies the upper two hex digits: toInt(0x01, (byte) 0xFF) gives 0x01FF = 511.
     */
    public static final int toInt (byte high, byte low)
    {
        return HexCodec.toInt(high, low);
    }
    
    public static final int toInt (String value)
    {
        return HexCodec.toInt(value);
    }
    
    public static final String fromString (String data)
    {
        return HexCodec.fromString(data);
    }
    
    public static final boolean isHexString (String data)
    {
        return HexCodec.isHexString(data);
    }
    
    public static final String fromHexString (String data)
    {
        return HexCodec.fromHexString(data);
    }
    
    /**
     * Accepts only 0 to 255 and always returns two upper-case digits, e.g. 10 gives "0A".
     */
    public static final String fromInt (int value)
    {
        return HexCodec.fromInt(value);
    }

	/**
	 * withSpaces puts a space after every byte, including the last.
	 */
	public static String encodeToString(byte[] data, int offset, int length, boolean withSpaces) {
		return HexCodec.encodeToString(data, offset, length, withSpaces);
	}

	public static String encodeToString(byte[] data, boolean withSpaces) {
		return HexCodec.encodeToString(data, withSpaces);
	}

	public static String encodeToString(byte[] data) {
		return HexCodec.encodeToString(data);
	}

	public static byte[] encode(byte[] data, int offset, int length, boolean withSpaces) {
		return HexCodec.encode(data, offset, length, withSpaces);
	}

	public static byte[] encode(byte[] data, boolean withSpaces) {
		return HexCodec.encode(data, withSpaces);
	}

	public static byte[] encode(byte[] data, int offset, int length) {
		return HexCodec.encode(data, offset, length);
	}

	public static byte[] encode(byte[] data) {
		return HexCodec.encode(data);
	}
	
	/**
	 * Spaces are removed and an odd-length string gets a leading 0, so for non-empty x,
	 * decode(encodeToString(x, true)) gives back x.
	 */
	public static byte[] decode(String hexString) throws NumberFormatException {
		return HexCodec.decode(hexString);
	}

	public static byte[] decode(byte[] data) throws NumberFormatException {
		return HexCodec.decode(data);
	}
}
