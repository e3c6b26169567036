/*
 * Encrypts and decrypts with DESede (3DES) and PKCS5 padding in CBC or ECB mode, and every public
 * method passes into the private crypt method with a fixed transformation. crypt tries the
 * provider named by CryptoConstants.providerName before the platform default, and sets up the
 * cipher with an IV only when one is given. The two-argument encrypt/decrypt use CBC with an IV
 * cut from CryptoConstants.secretBytes.
 */
package my.com.elnefen.SSMobileUtilEngine.security.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES算法
 */
public final class TripleDesCrypto {
    /**
     * Key strength in bits for DESede key generation, which accepts 112 or 168.
     */
    private static final int keySize = 112;
    private static final String cbcTransformation = "DESede/CBC/PKCS5Padding";
    private static final String ecbTransformation = "DESede/ECB/PKCS5Padding";
    private static final String algorithm = "DESede";

    /**
     * 产生3DES的密钥
     * @return
     */
    public static final byte[] generateKey() {
        byte[] result = null;

        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
            keyGenerator.init(new SecureRandom());
            keyGenerator.init(keySize);
            SecretKey secretKey = keyGenerator.generateKey();
            result = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException ex) {
            // Only a missing DESede algorithm is mapped to IllegalArgumentException.
            throw new IllegalArgumentException();
        }

        return result;
    }

    private static byte[] crypt(boolean encipher, String transformation, byte[] key, byte[] iv, byte[] message) {
        byte[] result = null;

        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, TripleDesCrypto.algorithm);
            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance(transformation, CryptoConstants.providerName);
            } catch (NoSuchProviderException e) {
            	cipher = Cipher.getInstance(transformation);
            }
            // A null IV takes the no-IV init. The ECB methods always pass null, because ECB takes
            // no IV.
            if (iv == null) {
                cipher.init(encipher ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey);
            } else {
                cipher.init(encipher ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            }
            result = cipher.doFinal(message);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return result;
    }

    public static final byte[] encrypt(byte[] key, byte[] message) {
        // DESede blocks are 8 bytes, so only the first 8 bytes of the shared default IV are
        // copied; copying leaves the shared array untouched.
        byte[] iv = Arrays.copyOf(CryptoConstants.secretBytes, 8);
        return encryptCbc(key, iv, message);
    }

    public static final byte[] decrypt(byte[] key, byte[] message) {
        byte[] iv = Arrays.copyOf(CryptoConstants.secretBytes, 8);
        return decryptCbc(key, iv, message);
    }
    /**
     * 细节：iv 为 null 时，不使用初始向量初始化 Cipher
     * @param key
     * @param iv
     * @param message
     * @return
     */
    public static final byte[] encryptCbc(byte[] key, byte[] iv, byte[] message) {
        return crypt(true, cbcTransformation, key, iv, message);
    }

    public static final byte[] decryptCbc(byte[] key, byte[] iv, byte[] message) {
        return crypt(false, cbcTransformation, key, iv, message);
    }

    public static final byte[] encryptEcb(byte[] key, byte[] message) {
        return crypt(true, ecbTransformation, key, null, message);
    }

    public static final byte[] decryptEcb(byte[] key, byte[] message) {
        return crypt(false, ecbTransformation, key, null, message);
    }

}
