/*
 * Holds the details of one voucher purchase and turns them into ordered key-value lists. getMeta
 * builds localized, labelled rows for display, and getExternalMeta builds two rows with fixed keys
 * for the payment tool and card number. Fields are filled either by a constructor or by the
 * setters, and nothing is checked until a list is built, so getMeta needs txnTime set beforehand.
 * The string-time constructor converts its text with the app's date format before storing it.
 */
package com.ixvovo.mmrmvoucher.helper;

import android.content.Context;

import com.annimon.stream.Stream;
import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucher.R;
import com.ixvovo.mmrmvoucher.model.VoucherInfoData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import timber.log.Timber;

public class PaymentMetaParser {
    /**
     * Fixed keys used only by getExternalMeta; unlike the getMeta labels, they do not depend on
     * the locale.
     */
    public static final String EXTERNAL_META_CREDIT_CARD_NUMBER_KEY = "credit_card";
    public static final String EXTERNAL_META_PAYMENT_TOOL_KEY = "payment_tool";
    private String txnType;
    private String txnNo;
    private Calendar txnTime;
    private String brandName;
    private String paymentAmount;
    private String paymentTool;
    private String cardNo;
    private String invoiceTool;
    private String activityName;
    private String programName;
    /**
     * Starts empty, so getMeta produces an empty voucher row when no list is given; the
     * constructors and setVoucherList replace it with the caller's list by reference.
     */
    private List<VoucherInfoData> voucherList = new ArrayList<>();

    public PaymentMetaParser() {}

    /**
     * Stores every argument as given, including any nulls.
     */
    public PaymentMetaParser(String txnType, String txnNo, Calendar txnTime, String brandName, String paymentAmount, String paymentTool, String cardNo, String invoiceTool, String activityName, String programName, List<VoucherInfoData> voucherList) {
        this.txnType = txnType;
        this.txnNo = txnNo;
        this.txnTime = txnTime;
        this.brandName = brandName;
        this.paymentAmount = paymentAmount;
        this.paymentTool = paymentTool;
        this.cardNo = cardNo;
        this.invoiceTool = invoiceTool;
        this.activityName = activityName;
        this.programName = programName;
        this.voucherList = voucherList;
    }

    /**
     * Parses txnTime with FormatHelper.getDateFormat(context); the other arguments are stored as
     * given.
     */
    public PaymentMetaParser(Context context, String txnType, String txnNo, String txnTime, String brandName, String paymentAmount, String paymentTool, String cardNo, String invoiceTool, String activityName, String programName, List<VoucherInfoData> voucherList) {
        Calendar calendar = Calendar.getInstance();
        // If the text cannot be parsed, the error is logged and the calendar keeps the current
        // time from Calendar.getInstance, so a bad or mismatched string becomes the moment of
        // construction rather than an exception.
        try {
            calendar.setTime(FormatHelper.getDateFormat(context).parse(txnTime));
        } catch (ParseException e) {
            Timber.e(e);
        }

        this.txnType = txnType;
        this.txnNo = txnNo;
        this.txnTime = calendar;
        this.brandName = brandName;
        this.paymentAmount = paymentAmount;
        this.paymentTool = paymentTool;
        this.cardNo = cardNo;
        this.invoiceTool = invoiceTool;
        this.activityName = activityName;
        this.programName = programName;
        this.voucherList = voucherList;
    }

    /**
     * Puts the payment tool first and the card number second; values are copied from the fields
     * even when they are null.
     */
    public List<KeyValueBean> getExternalMeta() {
        List<KeyValueBean> metaList = new ArrayList<>();

        KeyValueBean paymentToolKeyValue = new KeyValueBean();
        paymentToolKeyValue.setKey(EXTERNAL_META_PAYMENT_TOOL_KEY);
        paymentToolKeyValue.setValue(paymentTool);
        metaList.add(paymentToolKeyValue);

        KeyValueBean creditCardKeyValue = new KeyValueBean();
        creditCardKeyValue.setKey(EXTERNAL_META_CREDIT_CARD_NUMBER_KEY);
        creditCardKeyValue.setValue(cardNo);
        metaList.add(creditCardKeyValue);

        return metaList;
    }

