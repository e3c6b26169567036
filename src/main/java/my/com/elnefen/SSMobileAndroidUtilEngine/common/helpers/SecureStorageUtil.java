/*
 * Keeps strings, string lists and Gson JSON of objects in a named SharedPreferences file,
 * encrypting each entry's name and its value with AES under the caller's secure key, or DEFAULT_SK
 * when that key is empty. Writes funnel through putString: putObject serializes one object, and
 * putObjectList turns each object into JSON text before putStringList packs the texts into a JSON
 * array. Reads mirror this through getDecryptedString, getStringList, getObject and getObjectList.
 * Because an entry's stored name is itself ciphertext, reading or removing it needs the same key
 * and secure key used to write it; clear ignores keys and empties the whole file.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.common.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import my.com.elnefen.SSMobileAndroidUtilEngine.AndroidUtilAPI;
import my.com.elnefen.SSMobileAndroidUtilEngine.common.AndroidDeviceUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This is the private utility class for AndroidUtilAPI SecureStorage. It stores strings,
 * string lists and Gson-serialized objects in SharedPreferences, with both keys and values
 * AES-encrypted using the given secure key or a default one.
 */
public final class SecureStorageUtil
{
    /** Secure key used when the caller does not supply one (hex encoded). */
    private static final String DEFAULT_SK = "DEFAULT_SECURE_KEY_HEX_PLACEHOLDER";

    /**
     * Returns null for a null key without touching storage; otherwise it looks up the encrypted
     * name and decrypts whatever string is stored there.
     */
    public static final String getDecryptedString(String fileName, String key, String secureKey)
    {
        String  ret = null;
        String  keySK = null;
        if (key != null)
        {
            SharedPreferences prefs = AndroidUtilAPI.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            String  secureKeyStr = ((StringFormatUtil.isEmptyString(secureKey)) ? DEFAULT_SK : secureKey);
            // The stored name is the key encrypted with the same secure key and mode as in
            // putString, so an entry is found only when read with the secure key it was written
            // with.
            keySK = CryptoUtil.AES.encrypt(secureKeyStr, key, CryptoUtil.EncodingMode.EncodingModeHexKeyHexData);
            // A missing entry yields null here, and that null is handed on to decrypt as is.
            ret = prefs.getString(keySK, null);
            // Uses the same empty-key fallback to DEFAULT_SK as secureKeyStr, so the value is
            // decrypted with the key that encrypted it.
            ret = CryptoUtil.AES.decrypt(((StringFormatUtil.isEmptyString(secureKey)) ? DEFAULT_SK : secureKey), ret, CryptoUtil.EncodingMode.EncodingModeHexKeyHexData);
        }
        return ret;
    }

    /**
     * Resolves className with Class.forName and lets Gson fill an instance. A null key, or a
     * missing or empty stored string, gives null without calling Gson. Bad JSON or an unknown
     * class name also gives null, logged only when debug logging is on.
     */
    public static final Object getObject(String fileName, String key, String className, String secureKey)
    {
        Object ret = null;
        if (key != null)
        {
            String jsonStr = getDecryptedString(fileName, key, secureKey);
            if (jsonStr != null && jsonStr.length() > 0)
            {
                Gson gson = new GsonBuilder().create();
                try
                {
                    ret = gson.fromJson(jsonStr, Class.forName(className));
                }
                catch (JsonSyntaxException jse)
                {
                    if (AndroidUtilAPI.getLogger() != null && AndroidUtilAPI.getLogger().isDebugEnabled())
                    {
                        AndroidUtilAPI.getLogger().debug("Fail to deserialize object " + key);
                    }
                    ret = null;
                }
                catch (ClassNotFoundException cnfe)
                {
                    if (AndroidUtilAPI.getLogger() != null && AndroidUtilAPI.getLogger().isDebugEnabled())
                    {
                        AndroidUtilAPI.getLogger().debug("Fail to deserialize object array " + key);
                    }
                    ret = null;
                }
            }
        }
        return ret;
    }

