/*
 * Holds the profile in one string-keyed map instead of fixed fields, so keys outside the constants
 * pass through unchanged. The typed getters read a key, return "" for a missing value and render
 * any other value with String.valueOf. The setters and setCustomKeyParameter write straight into
 * the same map. getPhoto converts whatever object sits under the photo key, such as a parsed JSON
 * map, into a FeatureImage with Gson.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.google.gson.Gson;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.HashMap;
import java.util.Map;

/**
 * The member profile as the backend sends and takes it: a map of profile keys (mobile, name,
 * email, gender, birthday, city, district, ...) to values. Form items write their values under
 * their own keys with setCustomKeyParameter.
 */
public class MemberProfileDataBean {

    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_CITY = "city";
    public static final String KEY_DISTRICT = "district";
    public static final String KEY_SECURITY_QUESTION = "security_question";
    public static final String KEY_EINVOICE_CARRIER_NO = "einvoice_carrier_no";
    public static final String KEY_REFERRAL_CODE = "referral_code";
    public static final String KEY_PHOTO = "photo";

    /**
     * getMemberProfileMap recreates this map if the field is ever null, so reads and writes
     * through it never fail.
     */
    private Map<String, Object> member_profile;

    public MemberProfileDataBean() {
        member_profile = new HashMap<>();
    }

    /**
     * Copies the map, so later changes to either side stay apart.
     */
    public MemberProfileDataBean(Map<String, Object> memberProfileMap) {
        member_profile = memberProfileMap == null ? new HashMap<>() : new HashMap<>(memberProfileMap);
    }

    public Map<String, Object> getMemberProfileMap() {
        if (member_profile == null) {
            // The new map is stored, so a later setCustomKeyParameter call is kept.
            member_profile = new HashMap<>();
        }
        return member_profile;
    }

    public Object getCustomKeyParameter(String key) {
        return getMemberProfileMap().get(key);
    }

    public void setCustomKeyParameter(String key, Object value) {
        getMemberProfileMap().put(key, value);
    }

    private String getString(String key) {
        Object value = getMemberProfileMap().get(key);
        // A stored number comes back as its text, so a Double 3.0 reads as "3.0", not "3".
        return value == null ? "" : String.valueOf(value);
    }

    public String getMobile() {
        return getString(KEY_MOBILE);
    }

    public String getPassword() {
        return getString(KEY_PASSWORD);
    }

    public String getName() {
        return getString(KEY_NAME);
    }

    public String getEmail() {
        return getString(KEY_EMAIL);
    }

    public String getGender() {
        return getString(KEY_GENDER);
    }

    public String getCity() {
        return getString(KEY_CITY);
    }

    public void setCity(String city) {
        setCustomKeyParameter(KEY_CITY, city);
    }

    public String getDistrict() {
        return getString(KEY_DISTRICT);
    }

    public void setDistrict(String district) {
        setCustomKeyParameter(KEY_DISTRICT, district);
    }

    public String getSecurity_question() {
        return getString(KEY_SECURITY_QUESTION);
    }

    public String getEinvoiceCarrierNo() {
        return getString(KEY_EINVOICE_CARRIER_NO);
    }

    public void setEinvoiceCarrierNo(String einvoiceCarrierNo) {
        setCustomKeyParameter(KEY_EINVOICE_CARRIER_NO, einvoiceCarrierNo);
    }

    public String getReferralCode() {
        return getString(KEY_REFERRAL_CODE);
    }

    /**
     * The member photo; an empty image when the profile has none.
     */
    public FeatureImage getPhoto() {
        Object photo = getMemberProfileMap().get(KEY_PHOTO);
        if (photo == null) {
            return new FeatureImage();
        }
        try {
            Gson gson = new Gson();
            // The value is converted to a JSON tree first, so either a map of fields or an
            // existing FeatureImage maps onto FeatureImage by field name, and unknown keys are
            // ignored.
            FeatureImage image = gson.fromJson(gson.toJsonTree(photo), FeatureImage.class);
            return image == null ? new FeatureImage() : image;
        } catch (RuntimeException e) {
            return new FeatureImage();
        }
    }
}