    /**
     * Builds eleven rows in a fixed order: type, number, time, brand, total, checkout method, card
     * number, invoice, activity, program, and a joined voucher summary. Row labels and the time
     * pattern come from string resources, so the output follows the current locale.
     */
    public List<KeyValueBean> getMeta(Context context) {
        List<KeyValueBean> metaList = new ArrayList<>();

        KeyValueBean txnTypeKeyValue = new KeyValueBean();
        txnTypeKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_txntype));
        txnTypeKeyValue.setValue(txnType);
        metaList.add(txnTypeKeyValue);

        KeyValueBean txnNoKeyValue = new KeyValueBean();
        txnNoKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_txnno));
        txnNoKeyValue.setValue(txnNo);
        metaList.add(txnNoKeyValue);

        // The pattern is read from resources on each call, and the formatter uses the default
        // locale. txnTime must be non-null here, or getTime throws NullPointerException.
        SimpleDateFormat txnTimeFormat = new SimpleDateFormat(context.getString(R.string.voucherpurchaseresult_txndatetimeformat));

        KeyValueBean txnTimeKeyValue = new KeyValueBean();
        txnTimeKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_txndatetime));
        txnTimeKeyValue.setValue(txnTimeFormat.format(txnTime.getTime()));
        metaList.add(txnTimeKeyValue);

        KeyValueBean brandNameKeyValue = new KeyValueBean();
        brandNameKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_brand));
        brandNameKeyValue.setValue(brandName);
        metaList.add(brandNameKeyValue);

        KeyValueBean paymentAmountKeyValue = new KeyValueBean();
        paymentAmountKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_total));
        // The amount string is inserted into the price template rather than shown raw.
        paymentAmountKeyValue.setValue(context.getString(R.string.voucheractivity_price, paymentAmount));
        metaList.add(paymentAmountKeyValue);

        KeyValueBean paymentToolKeyValue = new KeyValueBean();
        paymentToolKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_checkoutmethod));
        paymentToolKeyValue.setValue(paymentTool);
        metaList.add(paymentToolKeyValue);

        KeyValueBean creditCardKeyValue = new KeyValueBean();
        creditCardKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_cardno));
        creditCardKeyValue.setValue(cardNo);
        metaList.add(creditCardKeyValue);

        KeyValueBean invoiceToolKeyValue = new KeyValueBean();
        invoiceToolKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_invoice));
        invoiceToolKeyValue.setValue(invoiceTool);
        metaList.add(invoiceToolKeyValue);

        KeyValueBean activityNameKeyValue = new KeyValueBean();
        activityNameKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_activity));
        activityNameKeyValue.setValue(activityName);
        metaList.add(activityNameKeyValue);

        KeyValueBean programNameKeyValue = new KeyValueBean();
        programNameKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_program));
        programNameKeyValue.setValue(programName);
        metaList.add(programNameKeyValue);

        // Each voucher becomes one formatted title-and-amount entry, with the separator placed
        // only between entries. Three vouchers A, B, C give "A sep B sep C", one voucher gives
        // just A, and an empty list gives an empty string while the row is still added.
        StringBuilder voucherAmountBuilder = new StringBuilder();
        Stream.of(voucherList).forEachIndexed((i, data) -> {
            voucherAmountBuilder.append(context.getString(R.string.voucherpurchaseresult_voucheramount, data.getTitle(), data.getAmount()));
            if (i != voucherList.size() - 1) {
                voucherAmountBuilder.append(context.getString(R.string.voucherpurchaseresult_voucheramountseparator));
            }
        });

        KeyValueBean voucherKeyValue = new KeyValueBean();
        voucherKeyValue.setKey(context.getString(R.string.voucherpurchaseresult_voucher));
        voucherKeyValue.setValue(voucherAmountBuilder.toString());
        metaList.add(voucherKeyValue);

        return metaList;
    }

    /**
     * Each setter replaces one field, and the change shows up on the next getMeta or
     * getExternalMeta call.
     */
    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setInvoiceTool(String invoiceTool) {
        this.invoiceTool = invoiceTool;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentTool(String paymentTool) {
        this.paymentTool = paymentTool;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setTxnNo(String txnNo) {
        this.txnNo = txnNo;
    }

    public void setTxnTime(Calendar txnTime) {
        this.txnTime = txnTime;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setVoucherList(List<VoucherInfoData> voucherList) {
        this.voucherList = voucherList;
    }
}
