/*
 * Builds an encrypted request payload for a service operation and hands it to a ServiceCallback,
 * using one shared handler from getInstance. performService fills a BaseRequest with client id,
 * operation ordinal, enabled flag and language code, and serializes it with Gson. It then hashes
 * and encrypts the JSON and wraps the hash, random hex, device identifier and ciphertext in an
 * AddressInfo, whose JSON goes to onRequestReady. performServiceForErrorLogging follows the same
 * path but encrypts with a caller-supplied key and sets neither client id nor device identifier.
 * Empty output and caught exceptions are reported through onError instead.
 */
package garnovio.service;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.StringCodecUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;
import my.com.elnefen.SSMobileUtilEngine.parser.GsonExtensionUtil;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;
import my.com.elnefen.SSMobileUtilEngine.security.HashUtil;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.LanguageSettings;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.WalletRuntime;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.crypto.CryptoManager;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao.AddressInfo;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao.BaseRequest;
import my.com.elnefen.SSMobileGarnoVio.util.ui.AppConfigStore;
import my.com.elnefen.SSMobileGarnoVio.util.ui.ViewStyler;
import payloads.PayloadType;
import garnovio.error.PaymentException;

public class GarnoVioServiceHandler {

    /**
     * Declared volatile so that a thread seeing a non-null instance in the unlocked check of
     * getInstance also sees it fully constructed.
     */
    private static volatile GarnoVioServiceHandler instance;
    /**
     * Hold the operation and runtime class of the most recent request; each call on the shared
     * instance overwrites them.
     */
    private PayloadType operation=null;
    private Class payloadClass=null;

    private String TAG = "GarnoVioServiceHandler";

