/*
 * Keeps one user's wallet data in two shared-preference groups: "SSMOBILEWALLETKIT_USER" holds the
 * member id, UDID, last sync time, a DMK string and the card list, and
 * "SSMOBILEWALLETKIT_USER_SETTING" holds display and location flags. Reads and writes other than
 * clearAll get their key argument from checkUserData, which asks UserKeyManager for the loaded
 * key. So initUserData, which loads or creates that key, must run before the other accessors.
 * Member id, UDID and last sync time are cached in fields and reset by clearUserData. Cards are
 * kept as a list persisted whole: saveCard and removeCard read it, change it and write it back
 * through setCardList.
 */
package my.com.elnefen.SSMobileGarnoVio.integration.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import my.com.elnefen.SSMobileAndroidUtilEngine.common.StorageUtil;
import my.com.elnefen.SSMobileUtilEngine.codec.HexUtil;
import my.com.elnefen.SSMobileUtilEngine.common.StringFormatUtil;
import my.com.elnefen.SSMobileUtilEngine.exception.SSError;
import my.com.elnefen.SSMobileUtilEngine.exception.SSErrorType;
import my.com.elnefen.SSMobileUtilEngine.security.CryptoUtil;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.keystore.UserKeyManager;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao.TransactionDetail;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao.TransactionRecord;
import my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao.SettingItem;
import my.com.elnefen.SSMobileGarnoVio.util.ui.AppConfigStore;
import garnovio.error.ServiceException;
import garnovio.error.ValidationException;

import org.junit.Assert;

public class LanguageSettings {
    private static volatile LanguageSettings instance = null;
    /**
     * These three caches are filled lazily by their getters and set by their setters;
     * clearUserData nulls all three so the next getter reloads from storage.
     */
    private String udid = null;
    private String memberId = null;
    private String lastSyncDateTime = null;

    public LanguageSettings() {
        // JUnit's Assert throws AssertionError if this runs after getInstance has already set the
        // singleton, so direct construction works only while no instance exists.
        Assert.assertTrue("Duplication of singleton instance", instance == null);
    }

