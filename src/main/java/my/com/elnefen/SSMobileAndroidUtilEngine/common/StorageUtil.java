/*
 * Groups the library's storage helpers into nested classes by kind of storage. Internal copies a
 * raw resource, External works on files in external storage, Keystore manages keys by alias or by
 * a default key, and SharedPreferences reads and writes strings, objects and lists in a named
 * store with an optional secret key. Each method forwards to FileUtil, ResourceFileUtil,
 * KeystoreUtil or SecureStorageUtil and returns the result unchanged. Overloads without an alias
 * call the helper's default-key method, and overloads without a secret key pass null, so the two
 * forms of a method can reach different data.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.List;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.FileUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.KeystoreUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.ResourceFileUtil;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers.SecureStorageUtil;

public final class StorageUtil
{
    /**
     * Fails class initialization of StorageUtil when AndroidUtilAPI has not been initialized.
     */
    static
    {
        // Verify that this library has been initialized before using it
        if (!AndroidUtilAPI.isInit())
        {
            throw new IllegalStateException("Invalid initialization of ssmobile-androidutil-engine");
        }
    }

    // Disable instantiation
    private StorageUtil()
    {

    }

    public static final class Internal
    {
        /**
         * Move File as rawResource to package directory
         */
        public static final String getPackageRawFile(Context context, int resourceId)
        {
            // Returns the String that ResourceFileUtil.copyRawResourceToFile gives for this raw
            // resource id.
            return ResourceFileUtil.copyRawResourceToFile(context, resourceId);
        }
    }

    public static final class External
    {
        /**
         * Can return null, as the annotation states, so callers must check the result before
         * building paths on it.
         */
        @Nullable
        public static final File getExternalStorage()
        {
            return FileUtil.getExternalStorageDir();
        }

        /**
         * Reports the outcome only as FileUtil.copyFile's boolean. No checked exception is
         * declared.
         */
        public static final boolean copyFile(File source, File dest)
        {
            return FileUtil.copyFile(source, dest);
        }

        /**
         * Method to get the external storage path file
         */
        @Nullable
        public static final File getExternalStorageFile(@NonNull String subfolder, @NonNull String fileName)
        {
            return FileUtil.getExternalStorageFile(subfolder, fileName);
        }

        /**
         * The directory flag goes unchanged to FileUtil.createFileOrDirectory, which returns the
         * boolean result.
         */
        public static final boolean createFileIfNotExist(File file, boolean directory)
        {
            return FileUtil.createFileOrDirectory(file, directory);
        }

        public static final byte[] readFile(File file)
        {
            return FileUtil.readFileBytes(file);
        }

        /**
         * contents and overrideContentIfExisted go unchanged to FileUtil.writeLines, which decides
         * how an existing file is treated.
         */
        public static final boolean writeFile(File file, List<String> contents, boolean overrideContentIfExisted)
        {
            return FileUtil.writeLines(file, contents, overrideContentIfExisted);
        }

        public static final void deleteFileRecursively(File file)
        {
            FileUtil.deleteRecursively(file);
        }
    }

    /**
     * Each operation comes as an alias form and a no-argument form. The no-argument forms call
     * KeystoreUtil's default-key methods, so use create(context) with the other no-argument forms
     * and create(context, keyAlias) with the alias forms.
     */
    public static final class Keystore
    {
        /**
         * Any exception from KeystoreUtil.createKey propagates to the caller, and the boolean is
         * that helper's return value.
         */
        public static final boolean create(Context context, String keyAlias) throws Exception
        {
            return KeystoreUtil.createKey(context, keyAlias);
        }

        public static final boolean create(Context context) throws Exception
        {
            return KeystoreUtil.createDefaultKey(context);
        }

        public static final boolean isValid(String keyAlias)
        {
            return KeystoreUtil.containsKey(keyAlias);
        }

        public static final boolean isValid()
        {
            return KeystoreUtil.isDefaultKeyPresent();
        }

        public static final PrivateKey getPrivateKey(String keyAlias)
        {
            return KeystoreUtil.getPrivateKey(keyAlias);
        }

        public static final PrivateKey getPrivateKey()
        {
            return KeystoreUtil.getDefaultPrivateKey();
        }

        public static final PublicKey getPublicKey(String keyAlias)
        {
            return KeystoreUtil.getPublicKey(keyAlias);
        }

        public static final PublicKey getPublicKey()
        {
            return KeystoreUtil.getDefaultPublicKey();
        }

        public static final void remove(String keyAlias)
        {
            KeystoreUtil.deleteKey(keyAlias);
        }

        public static final void remove()
        {
            KeystoreUtil.deleteDefaultKey();
        }
    }

    /**
     * fileName names the preference store and key names the entry. Overloads without secretKey
     * pass null as the secret key, so a read and the write it belongs to should pass the same
     * secretKey argument.
     */
    public static final class SharedPreferences
    {
        public static final String getString(String fileName, @NonNull String key)
        {
            return SecureStorageUtil.getDecryptedString(fileName, key, null);
        }

        public static final String getString(String fileName, @NonNull String key, String secretKey)
        {
            return SecureStorageUtil.getDecryptedString(fileName, key, secretKey);
        }

        public static final void setString(String fileName, @NonNull String key, String value)
        {
            SecureStorageUtil.putString(fileName, key, value, null);
        }

        public static final void setString(String fileName, @NonNull String key, String value, String secretKey)
        {
            SecureStorageUtil.putString(fileName, key, value, secretKey);
        }

        /**
         * The three-argument getObject passes a null initialization vector, and the four-argument
         * form supplies one. Neither setObject overload takes a vector.
         */
        public static final Object getObject(String fileName, @NonNull String key, String secretKey)
        {
            return SecureStorageUtil.getObject(fileName, key, secretKey, null);
        }

        public static final Object getObject(String fileName, @NonNull String key, String secretKey, String initializationVector)
        {
            return SecureStorageUtil.getObject(fileName, key, secretKey, initializationVector);
        }

        public static final void setObject(String fileName, @NonNull String key, Object value)
        {
            SecureStorageUtil.putObject(fileName, key, value, null);
        }

        public static final void setObject(String fileName, @NonNull String key, Object value, String secretKey)
        {
            SecureStorageUtil.putObject(fileName, key, value, secretKey);
        }

        /**
         * Returns SecureStorageUtil.getAllStrings for the store, passing null when no secretKey is
         * given.
         */
        public static final List<String> getAllKeys(String fileName)
        {
            return SecureStorageUtil.getAllStrings(fileName, null);
        }

        public static final List<String> getAllKeys(String fileName, String secretKey)
        {
            return SecureStorageUtil.getAllStrings(fileName, secretKey);
        }

        public static final void remove(String fileName, @NonNull String key)
        {
            SecureStorageUtil.remove(fileName, key, null);
        }

        public static final void remove(String fileName, @NonNull String key, String secretKey)
        {
            SecureStorageUtil.remove(fileName, key, secretKey);
        }

        /**
         * clearAll takes no secret key: SecureStorageUtil.clear gets only the store name.
         */
        public static final void clearAll(String fileName)
        {
            SecureStorageUtil.clear(fileName);
        }

        // For String array
        public static final List<String> getArrayString(String fileName, @NonNull String key)
        {
            return SecureStorageUtil.getStringList(fileName, key, null);
        }

        public static final List<String> getArrayString(String fileName, @NonNull String key, String secretKey)
        {
            return SecureStorageUtil.getStringList(fileName, key, secretKey);
        }

        public static final void setArrayString(String fileName, @NonNull String key, List<String> values)
        {
            SecureStorageUtil.putStringList(fileName, key, values, null);
        }

        public static final void setArrayString(String fileName, @NonNull String key, List<String> values, String secretKey)
        {
            SecureStorageUtil.putStringList(fileName, key, values, secretKey);
        }

        // For Object array
        public static final List<Object> getArrayObject(String fileName, @NonNull String key, @NonNull String objectClassName)
        {
            // objectClassName goes to SecureStorageUtil.getObjectList with the key. The result is
            // typed only as List<Object>, so callers cast each element.
            return SecureStorageUtil.getObjectList(fileName, key, objectClassName, null);
        }

        public static final List<Object> getArrayObject(String fileName, @NonNull String key, @NonNull String objectClassName, String secretKey)
        {
            return SecureStorageUtil.getObjectList(fileName, key, objectClassName, secretKey);
        }

        public static final void setArrayObject(String fileName, @NonNull String key, List<?> values)
        {
            // Accepts a List<?>, while the reader returns List<Object>, so nothing checks the
            // element type between a write and its read at compile time.
            SecureStorageUtil.putObjectList(fileName, key, values, null);
        }

        public static final void setArrayObject(String fileName, @NonNull String key, List<?> values, String secretKey)
        {
            SecureStorageUtil.putObjectList(fileName, key, values, secretKey);
        }
    }
}
