/*
 * Both constructors copy the given values into one private map, and every named getter reads
 * through getValue. A missing key therefore comes out as "" rather than null. getAppUrl, getEmail,
 * getEmailSubject and getPhone return the same values as their longer-named counterparts.
 */
package com.ixvovo.mmrmconfigapi.helper;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Config values by key, with getters for the keys the app reads by name.
 */
public class ConfigCacheResult {

    /**
     * Keys that have named getters below; any other key can still be read with getValue.
     */
    public static final String KEY_ANDROID_APP_LATEST_VERSION = "android_app_latest_version";
    public static final String KEY_ANDROID_APP_URL = "android_app_url";
    public static final String KEY_IOS_APP_URL = "ios_app_url";
    public static final String KEY_FEEDBACK_EMAIL_ADDRESS = "feedback_email_address";
    public static final String KEY_FEEDBACK_EMAIL_SUBJECT = "feedback_email_subject";
    public static final String KEY_CUSTOMER_SERVICE_PHONE = "customer_service_phone";

    private final Map<String, String> configMap = new HashMap<>();

    public ConfigCacheResult(Map<String, String> configValues) {
        if (configValues != null) {
            // Entries are copied, so later changes to the caller's map do not reach this object.
            configMap.putAll(configValues);
        }
    }

    public ConfigCacheResult(List<KeyValueBean> configValues) {
        if (configValues != null) {
            // A later bean with the same key replaces the earlier value. For keys a, b, a the map
            // ends with two entries, and the value of the last a wins.
            for (KeyValueBean bean : configValues) {
                configMap.put(bean.getKey(), bean.getValue());
            }
        }
    }

    /**
     * Returns the backing map itself, not a copy, so changes made through it show up in getValue.
     */
    public Map<String, String> getConfigMap() {
        return configMap;
    }

    /**
     * "" for a key that has no value.
     */
    public String getValue(String key) {
        String value = configMap.get(key);
        // A key stored with a null value also reads as "".
        return value == null ? "" : value;
    }

    public String getLatestVersion() {
        return getValue(KEY_ANDROID_APP_LATEST_VERSION);
    }

    public String getAppUrl() {
        return getAndroidAppUrl();
    }

    public String getAndroidAppUrl() {
        return getValue(KEY_ANDROID_APP_URL);
    }

    public String getIosAppUrl() {
        return getValue(KEY_IOS_APP_URL);
    }

    public String getFeedbackEmailAddress() {
        return getValue(KEY_FEEDBACK_EMAIL_ADDRESS);
    }

    public String getFeedbackEmailSubject() {
        return getValue(KEY_FEEDBACK_EMAIL_SUBJECT);
    }

    public String getCustomerServicePhone() {
        return getValue(KEY_CUSTOMER_SERVICE_PHONE);
    }

    public String getEmail() {
        return getFeedbackEmailAddress();
    }

    public String getEmailSubject() {
        return getFeedbackEmailSubject();
    }

    public String getPhone() {
        return getCustomerServicePhone();
    }
}
