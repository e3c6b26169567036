package my.com.elnefen.SSMobileGarnoVio.integration.internal.keystore;

import android.content.Context;

import java.security.PrivateKey;
import java.security.PublicKey;

import garnovio.error.ServiceException;
import garnovio.error.ValidationException;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.StorageUtil;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.WalletRuntime;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.StringCodecUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;
import my.com.elnefen.SSMobileUtilEngine.security.HashUtil;

/**
 * Keeps the per-user data key: a 256-bit AES key (64 hex characters) that encrypts the wallet's
 * stored member data (LanguageSettings). The key is wrapped with an RSA key pair of the Android
 * keystore (one alias per udid) and the wrapped form is kept in preference group
 * SSMOBILEWALLETKIT_KEY.
 */
public class UserKeyManager {
    private static final String KEY_FILE = "SSMOBILEWALLETKIT_KEY";
    private static final String KEY_PREFIX = "KEY_USER_";
    private static final String ALIAS_PREFIX = "SSMobileGarnoVio_";

    private static UserKeyManager instance = null;

    private String udid = null;
    private String key = null;

    private UserKeyManager() {
    }

    public static synchronized UserKeyManager getInstance() {
        if (instance == null) {
            instance = new UserKeyManager();
        }
        return instance;
    }

    /**
     * Makes udid the current user; its key is read on the next getKey.
     */
    public synchronized void loadKey(String udid) {
        this.udid = udid;
        this.key = null;
    }

    /**
     * The data key of the current user.
     *
     * @throws ValidationException no user loaded, or no key stored for it
     * @throws ServiceException    the keystore could not unwrap the stored key
     */
    public synchronized String getKey() throws ServiceException, ValidationException {
        if (StringFormatUtil.isEmptyString(udid)) {
            throw new ValidationException("No user loaded", null);
        }
        if (key != null) {
            return key;
        }
        String wrapped = StorageUtil.SharedPreferences.getString(KEY_FILE, KEY_PREFIX + udid);
        if (StringFormatUtil.isEmptyString(wrapped)) {
            throw new ValidationException("No key stored for user", null);
        }
        try {
            PrivateKey privateKey = StorageUtil.Keystore.getPrivateKey(ALIAS_PREFIX + udid);
            if (privateKey == null) {
                throw new ServiceException("Keystore key missing", null);
            }
            byte[] plain = CryptoUtil.RSA.decrypt(privateKey, HexUtil.decode(wrapped));
            if (plain == null) {
                throw new ServiceException("Key could not be unwrapped", null);
            }
            key = StringCodecUtil.decodeUTF8(plain);
            return key;
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException("Key could not be read", e);
        }
    }

    /**
     * Creates and stores a new data key for udid, mixing deviceId into the random key material,
     * and makes udid the current user.
     *
     * @throws ValidationException udid or deviceId is empty
     * @throws ServiceException    the keystore failed
     */
    public synchronized void createKey(String udid, String deviceId) throws ServiceException, ValidationException {
        if (StringFormatUtil.isEmptyString(udid) || StringFormatUtil.isEmptyString(deviceId)) {
            throw new ValidationException("udid and device id are required", null);
        }
        Context context = WalletRuntime.getContext();
        if (context == null) {
            throw new ServiceException("Wallet not initialised", null);
        }
        String alias = ALIAS_PREFIX + udid;
        try {
            StorageUtil.Keystore.remove(alias);
            if (!StorageUtil.Keystore.create(context, alias)) {
                throw new ServiceException("Keystore key could not be created", null);
            }
            PublicKey publicKey = StorageUtil.Keystore.getPublicKey(alias);
            if (publicKey == null) {
                throw new ServiceException("Keystore key missing", null);
            }
            byte[] random = CryptoUtil.generateRandomBytes(32);
            byte[] seed = StringCodecUtil.encodeUTF8(deviceId);
            byte[] material = new byte[seed.length + random.length];
            System.arraycopy(seed, 0, material, 0, seed.length);
            System.arraycopy(random, 0, material, seed.length, random.length);
            String newKey = HexUtil.encodeToString(HashUtil.sha256(material));

            byte[] wrapped = CryptoUtil.RSA.encrypt(publicKey, StringCodecUtil.encodeUTF8(newKey));
            if (wrapped == null) {
                throw new ServiceException("Key could not be wrapped", null);
            }
            StorageUtil.SharedPreferences.setString(KEY_FILE, KEY_PREFIX + udid, HexUtil.encodeToString(wrapped));
            this.udid = udid;
            this.key = newKey;
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException("Key could not be created", e);
        }
    }
}