    /**
     * Returns the current user key, which the accessors pass as the last argument of each storage
     * call. ServiceException and ValidationException both surface as the same SSError with code
     * 9001, so callers cannot tell them apart.
     */
    private String checkUserData() throws SSError {
        String userData = null;
        try {
            userData = UserKeyManager.getInstance().getKey();
        } catch (ServiceException e) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                WalletRuntime.getLogger().debug("Check user data existence error : " + e.getClass().getSimpleName());
            }
            throw new SSError("SSMobileGarnoVioErrorDomain",
                    SSErrorType.SSErrorTypeApplication, "9001", null, null, null, null);
        } catch (ValidationException e) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                WalletRuntime.getLogger().debug("Check user data existence error : " + e.getClass().getSimpleName());
            }
            throw new SSError("SSMobileGarnoVioErrorDomain",
                    SSErrorType.SSErrorTypeApplication, "9001", null, null, null, null);
        }
        return userData;
    }

    public final static LanguageSettings getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads once assigned.
        if (instance == null) {
            synchronized (LanguageSettings.class) {
                if (instance == null) {
                    instance = new LanguageSettings();
                }
            }
        }
        return instance;
    }

    private void sortByDate(List<TransactionRecord> items) {
        // Null or empty lists are left untouched.
        if (items != null && items.size() > 0) {
            Collections.sort(items, new Comparator() {
                public int compareByDate(TransactionRecord object1, TransactionRecord object2) {
                    // Timestamps are parsed as epoch milliseconds from their string form, so a
                    // non-numeric timestamp throws NumberFormatException; the sort is ascending,
                    // oldest first.
                    Date date1 = new Date(Long.valueOf(object1.getTimestamp()));
                    Date date2 = new Date(Long.valueOf(object2.getTimestamp()));
                    return date1.compareTo(date2);
                }

                @Override
                public int compare(Object object1, Object object2) {
                    return compareByDate((TransactionRecord) object1, (TransactionRecord) object2);
                }
            });
        }
    }

    public String getMemberId() throws SSError {
        // Storage is read only while the cache is empty, so an absent stored value causes a fresh
        // read, and a fresh checkUserData call, on every call.
        if (StringFormatUtil.isEmptyString(this.memberId)) {
            this.memberId = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER", "KEY_MEMBERID",
                    checkUserData());
        }
        return this.memberId;
    }

    public List<TransactionDetail> getCardList() throws SSError {
        List<Object> result;
        List<TransactionDetail> cardList = null;
        // Returns null when nothing is stored; otherwise a new list is built, so changes to it do
        // not touch storage until setCardList is called.
        result = StorageUtil.SharedPreferences.getArrayObject("SSMOBILEWALLETKIT_USER", "KEY_CARD_LIST",
                TransactionDetail.class.getName(), checkUserData());

        if (result != null) {
            cardList = new ArrayList<TransactionDetail>();
            for (Object object : result) {
                cardList.add((TransactionDetail) object);
            }
        }
        return cardList;
    }

    public void clearUserData() {
        // Clears only the member group, not the settings group. The cached memberId, udid and
        // lastSyncDateTime fields are reset too.
        StorageUtil.SharedPreferences.clearAll("SSMOBILEWALLETKIT_USER");
        this.memberId = null;
        this.udid = null;
        this.lastSyncDateTime = null;
    }

    public String getLastSyncDateTime() throws SSError {
        if (StringFormatUtil.isEmptyString(this.lastSyncDateTime)) {
            this.lastSyncDateTime = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER",
                    "KEY_LAST_SYNC_DATE_TIME", checkUserData());
        }
        return this.lastSyncDateTime;
    }

    public void setDefaultLocale(String locale) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_DEFAULT_LOCALE", locale, checkUserData());
    }

    public void initUserData(String udid, String memberId) throws SSError {
        // Loads the key for the given udid first; getKey below then reports whether stored user
        // data exists for it.
        UserKeyManager.getInstance().loadKey(udid);
        boolean clearSettings = false;
        String udidCheck = null;
        String memberIdCheck = null;

        try {
            udidCheck = UserKeyManager.getInstance().getKey();
            // An empty key means no user data, so the settings are reset and a new UDID is
            // generated further down.
            if (!StringFormatUtil.isEmptyString(udidCheck)) {
                memberIdCheck = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER", "KEY_MEMBERID",
                        udidCheck);
                // A key with no stored member id, or one belonging to a different member, triggers
                // a reset; the stored UDID is read first so the reset can reuse it instead of
                // generating a new one.
                if (StringFormatUtil.isEmptyString(memberIdCheck)) {
                    clearSettings = true;
                    udidCheck = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER", "KEY_UDID",
                            udidCheck);
                } else {
                    // Throws NullPointerException if memberId is null and a stored member id
                    // exists.
                    if (!memberId.equals(memberIdCheck)) {
                        clearSettings = true;
                        udidCheck = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER", "KEY_UDID",
                                udidCheck);
                    }
                }
            } else {
                clearSettings = true;
            }
        } catch (ServiceException e) {
            if (WalletRuntime.getLogger() != null && WalletRuntime.getLogger().isDebugEnabled()) {
                WalletRuntime.getLogger().debug("Check user data existence error : " + e.getClass().getSimpleName());
            }
            throw new SSError("SSMobileGarnoVioErrorDomain",
                    SSErrorType.SSErrorTypeApplication, "9001", null, null, null, null);
        } catch (ValidationException e) {
            // User data does not exist, settings will be cleared
            clearSettings = true;
        }

        // A reset clears the member group, keeps the settings group, recreates the key and stores
        // the given member id and the chosen UDID.
        if (clearSettings) {
            try {
                LanguageSettings.getInstance().clearUserData();
                if (StringFormatUtil.isEmptyString(udidCheck)) {
                    // 20 random bytes hex-encoded give a 40-character UDID; this runs only when no
                    // stored UDID was recovered.
                    udidCheck = HexUtil.encodeToString(CryptoUtil.generateRandomBytes(20));
                }
                // The key must exist before setMemberId and setUdid, because both call
                // checkUserData. Exceptions from createKey end the reset with SSError 9001, and an
                // SSError from the setters also propagates.
                UserKeyManager.getInstance()
                        .createKey(udid, udidCheck);
                // The value passed to createKey above is the same one stored under KEY_UDID here.
                LanguageSettings.getInstance().setMemberId(memberId);
                LanguageSettings.getInstance()
                        .setUdid(udidCheck);
            } catch (ServiceException | ValidationException e) {
                throw new SSError("SSMobileGarnoVioErrorDomain",
                        SSErrorType.SSErrorTypeApplication, "9001", null, null, null, null);
            }
        }
    }

    public void saveMemberCard(String refNo, TransactionDetail transactionDetail) throws SSError {
        // An empty reference or null card is ignored silently rather than rejected.
        if (StringFormatUtil.isEmptyString(refNo) || transactionDetail == null) {
            return;
        }
        try {
            // Only the logged-in member may save: any other refNo ends in SSError 9003 and nothing
            // is written.
            if (refNo.equals(getMemberId())) {
                saveCard(transactionDetail);
            } else {
                throw new SSError("SSMobileGarnoVioErrorDomain", SSErrorType.SSErrorTypeApplication, "9003", null, null, null, null);
            }

        } catch (SSError e) {
            throw e;
        }
        return;
    }

    public void setCardList(List<TransactionDetail> cardList) throws SSError {
        // Each card's items are re-sorted oldest first before the list is persisted, so stored
        // cards always keep their items in timestamp order.
        if (cardList != null && cardList.size() > 0) {
            int position = 0;
            for (TransactionDetail transactionDetail : cardList) {
                sortByDate(transactionDetail.getItems());
                cardList.set(position, transactionDetail);
                position++;
            }
            StorageUtil.SharedPreferences.setArrayObject("SSMOBILEWALLETKIT_USER", "KEY_CARD_LIST", cardList,
                    checkUserData());
        } else {
            // A null or empty list removes the stored key instead of writing an empty array.
            StorageUtil.SharedPreferences.remove("SSMOBILEWALLETKIT_USER", "KEY_CARD_LIST", checkUserData());
        }
        return;
    }

    public void saveCard(TransactionDetail transactionDetail) throws SSError {
        // The stored list is read with the current key, changed in memory and written back whole
        // below.
        List<TransactionDetail> cardList = getCardList();
        if (transactionDetail != null) {
            boolean isFound = false;
            if (cardList != null) {
                int position = 0;
                for (TransactionDetail cardDetail : cardList) {
                    // Matching ignores case; only the first match is replaced, and any later
                    // duplicates stay.
                    if (cardDetail.getTransactionId().equalsIgnoreCase(transactionDetail.getTransactionId())) {
                        cardList.set(position, transactionDetail);
                        isFound = true;
                        break;
                    }
                    position++;
                }

            } else {
                cardList = new ArrayList<TransactionDetail>();
            }

            // A card with no existing id match is appended, e.g. an empty or absent list becomes a
            // one-card list.
            if (!isFound) {
                cardList.add(transactionDetail);
            }

            setCardList(cardList);
        }
        return;
    }

    public void setGeoLocationEnabled(boolean isGeoLocationEnabled) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_ENABLE_GEO_LOCATION", String.valueOf(isGeoLocationEnabled), checkUserData());
    }

    public String getDefaultLocale() throws SSError {
        return StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_DEFAULT_LOCALE", checkUserData());
    }

    public void setDmk(String dmk) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER", "KEY_DMK", dmk,
                checkUserData());
    }

    public void saveSettings(List<SettingItem> settings) throws SSError {
        // Defaults when a code is missing: locale unset, geolocation off, bank logo shown,
        // reminder hidden.
        boolean isGeoLocationEnabled = false;
        boolean isHideBankLogo = false;
        boolean isHideReminder = true;
        String defaultLocale = null;
        if (settings != null) {
            for (SettingItem item : settings) {
                // Codes compare case-insensitively; unknown codes are skipped, and for a repeated
                // code the last one wins.
                if (item.getCode().equalsIgnoreCase("200")) {
                    defaultLocale = item.getValue();
                } else if (item.getCode().equalsIgnoreCase(
                        "201")) {
                    isGeoLocationEnabled = item.getValue().equalsIgnoreCase("1");
                } else if (item.getCode().equalsIgnoreCase(
                        "202")) {
                    isHideBankLogo = item.getValue().equalsIgnoreCase("1");
                } else if (item.getCode()
                        .equalsIgnoreCase(
                                "203")) {
                    // The flag is inverted: value "1" for code 203 stores hideReminder false, and
                    // any other value stores true.
                    isHideReminder = (item.getValue().equalsIgnoreCase("1")) ? false : true;
                }
            }
        }

        // A non-empty forced language overrides whatever code 200 supplied; with none forced and
        // no code 200, the locale falls back to "zh-Hant".
        String forceLanguage = AppConfigStore.getInstance()
                .getLanguageConfig().getForceLanguage();
        if (StringFormatUtil.isEmptyString(forceLanguage)) {
            if (StringFormatUtil.isEmptyString(defaultLocale)) {
                defaultLocale = "zh-Hant";
            }
        } else {
            defaultLocale = forceLanguage;
        }

        // Each setter calls checkUserData separately, so a key failure midway leaves earlier
        // settings written and later ones not.
        LanguageSettings.getInstance()
                .setDefaultLocale(defaultLocale);
        LanguageSettings.getInstance()
                .setGeoLocationEnabled(isGeoLocationEnabled);
        LanguageSettings.getInstance()
                .setHideBankLogo(isHideBankLogo);
        LanguageSettings.getInstance()
                .setHideReminder(isHideReminder);
        return;
    }

    public void setHideBankLogo(boolean isHideBankLogo) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_HIDE_BANK_LOGO", String.valueOf(isHideBankLogo), checkUserData());
    }

    public void setUdid(String udid) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER", "KEY_UDID", udid,
                checkUserData());
        // The cache is updated only after the write succeeds, so an SSError leaves the old cached
        // value in place.
        this.udid = udid;
    }

    public void setHideReminder(boolean isHideReminder) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_HIDE_REMINDER", String.valueOf(isHideReminder), checkUserData());
    }

    public boolean isGeoLocationEnabled() throws SSError {
        boolean isGeoLocationEnabled;
        String status = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_ENABLE_GEO_LOCATION", checkUserData());

        // Boolean.valueOf gives true only for "true" ignoring case; an unset value reads as false.
        isGeoLocationEnabled = Boolean.valueOf(status);

        return isGeoLocationEnabled;
    }

    public void setMemberId(String memberId) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER", "KEY_MEMBERID", memberId,
                checkUserData());
        this.memberId = memberId;
    }

    public void setLocationReminderStatus(boolean status) throws SSError {
        StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_LOCATION_REMINDER_STATUS", String.valueOf(status), checkUserData());
    }

    public boolean isHideBankLogo() throws SSError {
        boolean isHideBankLogo;
        String status = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_HIDE_BANK_LOGO", checkUserData());

        isHideBankLogo = Boolean.valueOf(status);

        return isHideBankLogo;
    }

    public TransactionDetail getCard(String transactionId) throws SSError {
        List<TransactionDetail> cardList = getCardList();
        if (cardList != null && !StringFormatUtil.isEmptyString(transactionId)) {
            for (TransactionDetail transactionDetail : cardList) {
                // Lookup ignores case and returns the first match; null is returned for an empty
                // id, no stored list or no match.
                if (transactionDetail.getTransactionId().equalsIgnoreCase(transactionId)) {
                    return transactionDetail;
                }
            }
        }
        return null;
    }

    public boolean isHideReminder() throws SSError {
        boolean isHideReminder;

        String status = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_HIDE_REMINDER", checkUserData());

        // Unset reads as false here, even though saveSettings defaults this flag to true when code
        // 203 is absent.
        isHideReminder = Boolean.valueOf(status);

        return isHideReminder;
    }

    public void removeCard(String transactionId) throws SSError {
        List<TransactionDetail> cardList = getCardList();
        if (transactionId != null) {
            if (cardList != null && cardList.size() > 0) {
                // Removes every case-insensitive match; decrementing i after a removal revisits
                // the index the next element shifted into. Example: [A, a, B] with "A" removes
                // index 0, retries index 0 and removes "a", leaving [B].
                for (int i = 0; i < cardList.size(); i++) {
                    String tmpRef = cardList.get(i).getTransactionId();
                    if (transactionId.equalsIgnoreCase(tmpRef)) {
                        cardList.remove(i);
                        i--;
                    }
                }
            }
            // When no list was stored, cardList is null and setCardList removes the key, so the
            // stored state stays empty.
            setCardList(cardList);
        }
    }

    public boolean isLocationReminderStatus() throws SSError {
        boolean isLocationReminderStatus;

        String status = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER_SETTING",
                "KEY_LOCATION_REMINDER_STATUS", checkUserData());

        isLocationReminderStatus = Boolean.valueOf(status);

        return isLocationReminderStatus;
    }

    public String getDmk() throws SSError {
        return StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER", "KEY_DMK", checkUserData());
    }

    /**
     * Returns false instead of throwing when the key is unavailable, and for an empty refNo.
     */
    public boolean isMemberId(String refNo) {
        String uid;
        try {
            uid = getMemberId();
            if (!StringFormatUtil.isEmptyString(refNo) && refNo.equals(uid))
                return true;
        } catch (SSError e) {
            return false;
        }
        return false;
    }

    public String getUdid() throws SSError {
        if (StringFormatUtil.isEmptyString(this.udid)) {
            this.udid = StorageUtil.SharedPreferences.getString("SSMOBILEWALLETKIT_USER", "KEY_UDID",
                    checkUserData());
        }
        return this.udid;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) throws SSError {
        // Empty values are ignored, so neither storage nor the cache can be cleared through this
        // setter.
        if (!StringFormatUtil.isEmptyString(lastSyncDateTime)) {
            StorageUtil.SharedPreferences.setString("SSMOBILEWALLETKIT_USER", "KEY_LAST_SYNC_DATE_TIME",
                    lastSyncDateTime,
                    checkUserData());
            this.lastSyncDateTime = lastSyncDateTime;
        }
    }

    /**
     * True when user data with a member id is stored for the loaded user; false when there is
     * none or its key is not available.
     */
    public boolean isLoggedIn() throws SSError {
        try {
            return !StringFormatUtil.isEmptyString(getMemberId());
        } catch (SSError e) {
            return false;
        }
    }
}
