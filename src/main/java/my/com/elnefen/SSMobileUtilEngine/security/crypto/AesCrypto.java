/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. All four encrypt/decrypt
 * overloads funnel into the private crypt method, and the two-argument pair takes its IV from
 * CryptoConstants.secretBytes. The key generation overloads chain down to generateKey(int,
 * SecureRandom), using 256 bits and a new SecureRandom where these are not given. xorHexStrings
 * joins two hex strings by XOR and backs getDefaultSecret.
 */
package my.com.elnefen.SSMobileUtilEngine.security.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import my.com.elnefen.SSMobileUtilEngine.codec.Base64;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.common.ByteUtil;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;

/**
 * AES 算法
 */
public final class AesCrypto{
    /** 对称加密算法名 */
    private static final String algorithm = "AES";
    /** 加密转换 */
    private static final String transformation = "AES/CBC/PKCS5Padding";

    /**
     * 将 s1 和 s2 按十六进制解码后异或，结果作为字符串返回
     * @param s1
     * @param s2
     * @return 任一参数为 null 时返回空字符串
     */
    public final static String xorHexStrings(String s1, String s2) {
        // A null input gives an empty string, not null.
        if (s1 == null || s2 == null) {
            return "";
        }
        // Hex-decodes both strings, XORs the bytes through ByteUtil and reads the result in the
        // platform default charset.
        return new String(ByteUtil.getXORBytes(HexUtil.decode(s1), HexUtil.decode(s2)));
    }

    /**
     *
     * @param encipher true 为加密；false 为解密
     * @param key
     * @param iv
     * @param message
     * @return 失败时返回 null
     */
    private static byte[] crypt(boolean encipher, byte[] key, byte[] iv, byte[] message) {
        if (message == null) {
            return null;
        }
        
        byte[] result = null;
        
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = null;
            try {
                // Tries the provider named by CryptoConstants.providerName first, and falls back
                // to the platform's choice when that provider isn't registered.
                cipher = Cipher.getInstance(transformation, CryptoConstants.providerName);
            } catch (NoSuchProviderException e) {
            	cipher = Cipher.getInstance(transformation);
            }
            cipher.init(encipher ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivSpec);
            result = cipher.doFinal(message);
        } 
        catch (Exception ex) {
            result = null;
        }
        return result;
    }

    /***
     * 生成秘钥；默认长度为256
     * @return
     */
    public final static byte[] generateKey() {
        return generateKey(256);
    }

    /**
     * 使用默认初始向量加密
     * @param key
     * @param message
     * @return
     */
    public final static byte[] encrypt(byte[] key, byte[] message) {
        // Decrypt such output only with decrypt(key, message) or with the same IV, since CBC needs
        // the IV it encrypted with.
        return encrypt(key, CryptoConstants.secretBytes, message);
    }

    /**
     * 使用默认初始向量解密
     * @param key
     * @param message
     * @return
     */
    public final static byte[] decrypt(byte[] key, byte[] message) {
        return decrypt(key, CryptoConstants.secretBytes, message);
    }

    /**
     * 根据初始向量 iv 加密
     * @param key
     * @param iv
     * @param message
     * @return
     */
    public final static byte [] encrypt(byte[] key, byte[] iv, byte [] message) {
        return crypt(true, key, iv, message);
    }

    /**
     * 根据初始向量 iv 解密
     * @param key
     * @param iv
     * @param message
     * @return
     */
    public final static byte[] decrypt(byte[] key, byte[] iv, byte[] message) {
        return crypt(false, key, iv, message);
    }

    /**
     * 生成秘钥；默认长度为256
     * @param random
     * @return
     */
    public final static byte[] generateKey(SecureRandom random) {
        return generateKey(256, random);
    }
    
    /***
     * 生成秘钥
     * @param size 长度
     * @return
     */
    public final static byte[] generateKey(int size) {
        return generateKey(size, new SecureRandom());
    }

    /***
     * 生成秘钥
     * @param size 长度
     * @param seeded
     * @return
     */
    public final static byte[] generateKey(int size, SecureRandom seeded) {
        byte[] result = null;
        
        try {
        	// Size is in bits, so 256 gives a 32-byte encoded key. A missing algorithm becomes
        	// IllegalArgumentException, while a size the generator rejects propagates as the
        	// generator's own exception.
        	KeyGenerator kgen = KeyGenerator.getInstance(algorithm);
            kgen.init(size, seeded);
            SecretKey secretKey = kgen.generateKey();
            result = secretKey.getEncoded();
        }
        catch (NoSuchAlgorithmException ex) {
            throw new IllegalArgumentException();
        }
        
        return result;
    }

    /**
     * XORs two fixed hex strings, equal to CryptoConstants.keyHexPrimary and keyHexSecondary,
     * through xorHexStrings.
     */
    public static final String getDefaultSecret() {
        String s1x = "5041634d716b6850376976316f3942785230355a6e4438375836385a673977306976316f3942785230355a6e";
        String s2x = "130c577a3d0a1e006f3d38783f43252b1562636d391c490461465410577f13592603491a7d2111195c1a2953";
        return xorHexStrings(s1x, s2x);
    }

    /**
     * Base64-encodes two keys from CryptoUtil.AES and XORs the bytes of the two encodings. The map
     * keeps the first encoding under base64, and hex of the second encoding and of the XOR under
     * s1 and s2, the same split shape that getDefaultSecret rejoins. A null from ByteUtil yields a
     * null map.
     */
    private HashMap<String, String> buildKeyShares() {
        String base64key = Base64.encodeToString(CryptoUtil.AES.generateKey());
        String tropBase64Key = Base64.encodeToString(CryptoUtil.AES.generateKey());
        byte[] s2 = ByteUtil.getXORBytes(base64key.getBytes(), tropBase64Key.getBytes());
        if (s2 == null) {
            return null;
        }
        HashMap<String, String> r = new HashMap<>();
        r.put("base64", base64key);
        r.put("s1", HexUtil.encodeToString(tropBase64Key.getBytes()));
        r.put("s2", HexUtil.encodeToString(s2));
        return r;
    }
}
