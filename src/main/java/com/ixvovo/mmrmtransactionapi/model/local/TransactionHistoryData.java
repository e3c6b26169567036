/*
 * Models one row of a transaction history list, either a section header or a transaction row as
 * chosen by viewType. Each row carries display fields (amount, datetime, icon resource or URL,
 * title), the transaction id and meta, and optionally the backend TransactionHistoryBean it came
 * from. Getters return empty strings, empty lists or a blank bean in place of null.
 * getDatetimeCalendar turns the stored datetime string back into a Calendar using FormatHelper's
 * format, so the string must be in that format to round-trip.
 */
package com.ixvovo.mmrmtransactionapi.model.local;

import android.content.Context;

import androidx.annotation.IntDef;

import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionHistoryData {

    /**
     * Distinct ints so an adapter can return them as view types; setViewType accepts only these
     * two through the IntDef.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_TRANSACTION_DATA = 12;

    /**
     * Putting this on setViewType's parameter lets lint flag any int other than the two constants.
     */
    @IntDef({ VIEW_TYPE_SECTION_HEADER, VIEW_TYPE_TRANSACTION_DATA })
    public @interface TransactionHistoryListViewTypeDef {
    }

    private int viewType;

    private String amount;

    private String datetime;

    /**
     * Reads 0 when never set.
     */
    private int iconRes;

    private String iconUrl;

    private String title;

    private TransactionHistoryBean transactionHistoryBean;

    private int transactionId;

    private List<KeyValueBean> txMeta;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    /**
     * Starts from the current time and overwrites it with the parsed datetime. On a ParseException
     * the exception is swallowed and the calendar keeps the current time, so a malformed string
     * reads as now.
     */
    public Calendar getDatetimeCalendar(Context context) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(FormatHelper.getFormat(context).parse(datetime));
        } catch (ParseException ignored) {
        }
        return calendar;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public TransactionHistoryBean getTransactionHistoryBean() {
        // A missing bean becomes a new empty one whose transaction id reads 0.
        return transactionHistoryBean != null ? transactionHistoryBean : new TransactionHistoryBean();
    }

    public int getTransactionId() {
        return transactionId;
    }

    public List<KeyValueBean> getTxMeta() {
        // A null meta returns a new list each call; additions to it are not stored.
        return txMeta == null ? new ArrayList<>() : txMeta;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionHistoryBean(TransactionHistoryBean transactionHistoryBean) {
        this.transactionHistoryBean = transactionHistoryBean;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTxMeta(List<KeyValueBean> txMeta) {
        this.txMeta = txMeta;
    }

    public void setViewType(@TransactionHistoryListViewTypeDef int viewType) {
        this.viewType = viewType;
    }
}
