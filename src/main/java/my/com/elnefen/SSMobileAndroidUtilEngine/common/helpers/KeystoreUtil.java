/*
 * Keeps RSA key pairs in the Android keystore under string aliases, with shortcuts for one default
 * alias. All methods share a single static KeyStore field. Only createKey and createKeyLegacy load
 * it, containsKey and deleteKey reset it to null, and the getters read it as it stands. Lookups
 * therefore return null or false until a create call has run in this process. createKey generates
 * the pair inside the keystore and, on any exception, falls back to createKeyLegacy, which builds
 * the pair with Bouncy Castle and imports it with a self-signed certificate.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;

import org.bouncycastle.jce.X509Principal;
import org.bouncycastle.x509.X509V3CertificateGenerator;

public final class KeystoreUtil {

    private KeystoreUtil() {

    }

    /**
     * Null until a create method loads it; containsKey sets it back to null when the alias is
     * absent or the check throws, and deleteKey does so after a removal.
     */
    private static KeyStore keyStore;

    private static final String BC_PROVIDER = "BC";
    private final static String KEYSTORE_ALIAS = "SSMobileKeystore";
    private final static String ANDROID_KEYSTORE_TYPE = "AndroidKeyStore";
    // alias of the default key
    private final static String SUBJECT_NAME = "Soft Space Sdn. Bhd.";
    private static String logTag = "KeystoreStorageUtilImpl";

    /**
     * Checks if default key is present in the keystore.
     *
     * @return True if RSA public/private key-pair is already present, false
     * otherwise.
     */
    public static final boolean isDefaultKeyPresent() {
        // Returns false while keyStore is still null, even if the entry exists on the device, and
        // a false result clears keyStore.
        return containsKey(SUBJECT_NAME);
    }

    public static final void deleteDefaultKey() {
        deleteKey(SUBJECT_NAME);
    }

    public static final PrivateKey getDefaultPrivateKey() {
        return getPrivateKey(SUBJECT_NAME);
    }

    public static final PublicKey getDefaultPublicKey() {
        return getPublicKey(SUBJECT_NAME);
    }

    /**
     * Returns false when an intact pair already exists under the default alias and true when a new
     * pair was generated.
     */
    public static final boolean createDefaultKey(Context context) throws Exception {
        return createKey(context, SUBJECT_NAME);
    }

    /**
     * Private key of Android keystore.
     *
     * @return The private key stored under the alias, or null.
     */
    public static final PrivateKey getPrivateKey(String keystoreAlias) {
        PrivateKey result  = null;


        try {
            // On API 28 and later getKey is tried first, and any exception there is logged before
            // the getEntry path below is tried. A missing alias makes getKey return null, which is
            // returned without the fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try{
                    return (PrivateKey) keyStore.getKey(keystoreAlias,null);
                } catch (Exception e){
                    AndroidDeviceUtil.addLog(logTag,"Exception in getPrivateKey() when >= Build.VERSION_CODES.P" +AndroidDeviceUtil.getExceptionString(e));
                    AndroidDeviceUtil.addLog(logTag,"getPrivateKey() - fallback to legacy method..");

                }
            }
            KeyStore.PrivateKeyEntry keyEntry;
            // A missing alias or a null keyStore makes the next line throw NullPointerException,
            // which is caught below so that null is returned.
            keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keystoreAlias, null);

            result= keyEntry.getPrivateKey();

        }catch (Exception e) {
            AndroidDeviceUtil.addLog(logTag,"Exception in getPrivateKey()" +AndroidDeviceUtil.getExceptionString(e));

        }

        return result;
    }

    /**
     * Create an Android Key.
     * @param  keystoreAlias The identifier of the desired key.
     * @param  context Application context.
     * @throws Exception
     */
    private static boolean createKeyLegacy(Context context, String keystoreAlias) throws Exception {
        boolean result=false;
        AndroidDeviceUtil.addLog(logTag,"createMethod2 start");

        // An existing entry is kept only if both halves can be read, in which case false is
        // returned because nothing new was created; a half-readable entry is deleted and
        // regenerated.
        if (containsKey(keystoreAlias)) {

            PrivateKey prvKey = getPrivateKey(keystoreAlias);
            PublicKey pubKey = null;
            if (prvKey != null) {
                pubKey = getPublicKey(keystoreAlias);
            }

            if (prvKey == null || pubKey == null) {
                deleteKey(keystoreAlias);

            } else {
                return result;
            }

        }
        // A fresh instance is loaded because containsKey or deleteKey may have nulled the field;
        // load(null) is required before the store can be queried.
        keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_TYPE);
        keyStore.load(null);
        if(keyStore != null && context != null) {
            // Rechecked against the loaded store, since containsKey reports false for an existing
            // alias while keyStore is null; a null context skips creation and returns false.
            if (!keyStore.containsAlias(keystoreAlias)) {
                AndroidDeviceUtil.addLog(logTag, "create keystore method 2");

                Calendar keyStartTime = Calendar.getInstance();
                Calendar keyEndTime = Calendar.getInstance();
                // The certificate is valid from now until 30 years later.
                keyEndTime.add(Calendar.YEAR, 30);

                // A 2048-bit RSA pair from the BC provider with a self-signed certificate (serial
                // 10, CN=alias as subject and issuer), stored under the alias.
                KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", BC_PROVIDER);
                kpg.initialize(2048);
                KeyPair keyPair = kpg.generateKeyPair();
                X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
                cert.setSerialNumber(BigInteger.TEN);
                cert.setSubjectDN(new X509Principal("CN=" + keystoreAlias));
                cert.setIssuerDN(new X509Principal("CN=" + keystoreAlias));
                cert.setPublicKey(keyPair.getPublic());
                cert.setNotBefore(keyStartTime.getTime());
                cert.setNotAfter(keyEndTime.getTime());
                cert.setSignatureAlgorithm("SHA256WithRSA");
                PrivateKey privateKey = keyPair.getPrivate();
                Certificate[] chain = new Certificate[1];
                chain[0] = cert.generate(privateKey, BC_PROVIDER);
                // The private key is imported with an empty password and the one-element chain,
                // and true marks a new entry.
                keyStore.setKeyEntry(keystoreAlias, keyPair.getPrivate(), new char[0], chain);
                result = true;
            }
        }
        return result;

    }

    /**
     * Creates an Android Key.
     * @param  keystoreAlias The identifier of the desired key.
     * @param  context Application context.
     * @throws Exception
     * @return true if new key saved successfully
     */
    public static final boolean createKey(Context context, String keystoreAlias) throws Exception {
        boolean result=false;

        try {

            // Same keep-or-replace rule as createKeyLegacy: an intact pair returns false, and a
            // half-readable entry is deleted first.
            if (containsKey(keystoreAlias)) {

                PrivateKey prvKey = getPrivateKey(keystoreAlias);
                PublicKey pubKey = null;
                if (prvKey != null) {
                    pubKey = getPublicKey(keystoreAlias);
                }

                if (prvKey == null || pubKey == null) {
                    deleteKey(keystoreAlias);

                } else {
                    return result;
                }

            }
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE_TYPE);
            keyStore.load(null);
            if (keyStore != null && context != null) {
                // After reloading, an alias that already exists in the store also returns false
                // without regenerating.
                if (!keyStore.containsAlias(keystoreAlias)) {

                    Calendar keyStartTime = Calendar.getInstance();
                    Calendar keyEndTime = Calendar.getInstance();
                    keyEndTime.add(Calendar.YEAR, 30);
                    KeyPairGeneratorSpec spec;
                    AndroidDeviceUtil.addLog(logTag,"KeyPairGeneratorSpec");

                    // With this spec the AndroidKeyStore RSA generator creates the pair inside the
                    // keystore, and generateKeyPair itself writes the entry under the alias, so
                    // nothing is stored explicitly.
                    spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(keystoreAlias)
                            .setSubject(new X500Principal("CN=" + keystoreAlias))
                            .setSerialNumber(BigInteger.TEN)
                            .setStartDate(keyStartTime.getTime())
                            .setEndDate(keyEndTime.getTime())
                            .build();

                    AndroidDeviceUtil.addLog(logTag,"KeyPairGenerator");

                    KeyPairGenerator keyPairGen;
                    keyPairGen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    keyPairGen.initialize(spec);
                    AndroidDeviceUtil.addLog(logTag,"generateKeyPair");
                    keyPairGen.generateKeyPair();
                    result = true;
                }

            }
        } catch (Exception e) {
            // Any failure above is logged and the legacy path is tried with the same arguments; if
            // that throws too, its exception, not the first one, reaches the caller.
            AndroidDeviceUtil.addLog(logTag,"Exception in create e" +AndroidDeviceUtil.getExceptionString(e));
            try {
                result = createKeyLegacy(context, keystoreAlias);
            } catch (Exception e2) {
                AndroidDeviceUtil.addLog(logTag,"Exception in create e2" +AndroidDeviceUtil.getExceptionString(e2));
                throw e2;
            }
        }
        return result;
    }





    /**
     * Public key of Android keystore.
     *
     * @return The public key stored under the alias, or null.
     */
    public static final PublicKey getPublicKey(String keystoreAlias) {
        PublicKey result  = null;


        try {
            // Same order as getPrivateKey: the certificate is read directly first, and only a
            // thrown exception falls back to getEntry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try{
                    return keyStore.getCertificate(keystoreAlias).getPublicKey();
                } catch (Exception e){
                    AndroidDeviceUtil.addLog(logTag,"Exception in getPublicKey() when >= Build.VERSION_CODES.P" +AndroidDeviceUtil.getExceptionString(e));
                    AndroidDeviceUtil.addLog(logTag,"getPublicKey() - fallback to legacy method..");

                }
            }
            KeyStore.PrivateKeyEntry keyEntry;
            // Without a loaded keyStore or an entry for the alias, a NullPointerException is
            // caught below and null is returned.
            keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keystoreAlias, null);

            result= keyEntry.getCertificate()
                    .getPublicKey();

        }catch (Exception e) {
            AndroidDeviceUtil.addLog(logTag,"Exception in getPublicKey()" +AndroidDeviceUtil.getExceptionString(e));

        }

        return result;
    }


    /*
    Check if there is an entry with the specified alias ('keystoreAlias')
     */
    public static final boolean containsKey(String keystoreAlias) {
        boolean result  = false;


        try{
            // An alias counts as present only when keyStore is already loaded; this method never
            // loads it.
            if (keyStore!=null) {
                if (keyStore.containsAlias(keystoreAlias)) {
                    return true;
                }
            }

        } catch (Exception e){

        }
        // Reached when keyStore is null, the alias is absent or the check threw; clearing keyStore
        // makes the next create call reload it.
        keyStore=null;



        return result;

    }
    public static final void deleteKey(String keystoreAlias) {
        if (containsKey( keystoreAlias)) {
            // A true result from containsKey means keyStore is non-null here; errors from
            // deleteEntry are ignored, and keyStore is cleared only after a successful delete.
            try {
                keyStore.deleteEntry(keystoreAlias);
                keyStore=null;
            } catch (Exception e) {
            }
        }
    }

}
