/*
 * Holds shared constants for this package: the provider name the AES and 3DES ciphers try first,
 * two hex strings matching those AesCrypto.getDefaultSecret XORs, and the default IV.
 */
package my.com.elnefen.SSMobileUtilEngine.security.crypto;

import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;

/**
 * Crypto 常量.
 */
final class CryptoConstants {
    /** 加密库标记 */ 
    static final String providerName = "BC";
    public static final String keyHexPrimary="5041634d716b6850376976316f3942785230355a6e4438375836385a673977306976316f3942785230355a6e";
	public static final String keyHexSecondary="130c577a3d0a1e006f3d38783f43252b1562636d391c490461465410577f13592603491a7d2111195c1a2953";
    /** 默认初始向量 */
    static final byte[] secretBytes = HexUtil.decode("736F667473706163657061796D656E74");
}
