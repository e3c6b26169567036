package com.ixvovo.mmrmencrypt;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request bodies and encrypts / decrypts parameters with the keys of the network reflect
 * helper (GetSignatures: body key, params key). The backend applies the same formats:
 * <ul>
 * <li>Body signature ({@link #encryptBody}): HMAC-SHA256 of the UTF-8 bytes of the Base64 body text,
 * keyed with the UTF-8 bytes of the body key, written as 64 lowercase hex digits. The caller sends
 * {@code base64Json + "." + signature}.</li>
 * <li>Params ({@link #encryptParams}, {@link #decryptParams}): AES-256-GCM with a 128-bit tag; the AES
 * key is SHA-256 of the UTF-8 bytes of the params key; a random 12-byte IV. The text is
 * Base64 (standard alphabet, no line breaks) of IV followed by ciphertext and tag.</li>
 * </ul>
 * Failures throw, so callers keep their own fallback (empty signature, text left as it was).
 */
public class SecurityCheck {

    private static final String HMAC_ALGORITHM = "HmacSHA256";
    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The signature of the Base64 body text with the body key.
     */
    public static String encryptBody(Context context, String bodyKey, String body) throws GeneralSecurityException {
        if (bodyKey == null || bodyKey.isEmpty() || body == null) {
            throw new GeneralSecurityException("no body key or body");
        }
        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(new SecretKeySpec(bodyKey.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM));
        byte[] digest = mac.doFinal(body.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /**
     * Encrypts a parameter value with the params key.
     */
    public static String encryptParams(Context context, String paramsKey, String text) throws GeneralSecurityException {
        if (text == null) {
            throw new GeneralSecurityException("no text");
        }
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(paramsKey), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
    }

    /**
     * Decrypts a payload made by {@link #encryptParams} (or by the backend with the same key).
     */
    public static String decryptParams(Context context, String paramsKey, String payload) throws GeneralSecurityException {
        if (payload == null) {
            throw new GeneralSecurityException("no payload");
        }
        byte[] data;
        try {
            data = Base64.getDecoder().decode(payload.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("payload is not Base64", e);
        }
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("payload too short");
        }
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, aesKey(paramsKey), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec aesKey(String paramsKey) throws GeneralSecurityException {
        if (paramsKey == null || paramsKey.isEmpty()) {
            throw new GeneralSecurityException("no params key");
        }
        byte[] key = MessageDigest.getInstance("SHA-256").digest(paramsKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