    /**
     * Both key and className must be non-null. One unknown class name discards the whole list and
     * returns null. An empty stored list also gives null rather than an empty list.
     * JsonSyntaxException is not caught here, so it reaches the caller.
     */
    public static final List<Object> getObjectList(String fileName, String key, String className, String secureKey)
    {
        List<Object> ret = null;
        if (key != null && className != null)
        {
            List<String> jsonList = getStringList(fileName, key, secureKey);
            if (jsonList != null)
            {
                Gson gson = new GsonBuilder().create();
                List<Object> tmpRet = new ArrayList<Object>();

                try
                {
                    for (String jsonStr : jsonList)
                    {
                        Object obj = gson.fromJson(jsonStr, Class.forName(className));
                        tmpRet.add(obj);
                    }

                    if (tmpRet.size() > 0)
                    {
                        ret = tmpRet;
                    }
                }
                catch (ClassNotFoundException cnfe)
                {
                    if (AndroidUtilAPI.getLogger() != null && AndroidUtilAPI.getLogger().isDebugEnabled())
                    {
                        AndroidUtilAPI.getLogger().debug("Fail to deserialize object array " + key);
                    }
                }
            }
        }
        return ret;
    }
    /**
     * Decrypts each entry's name, not its value, so the result is the plain keys stored in the
     * file. Names whose decryption is empty by isEmptyString are dropped. An empty file, or one
     * where nothing decrypts, gives null.
     */
    public static final List<String> getAllStrings(String fileName, String secureKey)
    {
        List<String> ret = null;
        SharedPreferences prefs = AndroidUtilAPI.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Map<String, ?> map = prefs.getAll();

        if (map != null && map.size() > 0)
        {
            List<String> stringList = new ArrayList<String>();
            Set<String> keys = map.keySet();
            for (String key : keys)
            {
                String value = CryptoUtil.AES.decrypt(((StringFormatUtil.isEmptyString(secureKey)) ? DEFAULT_SK : secureKey), key, CryptoUtil.EncodingMode.EncodingModeHexKeyHexData);

                if (!StringFormatUtil.isEmptyString(value))
                {
                    stringList.add(value);
                }
            }

            if (!stringList.isEmpty())
            {
                ret = stringList;
            }
        }

        return ret;
    }

    /**
     * Decrypts the stored text and parses it as a JSON array, such as ["a","b"], into a list of
     * its elements. Malformed JSON gives null. A stored "[]" would give an empty list, but
     * putStringList never writes one.
     */
    public static final List<String> getStringList(String fileName, String key, String secureKey)
    {
        List<String> ret = null;
        if (key != null)
        {
            String jsonStr = getDecryptedString(fileName, key, secureKey);
            if (jsonStr != null && jsonStr.length() > 0)
            {
                JSONArray jaString = null;
                try
                {
                    jaString = new JSONArray(jsonStr);
                    List<String> tmpList = new ArrayList<String>();

                    for (int i = 0; i < jaString.length(); i++)
                    {
                        // Every element must be a JSON string; a number element makes this cast
                        // throw ClassCastException, which is not caught here.
                        String s = (String) jaString.get(i);
                        tmpList.add(s);
                    }
                    ret = tmpList;
                }
                catch (JSONException je)
                {
                    if (AndroidUtilAPI.getLogger() != null && AndroidUtilAPI.getLogger().isDebugEnabled())
                    {
                        AndroidUtilAPI.getLogger().debug("Fail to deserialize array " + key);
                    }
                    ret = null;
                }
            }
        }
        return ret;
    }