    public GarnoVioServiceHandler() {
        // Throws AssertionError if a handler already exists, so constructing one directly after
        // getInstance fails; getInstance itself constructs only while instance is still null.
        org.junit.Assert.assertTrue("Duplication of singleton instance", instance == null);
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test, under the class lock, stops two threads that both saw null from each creating a
     * handler.
     */
    public static final GarnoVioServiceHandler getInstance() {
        if (instance == null) {

            synchronized (GarnoVioServiceHandler.class){

                if (instance == null) {
                    instance = new GarnoVioServiceHandler();
                }

            }

        }
        return instance;
    }



    /**
     * Gives one callback per call, onRequestReady on success or onError with an SSError after an
     * empty result or a caught exception. The request object is changed in place before
     * serialization, so the caller's BaseRequest keeps the added fields afterwards.
     */
    public void performService(PayloadType operation, @NonNull Object object, @NonNull ServiceCallback callback){

        // Despite the annotations, a null object or callback makes the method return without
        // calling back at all.
        if (object!=null && callback!=null) {
            this.operation=operation;
            this.payloadClass=object.getClass();
            SSError ssError = null;

            try {

                // Only BaseRequest payloads get the common fields, and other objects are
                // serialized as they are. The status code is the enum ordinal, so reordering
                // PayloadType constants changes the value sent.
                if (object instanceof BaseRequest) {
                    ((BaseRequest) object).setClientId(LanguageSettings.getInstance().getMemberId());
                    ((BaseRequest) object).setStatusCode(operation.ordinal());
                    ((BaseRequest) object).setEnabled(true);

                    // A nonempty locale is copied only if it is one of the six listed codes, so
                    // "fr" leaves the request's language code as it was. A missing settings object
                    // or an empty locale forces "zh-Hant".
                    if (AppConfigStore.getInstance().getLanguageSettings() != null && !StringFormatUtil.isEmptyString(AppConfigStore.getInstance().getLanguageSettings().getDefaultLocale())) {
                        String lang = AppConfigStore.getInstance().getLanguageSettings().getDefaultLocale();
                        if (lang.equals("zh-Hant") || lang.equals("en") || lang.equals("ja") || lang.equals("ko") || lang.equals("th") || lang.equals("zh_CN")){
                            ((BaseRequest) object).setLanguageCode(lang);
                        }
                    }
                    else{
                        ((BaseRequest) object).setLanguageCode("zh-Hant");
                    }
                }

                Gson gson= GsonExtensionUtil.createExtendedGsonBuilder();

                String requestJson = gson.toJson(object);

                if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                    WalletRuntime.getLogger().debug("Request Payload JSON (Plain) : " + requestJson);
                }

                // Empty serialization yields error code "9994" in the app's error domain, the same
                // code used for an empty ciphertext and for PaymentException, so these cases
                // differ only in the log text.
                if (StringFormatUtil.isEmptyString(requestJson)) {
                    ViewStyler.logInfo(TAG, "9994 empty requestJson");
                    ssError= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9994", null, null, null, null);

                }
                else {
                    // Hex encoding of the SHA-256 hash of the UTF-8 JSON: 32 hash bytes give 64
                    // hex characters. The same string is passed to encrypt and sent in the state
                    // field.
                    String requestSHA256Hash = HexUtil.encodeToString(HashUtil.sha256(StringCodecUtil.encodeUTF8(requestJson)));
                    // 29 random bytes become 58 hex characters. The same string goes to encrypt
                    // and into the city field, so the payload carries both values the ciphertext
                    // was made with.
                    String randomIvHex = HexUtil.encodeToString(CryptoUtil.generateRandomBytes(29));
                    String encryptedRequestJson = CryptoManager.getInstance().encrypt(requestJson, requestSHA256Hash, randomIvHex);

                    if (!StringFormatUtil.isEmptyString(encryptedRequestJson)) {

                        AddressInfo addressInfo = new AddressInfo();

                        // city = randomIvHex
                        addressInfo.setCity(randomIvHex);

                        // state = requestSHA256Hash
                        addressInfo.setState(requestSHA256Hash);

                        // street = device identifier
                        addressInfo.setStreet(LanguageSettings.getInstance().getUdid());

                        // postcode = encryptedRequestJson
                        addressInfo.setPostcode(encryptedRequestJson);

                        String payloadJson = gson.toJson(addressInfo);

                        if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                            WalletRuntime.getLogger().debug("Request Payload JSON (Encrypted) : " + payloadJson);
                        }

                        callback.onRequestReady(operation,payloadJson);

                        // Returning here keeps the success path from falling through to onError
                        // below.
                        return;
                    }
                    else{
                        ViewStyler.logInfo(TAG, "9994 empty encryptedRequestJson");
                        ssError= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9994", null, null, null, null);
                    }
                }

            } catch (PaymentException e) {
                ViewStyler.logInfo(TAG, "9994 Exception in performService: " + AndroidDeviceUtil.getExceptionString(e));
                ssError= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9994", null, null, null, null);

            } catch (SSError error) {
                // An SSError thrown during the work is passed on unchanged, keeping its own domain
                // and code.
                ssError=error;
            }

            // Reached only after an empty result or a caught exception, and each of those paths
            // sets ssError first.
            callback.onError(operation,ssError);

        }

    }

    // Method used for logging.
    public void performServiceForErrorLogging(PayloadType operation, @NonNull Object object ,String pubHash, @NonNull ServiceCallback callback){

        // Same null rule as performService, and the same flow up to encryption, except that no
        // client id is set.
        if (object!=null && callback!=null) {
            this.operation=operation;
            this.payloadClass=object.getClass();
            SSError ssError = null;

            try {

                if (object instanceof BaseRequest) {
                    ((BaseRequest) object).setStatusCode(operation.ordinal());
                    ((BaseRequest) object).setEnabled(true);

                    if (AppConfigStore.getInstance().getLanguageSettings() != null && !StringFormatUtil.isEmptyString(AppConfigStore.getInstance().getLanguageSettings().getDefaultLocale())) {
                        String lang = AppConfigStore.getInstance().getLanguageSettings().getDefaultLocale();
                        if (lang.equals("zh-Hant") || lang.equals("en") || lang.equals("ja") || lang.equals("ko") || lang.equals("th") || lang.equals("zh_CN")){
                            ((BaseRequest) object).setLanguageCode(lang);
                        }
                    }
                    else{
                        ((BaseRequest) object).setLanguageCode("zh-Hant");
                    }
                }

                Gson gson= GsonExtensionUtil.createExtendedGsonBuilder();

                String requestJson = gson.toJson(object);

                if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                    WalletRuntime.getLogger().debug("Request Payload JSON (Plain) : " + requestJson);
                }

                if (StringFormatUtil.isEmptyString(requestJson)) {
                    ViewStyler.logInfo(TAG, "9994 empty requestJson in performServiceForErrorLogging");
                    ssError= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9994", null, null, null, null);

                }
                else {
                    String requestSHA256Hash = HexUtil.encodeToString(HashUtil.sha256(StringCodecUtil.encodeUTF8(requestJson)));
                    String randomIvHex = HexUtil.encodeToString(CryptoUtil.generateRandomBytes(29));
                    // Here the JSON is encrypted with the caller's pubHash alone. The hash and
                    // random hex still fill state and city as in performService, and no street
                    // field is set.
                    String encryptedRequestJson = CryptoManager.getInstance().encryptWithKey(requestJson, pubHash);

                    if (!StringFormatUtil.isEmptyString(encryptedRequestJson)) {

                        AddressInfo addressInfo = new AddressInfo();

                        // city = randomIvHex
                        addressInfo.setCity(randomIvHex);

                        // state = requestSHA256Hash
                        addressInfo.setState(requestSHA256Hash);

                        // postcode = encryptedRequestJson
                        addressInfo.setPostcode(encryptedRequestJson);

                        String payloadJson = gson.toJson(addressInfo);

                        if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                            WalletRuntime.getLogger().debug("Request Payload JSON (Encrypted) : " + payloadJson);
                        }

                        callback.onRequestReady(operation,payloadJson);

                        return;
                    }
                    else{
                        ViewStyler.logInfo(TAG, "9994 empty encryptedRequestJson in performServiceForErrorLogging");
                        ssError= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9994", null, null, null, null);
                    }
                }

            } catch (PaymentException e) {
                ViewStyler.logInfo(TAG, "9994 Exception in performServiceForErrorLogging: " + AndroidDeviceUtil.getExceptionString(e));
                ssError= new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9994", null, null, null, null);

            } catch (SSError error) {
                ssError=error;
            }

            // As in performService, reached only after an empty result or a caught exception.
            callback.onError(operation,ssError);
        }
    }

    public void sendBytes(String url, final byte[] jsonBytes, @NonNull ServiceCallback callback){


    }

}
