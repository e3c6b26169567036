/*
 * Turns one order-list API response into a view model for a row in the order history. The parsing
 * constructor copies the order, activity, program and payment fields. It also builds a
 * VoucherPaymentData that holds the order number, amount and brand, plus a PaymentMetaParser.
 * Display methods map raw status codes to localized labels and derive a ten-minute payment window
 * from the payment creation time; isShowPayButton and getCountdownTimeMillSecond both read that
 * window. Getters turn null or empty strings into "" and null lists or payment data into fresh
 * empty objects.
 */
package com.ixvovo.mmrmvoucher.model;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmvoucher.R;
import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;
import com.ixvovo.mmrmvoucher.helper.PaymentMetaParser;
import com.ixvovo.mmrmvoucherapi.model.order.MyVoucherOrderListBean;
import com.ixvovo.mmrmvoucherapi.model.voucher.VoucherInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyVoucherOrderListData {
    private String orderNo;
    private int brandId;
    private String txnDatetime;
    private String activityName;
    private String programName;
    private String amount;
    private String orderStatus;
    private String paymentStatus;
    private String refundStatus;
    private String paymentNumber;
    /**
     * Start of the ten-minute payment window. It holds the payment creation time, or the order
     * creation time when the payment has none.
     */
    private String paymentCreateDatetime;
    /**
     * The constructor and setter replace this list wholesale, so this initial empty list only
     * survives when the no-arg constructor is used.
     */
    private List<VoucherInfoBean> programVoucherList = new ArrayList<>();
    /**
     * Stays null after the no-arg constructor until setPaymentData is called, and setBrandName
     * dereferences it.
     */
    private VoucherPaymentData paymentData;
    /**
     * brandName and brandImageUrl are not read from the order bean; they are filled only through
     * their setters.
     */
    private String brandName;
    private String brandImageUrl;

    public MyVoucherOrderListData() {
    }

    /**
     * Expects the bean's order, payment, voucher activity and that activity's program all to be
     * non-null; a missing one throws NullPointerException partway through.
     */
    public MyVoucherOrderListData(Context context,MyVoucherOrderListBean apiMyVoucherOrderListBean) {
        this.orderNo = apiMyVoucherOrderListBean.getOrder().getOrder_no();
        this.brandId = apiMyVoucherOrderListBean.getVoucher_activity().getBrand_id();
        this.txnDatetime = apiMyVoucherOrderListBean.getOrder().getCreated_time();
        this.activityName = apiMyVoucherOrderListBean.getVoucher_activity().getTitle();
        this.programName = apiMyVoucherOrderListBean.getVoucher_activity().getProgram().getTitle();
        this.amount = apiMyVoucherOrderListBean.getOrder().getPayment_amount();
        this.orderStatus = apiMyVoucherOrderListBean.getOrder().getOrder_status();
        this.paymentStatus = apiMyVoucherOrderListBean.getPayment().getPay_status();
        // Refund status is read from the payment, not the order. When it is non-empty,
        // getOrderStatusName uses it instead of the order status.
        this.refundStatus = apiMyVoucherOrderListBean.getPayment().getRefund_apply_status();
        // The payment creation time wins; when it is null or empty, the order creation time is
        // used so the pay window still has a start.
        if(!TextUtils.isEmpty(apiMyVoucherOrderListBean.getPayment().getCreated_datetime())){
            this.paymentCreateDatetime = apiMyVoucherOrderListBean.getPayment().getCreated_datetime();
        }else{
            this.paymentCreateDatetime = apiMyVoucherOrderListBean.getOrder().getCreated_time();
        }
        // The list is taken as it comes from the program and may be null; getProgramVoucherList
        // covers that case.
        this.programVoucherList = apiMyVoucherOrderListBean.getVoucher_activity().getProgram().getVoucher_info();
        this.paymentNumber = apiMyVoucherOrderListBean.getPayment().getPayment_no();

        // The parser gets the order number, creation time, amount, activity title and program
        // title from the bean, plus three localized labels. Its brand name is supplied later
        // through setBrandName.
        PaymentMetaParser metaParser =  new PaymentMetaParser(context,
                context.getString(R.string.voucherpurchaseresult_typevoucher),
                apiMyVoucherOrderListBean.getOrder().getOrder_no(),
                apiMyVoucherOrderListBean.getOrder().getCreated_time(),
                "",
                apiMyVoucherOrderListBean.getOrder().getPayment_amount(),
                context.getString(R.string.voucherpurchaseresult_paymenttoolwallet),
                "",
                context.getString(R.string.voucherpurchaseresult_invoicetoolemail),
                apiMyVoucherOrderListBean.getVoucher_activity().getTitle(),
                apiMyVoucherOrderListBean.getVoucher_activity().getProgram().getTitle(),
                new ArrayList<>());

        this.paymentData = new VoucherPaymentData();
        this.paymentData.setPaymentItem("voucher");
        // amount keeps the payment amount as a string, while the payment data receives it
        // converted to an int by FormatHelper.toInt.
        this.paymentData.setPaymentAmount(FormatHelper.toInt(apiMyVoucherOrderListBean.getOrder().getPayment_amount()));
        this.paymentData.setStoreId(null);
        this.paymentData.setBrandId(this.brandId);
        this.paymentData.setOrderNo(apiMyVoucherOrderListBean.getOrder().getOrder_no());
        this.paymentData.setMetaParser(metaParser);
    }

    /**
     * Reads the raw field, so null, empty, "unpaid" and "pay_init" all count as not yet paid.
     */
    private boolean isOrderUnpaid() {
        return TextUtils.isEmpty(paymentStatus) || TextUtils.equals(paymentStatus, "unpaid") ||
                TextUtils.equals(paymentStatus, "pay_init");
    }

    /**
     * Returns true only when the start time parses with TimeStampGetter.TIMESTAMP_DATE_FORMAT, the
     * order is unpaid, and now is still before start plus ten minutes; any exception yields false.
     * Example: start 10:00:00 and now 10:09:59 gives true, but now 10:10:00 gives false because
     * the comparison is strictly greater.
     */
    public boolean isShowPayButton() {
        boolean result = false;
        if (!TextUtils.isEmpty(getPaymentCreateDatetime())) {
            try {
                Calendar currentCal = Calendar.getInstance();
                Calendar orderInitCal = Calendar.getInstance();
                orderInitCal.setTime(TimeStampGetter.TIMESTAMP_DATE_FORMAT.parse(getPaymentCreateDatetime()));
                // This ten-minute length must match the one in getCountdownTimeMillSecond, or the
                // button and the countdown disagree.
                orderInitCal.add(Calendar.MINUTE, 10);
                if (isOrderUnpaid() && orderInitCal.getTimeInMillis() > currentCal.getTimeInMillis()) {
                    result = true;
                }
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns the milliseconds left in the ten-minute window, parsing the start with the context's
     * FormatHelper date format. Example: start 10:00:00 and now 10:03:30 gives 600000 − 210000 =
     * 390000. The value goes negative once the window has passed. An empty or unparsable start
     * gives 0.
     */
    public long getCountdownTimeMillSecond(Context context) {
        if (!TextUtils.isEmpty(getPaymentCreateDatetime())) {
            try {
                Calendar currentCal = Calendar.getInstance();
                Calendar orderInitCal = Calendar.getInstance();
                orderInitCal.setTime(FormatHelper.getDateFormat(context).parse(getPaymentCreateDatetime()));
                orderInitCal.add(Calendar.MINUTE, 10);
                return orderInitCal.getTimeInMillis() - currentCal.getTimeInMillis();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Splits whole seconds into zero-padded minutes and seconds inside the countdown string
     * resource, e.g. 390 gives 06:30. Minutes are not capped at 59, so 3600 gives 60:00.
     */
    public String getCountdownTimeText(Context context, int remainSecond) {
        int min = remainSecond / 60;
        int sec = remainSecond % 60;
        String format = String.format("%02d:%02d", min, sec);
        return context.getString(R.string.myvoucherorderhistory_countdown, format);
    }

    /**
     * A non-empty refund status alone decides the label. An unknown refund code yields "" and does
     * not fall back to the order status.
     */
    public String getOrderStatusName(Context context) {
        String result = "";
        if (!TextUtils.isEmpty(getRefundStatus())) {
            switch (getRefundStatus()) {
                case "refund_apply":
                    result = context.getString(R.string.myvoucherorder_refundstatusrefundapply);
                    break;
                case "refund_reject":
                    result = context.getString(R.string.myvoucherorder_refundstatusrefundreject);
                    break;
                case "system_refund":
                    result = context.getString(R.string.myvoucherorder_refundstatussystemrefund);
                    break;
                case "manual_refund":
                    result = context.getString(R.string.myvoucherorder_refundstatusmanualrefund);
                    break;
                default:
                    break;
            }
        } else {
            // getOrderStatus returns "" instead of null, so this switch never receives null, and
            // unknown or empty codes give "".
            switch (getOrderStatus()) {
                case "init":
                    result = context.getString(R.string.myvoucherorder_statusinit);
                    break;
                case "unpaid_and_no_voucher":
                    result = context.getString(R.string.myvoucherorder_statusunpaidandnovoucher);
                    break;
                case "paid_but_no_voucher":
                    result = context.getString(R.string.myvoucherorder_statuspaidbutnovoucher);
                    break;
                case "completed":
                    result = context.getString(R.string.myvoucherorder_statuscompleted);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Maps the payment code to a label, giving "" for unknown or empty codes. Going through the
     * getter keeps null out of the switch.
     */
    public String getPaymentStatusName(Context context) {
        String result = "";
        switch (getPaymentStatus()) {
            case "paid":
                result = context.getString(R.string.myvoucherorder_paymentstatuspaid);
                break;
            case "pay_init":
                result = context.getString(R.string.myvoucherorder_paymentstatuspayinit);
                break;
            case "unpaid":
                result = context.getString(R.string.myvoucherorder_paymentstatusunpaid);
                break;
            case "refund_init":
                result = context.getString(R.string.myvoucherorder_paymentstatusrefundinit);
                break;
            case "unrefund":
                result = context.getString(R.string.myvoucherorder_paymentstatusunrefund);
                break;
            case "refund":
                result = context.getString(R.string.myvoucherorder_paymentstatusrefund);
                break;
            default:
                break;
        }
        return result;
    }

    public String getOrderNo() {
        return TextUtils.isEmpty(orderNo) ? "" : orderNo;
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to it leaves this object
     * unchanged.
     */
    public List<VoucherInfoBean> getProgramVoucherList() {
        return programVoucherList == null ? new ArrayList<>() : programVoucherList;
    }

    /**
     * A null field yields a fresh VoucherPaymentData that is not stored, so changes to it are
     * lost.
     */
    public VoucherPaymentData getPaymentData() {
        return paymentData == null ? new VoucherPaymentData() : paymentData;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getProgramName() {
        return TextUtils.isEmpty(programName) ? "" : programName;
    }

    public String getTxnDatetime() {
        return TextUtils.isEmpty(txnDatetime) ? "" : txnDatetime;
    }

    public String getAmount() {
        return TextUtils.isEmpty(amount) ? "" : amount;
    }

    public String getActivityName() {
        return TextUtils.isEmpty(activityName) ? "" : activityName;
    }

    public String getRefundStatus() {
        return TextUtils.isEmpty(refundStatus) ? "" : refundStatus;
    }

    public String getOrderStatus() {
        return TextUtils.isEmpty(orderStatus) ? "" : orderStatus;
    }

    public String getPaymentCreateDatetime() {
        return TextUtils.isEmpty(paymentCreateDatetime) ? "" : paymentCreateDatetime;
    }

    public String getPaymentNumber() {
        return TextUtils.isEmpty(paymentNumber) ? "" : paymentNumber;
    }

    public String getPaymentStatus() {
        return TextUtils.isEmpty(paymentStatus) ? "" : paymentStatus;
    }

    public String getBrandName() {
        return TextUtils.isEmpty(brandName) ? "" : brandName;
    }

    public String getBrandImageUrl() {
        return TextUtils.isEmpty(brandImageUrl) ? "" : brandImageUrl;
    }


    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setTxnDatetime(String txnDatetime) {
        this.txnDatetime = txnDatetime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setPaymentCreateDatetime(String paymentCreateDatetime) {
        this.paymentCreateDatetime = paymentCreateDatetime;
    }

    public void setProgramVoucherList(List<VoucherInfoBean> programVoucherList) {
        this.programVoucherList = programVoucherList;
    }

    public void setPaymentNumber(String paymentNumber) {
        this.paymentNumber = paymentNumber;
    }

    public void setPaymentData(VoucherPaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
        // Also writes the name into the payment data's meta parser, so paymentData must be
        // non-null first. After the no-arg constructor, call setPaymentData before this method.
        this.paymentData.getMetaParser().setBrandName(brandName);
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }
}