    /**
     * Re-derives the stored name exactly as putString does, so a different secure key misses the
     * entry and nothing is removed.
     */
    public static final void remove(String fileName, String key, String secureKey)
    {
        if (key != null)
        {
            String encryptedKey = CryptoUtil.AES.encrypt(((StringFormatUtil.isEmptyString(secureKey)) ? DEFAULT_SK : secureKey), key, CryptoUtil.EncodingMode.EncodingModeHexKeyHexData);
            SharedPreferences prefs = AndroidUtilAPI.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(encryptedKey);
            // commit writes synchronously, so a following read sees the removal; its boolean
            // result is ignored.
            editor.commit();
        }
    }

    /**
     * Wipes every entry in the file, including entries written under other secure keys.
     */
    public static final void clear(String fileName)
    {
        SharedPreferences prefs = AndroidUtilAPI.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Each object becomes its own JSON text, which is then stored as one string element of a JSON
     * array, so objects are nested as text. Example: [{a:1}] is stored as ["{\"a\":1}"]. A null
     * list passes null through to putStringList.
     */
    public static final void putObjectList(String fileName, String key, List<?> objectList, String secureKey)
    {
        if (key != null)
        {
            List<String> ret = null;

            if (objectList != null)
            {
                Gson gson = new GsonBuilder().create();
                ret = new ArrayList<String>();
                for (Object obj : objectList)
                {
                    String jsonStr = gson.toJson(obj);
                    ret.add(jsonStr);
                }
            }
            putStringList(fileName, key, ret, secureKey);
        }
    }

    public static final void putObject(String fileName, String key, Object obj, String secureKey)
    {
        if (key != null)
        {
            Gson gson = new GsonBuilder().create();
            // Gson writes a null obj as the text "null", and getObject later parses that back to
            // null.
            String jsonStr = gson.toJson(obj);
            putString(fileName, key, jsonStr, secureKey);
        }
    }

    public static final void putString(String fileName, String key, String value, String secureKey)
    {
        if (key != null)
        {
            // The name and the value are both encrypted with the same secure key, so readers and
            // remove must pass that key too.
            String encryptedKey = CryptoUtil.AES.encrypt(((StringFormatUtil.isEmptyString(secureKey)) ? DEFAULT_SK : secureKey), key, CryptoUtil.EncodingMode.EncodingModeHexKeyHexData);
            // Records the plain key name in the device log on every write, before the value is
            // encrypted.
            AndroidDeviceUtil.addLog("SharedPreferencesStorageUtilImpl", String.format(Locale.ENGLISH, "Potential 9994 in setString: key=%s", key));
            String encryptedValue = CryptoUtil.AES.encrypt(((StringFormatUtil.isEmptyString(secureKey)) ? DEFAULT_SK : secureKey), value, CryptoUtil.EncodingMode.EncodingModeHexKeyHexData);
            SharedPreferences prefs = AndroidUtilAPI.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(encryptedKey, encryptedValue);
            // Synchronous write, so the value can be read back at once; the success flag is not
            // checked.
            editor.commit();
        }
    }

    /**
     * A null or empty list leaves jsonStr null, so both are stored the same way and read back
     * alike by getStringList. Example: ["a","b"] is stored as the encryption of ["a","b"].
     */
    public static final void putStringList(String fileName, String key, List<String> stringList, String secureKey)
    {
        if (key != null)
        {
            JSONArray jsonArray = null;
            String jsonStr = null;
            int len = 0;
            int i = 0;

            if (stringList != null)
            {
                // Building through JSONArray quotes and escapes each string, so values holding
                // commas or quotes parse back intact.
                jsonArray = new JSONArray();
                len = stringList.size();
                for (i = 0; i < len; i++)
                {
                    jsonArray.put(stringList.get(i));
                }
            }

            if (jsonArray != null && jsonArray.length() > 0)
            {
                jsonStr = jsonArray.toString();
            }
            putString(fileName, key, jsonStr, secureKey);
        }
    }

    /**
     * Only static methods are offered, so instances are never created.
     */
    private SecureStorageUtil()
    {
    }
}
