package my.com.elnefen.SSMobileGarnoVio.integration.internal.crypto;

import garnovio.error.PaymentException;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.LanguageSettings;
import my.com.elnefen.SSMobileUtilEngine.codec.Base64;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.StringCodecUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;
import my.com.elnefen.SSMobileUtilEngine.security.HashUtil;

/**
 * Encrypts request payloads of the wallet service (see GarnoVioServiceHandler): AES-256-CBC,
 * Base64 output.
 */
public class CryptoManager {
    private static CryptoManager instance = null;

    private CryptoManager() {
    }

    public static synchronized CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }
        return instance;
    }

    /**
     * Encrypts with the device master key (LanguageSettings DMK): key = SHA-256 of the DMK and of
     * the plain text's SHA-256 hex (sent beside it as "state"), IV = the first 16 bytes of the
     * random hex ivHex (sent as "city").
     *
     * @throws PaymentException a missing argument, no DMK, or a cipher failure
     * @throws SSError          the user data could not be read
     */
    public String encrypt(String plainText, String sha256Hex, String ivHex) throws PaymentException, SSError {
        if (plainText == null || StringFormatUtil.isEmptyString(sha256Hex) || StringFormatUtil.isEmptyString(ivHex)) {
            throw new PaymentException("Missing payload, hash or IV", null);
        }
        String dmk = LanguageSettings.getInstance().getDmk();
        if (StringFormatUtil.isEmptyString(dmk)) {
            throw new PaymentException("No device master key", null);
        }
        byte[] ivBytes = HexUtil.decode(ivHex);
        if (ivBytes == null || ivBytes.length < 16) {
            throw new PaymentException("IV too short", null);
        }
        byte[] iv = new byte[16];
        System.arraycopy(ivBytes, 0, iv, 0, 16);
        byte[] key = HashUtil.sha256(StringCodecUtil.encodeUTF8(dmk + sha256Hex));
        byte[] encrypted = CryptoUtil.AES.encrypt(key, iv, StringCodecUtil.encodeUTF8(plainText));
        if (encrypted == null) {
            throw new PaymentException("Encryption failed", null);
        }
        return Base64.encodeToString(encrypted);
    }

    /**
     * Encrypts with a key handed in as text (keyHash): a 64-character hex key is used as is,
     * anything else through its SHA-256. The library's default IV is used.
     *
     * @throws PaymentException a missing argument or a cipher failure
     */
    public String encryptWithKey(String plainText, String keyHash) throws PaymentException {
        if (plainText == null || StringFormatUtil.isEmptyString(keyHash)) {
            throw new PaymentException("Missing payload or key", null);
        }
        byte[] key;
        if (keyHash.length() == 64 && HexUtil.isHexString(keyHash)) {
            key = HexUtil.decode(keyHash);
        } else {
            key = HashUtil.sha256(StringCodecUtil.encodeUTF8(keyHash));
        }
        byte[] encrypted = CryptoUtil.AES.encrypt(key, StringCodecUtil.encodeUTF8(plainText));
        if (encrypted == null) {
            throw new PaymentException("Encryption failed", null);
        }
        return Base64.encodeToString(encrypted);
    }
}
