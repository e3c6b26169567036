/*
 * Wraps the platform fingerprint API around an AES key kept in the Android keystore under one
 * fixed alias. performFingerprintEnrollment has to run first: it checks the device, generates the
 * key and confirms that a cipher can be initialised with it. The listener constructor repeats the
 * device check, initialises a cipher with the existing key and wraps it in a CryptoObject,
 * throwing SSError when the key is missing or invalidated. startListening passes that CryptoObject
 * to authenticate with this object as the callback. The callbacks turn framework results into
 * SSError values for the listener, while stopListening cancels the session and mutes the error
 * that follows.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilConstant;
import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.PermissionUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.SSFingerprintHandlerListener;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;
import my.com.elnefen.SSMobileUtilEngine.logging.Logger;

/**
 * FingerprintHandler is a utility class that acts as a wrapper for
 * {@link FingerprintManager}. It provides methods to perform and handle
 * fingerprint verification for various scenarios.
 * <p>
 * Use the {@link #FingerprintHandler(Context, SSFingerprintHandlerListener)}
 * constructor to instantiate this class and invoke {@link #startListening()} to
 * begin fingerprint verification.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private static Logger logger = AndroidUtilAPI.getLogger();
    private static final String logPrefix = "SSFingerprintHandler - ";
    /**
     * Alias shared by enrollment and verification: initCipher later loads the key that
     * performFingerprintEnrollment created, so both depend on this one value.
     */
    private static final String AUTH_KEY_ALIAS = "fingerprint_auth_key";

    private final Context context;
    private FingerprintManager fingerprintManager;
    /**
     * Left null by the context-only constructor, so only instances built with a listener can
     * receive callbacks or start listening.
     */
    private SSFingerprintHandlerListener listener;
    /**
     * Built in initFingerprintAuth around the initialised cipher and handed to every authenticate
     * call that startListening makes.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private KeyGenerator keyGenerator;
    private KeyStore keyStore;
    /**
     * Created on the first initFingerprintAuth call and reused if that method runs again on the
     * same instance.
     */
    private Cipher cipher;
    /**
     * Non-null only while a session started by startListening has not been stopped.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Set by stopListening and cleared by startListening; onAuthenticationError drops errors while
     * it is true.
     */
    private boolean stopped;

    /**
     * Instantiates the fingerprint handler without preparing authentication.
     *
     * @param context to handle authenticate request
     */
    protected FingerprintHandler(Context context) {
        // Leaves fingerprintManager, listener and cryptoObject unset; performFingerprintEnrollment
        // uses it only to reach the instance methods createKey and initCipher.
        this.context = context;
    }

    /**
     * Instantiates the fingerprint handler.
     *
     * @param context  to handle authenticate request
     * @param listener {@link SSFingerprintHandlerListener} to listen to the
     *                 authenticate request result
     */
    protected FingerprintHandler(Context context, SSFingerprintHandlerListener listener) throws SSError {
        this.context = context;

        // check whether the device is supported finger print or not
        boolean result = initFingerprintAuth(context);
        // isDeviceEnabledFingerPrint either returns true or throws, so initFingerprintAuth either
        // returns true or throws SSError, and a constructed instance therefore has its manager and
        // listener set.
        if (result) {
            fingerprintManager = context.getSystemService(FingerprintManager.class);
            this.listener = listener;
        }

    }

    /**
     * custom creating key method for Build.VERSION_CODES.M
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void createKey(String keyName, boolean invalidatedByBiometricEnrollment){
        logger.debug(logPrefix + "createKey");

        try{
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyStore.load(null);

            // AES for CBC with PKCS7 padding, matching the cipher transformation used elsewhere in
            // this class; because user authentication is required, operations with this key need a
            // successful fingerprint authentication made through the CryptoObject.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // This call is what invalidates keys if the user adds a new fingerprint
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Below API 24 this setting is skipped and the platform default applies.
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            }

            keyGenerator.init(builder.build());
            keyGenerator.generateKey();

        }catch(KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException exc){
            // Setup failures escape unchecked; performFingerprintEnrollment's broad catch turns
            // them into the unexpected-exception SSError.
            throw new RuntimeException(exc);
        }

    }

    /**
     * check fingerprint availability and prepare the crypto object for authentication
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean initFingerprintAuth(Context pContext) throws SSError {
        // Throws its own SSError when the permission, hardware, enrollment or secure lock screen
        // is missing; those errors pass unchanged through the rethrow below.
        boolean deviceEnabledFingerPrint = isDeviceEnabledFingerPrint(pContext);

        if (deviceEnabledFingerPrint) {

            try {
                if (cipher == null) {
                    cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                }

                if (cipher != null) {

                    // A false result means the key was permanently invalidated or could not be
                    // read from the keystore, and it becomes the key-invalidated SSError.
                    boolean cipherInit = initCipher(cipher, AUTH_KEY_ALIAS);
                    if (cipherInit) {
                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                        return true;
                    } else {
                        throw new SSError(this.getClass().getName(),SSErrorType.SSErrorTypeApplication,
                                           AndroidUtilConstant.SSMOBILE_ERROR_CODE_FINGERPRINT_KEY_INVALIDATED,
                                           null,
                                           null,
                                           null,
                                           null);
                    }
                }
            } catch (SSError e) {
                // Rethrown so that its specific code is not replaced by the generic error below.
                throw e;
            } catch (Exception e) {
            }
            // Any other exception ends here, for example the RuntimeException that initCipher
            // throws when no key exists yet under the alias, because getKey yields null and init
            // rejects it.
            throw new SSError(this.getClass().getName(),
                              SSErrorType.SSErrorTypeApplication,
                              AndroidUtilConstant.SSMOBILE_ERROR_CODE_FINGERPRINT_UNEXPECTED_EXCEPTION,
                              null,
                              null,
                              null,
                              null);
        }
        return false;

    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean initCipher(Cipher cipher, String cipherKey) {
        logger.debug(logPrefix + "initCipher");
        try {
            // The keystore is reloaded on each call; load(null) has to happen before getKey can be
            // used.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Keystore keys take no password; a missing alias gives null here.
            SecretKey key = (SecretKey) keyStore.getKey(cipherKey, null);
            // Initialising fails with KeyPermanentlyInvalidatedException when the key was
            // invalidated, for example after a new fingerprint was enrolled on API 24+ with a key
            // created with invalidation enabled.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            logger.debug(logPrefix + "initCipher :: KeyPermanentlyInvalidatedException " + e.getMessage());

            return false;
        } catch (KeyStoreException | UnrecoverableKeyException e) {
            logger.debug(logPrefix + "initCipher :: KeyStoreException | UnrecoverableKeyException " + e.getMessage());

            return false;
        } catch (CertificateException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            // Other failures, including InvalidKeyException from a null key, are rethrown
            // unchecked for the caller's broad catch.
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Checks if the device supports fingerprint and is enrolled.
     *
     * @param context context to verify the finger print
     * @return {@code true} if fingerprinting is supported and enrolled
     * @throws SSError if the permission is missing, or no usable fingerprint
     * setup is available
     */
    public static boolean isDeviceEnabledFingerPrint(Context context) throws SSError {
        PermissionUtil.PermissionState permissionState = PermissionUtil.check(context, Manifest.permission.USE_FINGERPRINT);
        boolean requestPermission = PermissionUtil.checkPermissionRequired();
        // The permission state only matters when PermissionUtil.checkPermissionRequired reports
        // that runtime checks apply.
        if (requestPermission && permissionState != PermissionUtil.PermissionState.GRANT) {

            // A local broadcast carries the request code and state so that a receiver can ask the
            // user for the permission; failures to send it are only logged, and the SSError below
            // is thrown either way.
            try {
                // send intent for fingerprint permission
                PermissionHelper.broadcastPermissionState(context, AndroidUtilConstant.PERMISSION_REQUEST_CODE_USE_FINGERPRINT,
                        permissionState);
            } catch (Exception e) {
                logger.debug(logPrefix + "isDeviceEnabledFingerPrint :: Permission " + permissionState.name());
            }
            logger.debug(logPrefix + "isDeviceEnabledFingerPrint :: ERROR :: 9955");

            throw new SSError(logPrefix,
                              SSErrorType.SSErrorTypeApplication,
                              "9955",
                              null,
                              null,
                              null,
                              null);

        }

        boolean result = false;

        // Each failing check throws its own SSError, so the method returns true only when the
        // hardware is present, at least one fingerprint is enrolled and the keyguard is secure.
        FingerprintManager fm = context.getSystemService(FingerprintManager.class);
        if (fm != null && fm.isHardwareDetected()) {
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);

            // check whether fingerPrint is enrolled (settings is enabled
            if (fm.hasEnrolledFingerprints()) {

                // A secure lock screen (PIN, pattern or password) is required, since keys that
                // require user authentication cannot be created without one.
                if (keyguardManager.isKeyguardSecure()) {
                    result = true;
                    logger.debug(logPrefix + "isDeviceEnabledFingerPrint :: YES");
                } else {
                    logger.debug(logPrefix + "isDeviceEnabledFingerPrint :: ERROR :: 9957");

                    throw new SSError(logPrefix,
                                      SSErrorType.SSErrorTypeApplication,
                                      AndroidUtilConstant.SSMOBILE_ERROR_CODE_FINGERPRINT_NOT_ENABLED_KEYGUARD_SECURED,
                                      null,
                                      null,
                                      null,
                                      null);

                }
            } else {
                logger.debug(logPrefix + "isDeviceEnabledFingerPrint :: ERROR :: 9956");

                throw new SSError(logPrefix,
                                  SSErrorType.SSErrorTypeApplication,
                                  AndroidUtilConstant.SSMOBILE_ERROR_CODE_FINGERPRINT_NOT_ENROLLED,
                                  null,
                                  null,
                                  null,
                                  null);
            }
        } else {
            logger.debug(logPrefix + "isDeviceEnabledFingerPrint :: ERROR :: 9955");

            throw new SSError(logPrefix,
                    SSErrorType.SSErrorTypeApplication,
                    AndroidUtilConstant.SSMOBILE_ERROR_CODE_FINGERPRINT_NOT_SUPPORTED,
                    null,
                    null,
                    null,
                    null);
        }

        return result;
    }

    /**
     * Checks if the device hardware supports fingerprint. This differs from
     * {@link #isDeviceEnabledFingerPrint(Context)}, as devices can have fingerprint
     * hardware yet have no enrolled fingerprints.
     *
     * @param context context to featuring the hardware
     * @return {@code true} if the hardware supports fingerprints, {@code false}
     * otherwise.
     */
    public static boolean isDeviceHardwareSupportFingerPrint(Context context) {
        boolean result = false;
        // Unlike isDeviceEnabledFingerPrint, a missing permission just yields false: nothing is
        // broadcast or thrown, and enrollment is not checked.
        if (PermissionUtil.isGrant(context, Manifest.permission.USE_FINGERPRINT)) {
            FingerprintManager fm = context.getSystemService(FingerprintManager.class);
            if (fm != null && fm.isHardwareDetected()) {
                result = true;
                logger.debug(logPrefix + "isDeviceHardwareSupportFingerPrint :: YES");
            }
        }
        if (!result) {
            logger.debug(logPrefix + "isDeviceHardwareSupportFingerPrint :: NO");
        }

        return result;

    }

    /**
     * Performs fingerprint enrollment, such as during setup when saving new
     * password.
     *
     * @param context context to featuring the enrollment
     * @return {@code true} if successful
     * @throws SSError if fingerprint is unavailable or the key could not be set up
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean performFingerprintEnrollment(Context context) throws SSError {
        logger.debug(logPrefix + "performFingerprintEnrollment");

        boolean result = false;
        // Throws SSError unless the device is fully ready, so the branch below always runs when
        // this call returns.
        boolean deviceEnabledFingerPrint = isDeviceEnabledFingerPrint(context);

        if (deviceEnabledFingerPrint) {
            try {
                FingerprintHandler fgHandler = new FingerprintHandler(context);

                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                // Passing true makes the key invalidated by later fingerprint enrollment on API
                // 24+, after which initFingerprintAuth reports the key-invalidated error until
                // enrollment is run again.
                fgHandler.createKey(AUTH_KEY_ALIAS, true);

                if (cipher != null) {
                    // Initialising a cipher with the new key confirms that it can be read back; a
                    // false result falls through to the unexpected-exception SSError, as does any
                    // exception inside the try.
                    boolean initCipher = fgHandler.initCipher(cipher, AUTH_KEY_ALIAS);
                    if (initCipher) {
                        logger.debug(logPrefix + "performFingerprintEnrollment :: OK!!");
                        return true;
                    }
                }
            } catch (Exception e) {
            }
            throw new SSError(logPrefix,
                              SSErrorType.SSErrorTypeApplication,
                              AndroidUtilConstant.SSMOBILE_ERROR_CODE_FINGERPRINT_UNEXPECTED_EXCEPTION,
                              null,
                              null,
                              null,
                              null);

        }
        return result;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Drops the error that the framework reports for a session cancelled by stopListening; the
        // numeric id becomes the code string (for example 7 becomes "7") and errString's text is
        // attached.
        if (!stopped) {
            listener.onAuthenticationError(new SSError(getClass().getName(),
                                                       SSErrorType.SSErrorTypeApplication,
                                                       String.valueOf(errMsgId),
                                                       null,
                                                       errString.toString(),
                                                       null,
                                                       null));
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for an unrecognised finger with no code set; the framework keeps the session
        // listening afterwards.
        listener.onAuthenticationFailed(new SSError(getClass().getName(),
                                                    SSErrorType.SSErrorTypeApplication,
                                                    null,
                                                    null,
                                                    null,
                                                    null,
                                                    null));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints use the business error type, unlike the application type used for errors and
        // failures, and carry the id as a code string.
        listener.onAuthenticationHelpWarning(new SSError(getClass().getName(),
                                                         SSErrorType.SSErrorTypeBusiness,
                                                         String.valueOf(helpMsgId),
                                                         null,
                                                         helpString.toString(),
                                                         null,
                                                         null));

    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The AuthenticationResult and its CryptoObject are not passed on; the listener only
        // learns that authentication succeeded.
        listener.onAuthenticated();
    }

    /**
     * Start listening for fingerprint authentication.
     */
    public void startListening() {

        try {
            // Device state is rechecked on every start; if it throws, no session starts and the
            // SSError is passed to the listener's onAuthenticationError.
            if (isDeviceEnabledFingerPrint(context)) {

                logger.debug(logPrefix + "startListening");

                // A new signal for each session means an earlier cancellation does not affect this
                // one; clearing stopped lets errors reach the listener again.
                cancellationSignal = new CancellationSignal();
                stopped = false;
                // Flags 0 and a null handler, so callbacks arrive on the main looper; the same
                // cryptoObject is reused for every session.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);

            }
        } catch (SSError e) {
            listener.onAuthenticationError(e);
        }
    }

    /**
     * Stop listening for fingerprint authentication.
     */
    public void stopListening() {
        // Acts only while a session is active, so calling it twice or before startListening does
        // nothing.
        if (cancellationSignal != null) {
            logger.debug(logPrefix + "stopListening");

            // the error reported for this cancellation is not passed to the listener
            stopped = true;
            cancellationSignal.cancel();
            // Cleared so that a second call does not cancel again.
            cancellationSignal = null;
        }
    }

}
