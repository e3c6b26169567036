package com.wowprimeapp.stub;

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
 * The backend side of the app's com.ixvovo.mmrmencrypt.SecurityCheck, same formats:
 * body signature = HMAC-SHA256(UTF-8 body key, UTF-8 Base64 body text) as lowercase hex;
 * params = Base64(12-byte IV || AES-256-GCM ciphertext+tag), AES key = SHA-256(UTF-8 params key).
 */
public final class StubCrypto {

    private static final SecureRandom RANDOM = new SecureRandom();

    private StubCrypto() {
    }

    public static String sign(String bodyKey, String base64Body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(bodyKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(base64Body.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when mac is the signature of base64Body; compared in constant time. */
    public static boolean verify(String bodyKey, String base64Body, String mac) {
        byte[] expected = sign(bodyKey, base64Body).getBytes(StandardCharsets.US_ASCII);
        byte[] given = mac.toLowerCase().getBytes(StandardCharsets.US_ASCII);
        return MessageDigest.isEqual(expected, given);
    }

    public static String encrypt(String paramsKey, String text) {
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(paramsKey), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when payload is not a payload made with this key. */
    public static String decrypt(String paramsKey, String payload) {
        if (payload == null) {
            return null;
        }
        try {
            byte[] data = Base64.getDecoder().decode(payload.trim());
            if (data.length <= 12) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(paramsKey), new GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    /** A field the app may send encrypted or plain: the decrypted text, or the value itself. */
    public static String plainField(String paramsKey, String value) {
        if (value == null) {
            return null;
        }
        String plain = decrypt(paramsKey, value);
        return plain != null ? plain : value;
    }

    private static SecretKeySpec key(String paramsKey) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(paramsKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
