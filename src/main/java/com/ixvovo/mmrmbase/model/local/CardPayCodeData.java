/*
 * Pairs a wallet card's key/value information with its pay code. The constructor swaps null inputs
 * for an empty list and a new CardPayCode, so the getters read without null checks. The bank name
 * and card number are looked up by key in the card information. The barcode and validity come from
 * the pay code.
 */
package com.ixvovo.mmrmbase.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.tswallet.CardPayCode;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A card's pay code with the card's information (key/value pairs such as bank_name and
 * card_number).
 */
public class CardPayCodeData {

    public static final String KEY_BANK_NAME = "bank_name";
    public static final String KEY_CARD_NUMBER = "card_number";

    /**
     * Final and set once, but the list passed in is kept, not copied, so the caller's later
     * changes show here.
     */
    private final List<KeyValueBean> card_info;
    private final CardPayCode cardPayCode;

    public CardPayCodeData(List<KeyValueBean> card_info, CardPayCode cardPayCode) {
        this.card_info = card_info == null ? new ArrayList<>() : card_info;
        this.cardPayCode = cardPayCode == null ? new CardPayCode() : cardPayCode;
    }

    public List<KeyValueBean> getCard_info() {
        return card_info;
    }

    public String getBarcode() {
        return cardPayCode.getBarcode();
    }

    public String getBank_name() {
        return getCardInfoValue(KEY_BANK_NAME);
    }

    public String getCard_number() {
        return getCardInfoValue(KEY_CARD_NUMBER);
    }

    /**
     * Seconds the code is valid.
     */
    public int getIntDuration() {
        return cardPayCode.getDuration();
    }

    public String getShowDuration() {
        // The duration as decimal text with no unit, e.g. 30 becomes "30".
        return String.valueOf(getIntDuration());
    }

    private String getCardInfoValue(String key) {
        // A linear search that returns the first matching pair. For [bank_name=A, bank_name=B] the
        // result is A; with no match it is "".
        for (KeyValueBean bean : card_info) {
            if (TextUtils.equals(bean.getKey(), key)) {
                return bean.getValue();
            }
        }
        return "";
    }
}
