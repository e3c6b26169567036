/*
 * Holds one payment record as plain fields. Its getters turn null strings into "" and null lists
 * into new empty lists, so callers never need a null check. External meta entries are key/value
 * beans that can be read as a whole map or looked up one key at a time. Both lookups go through
 * getExternal_meta, so they also work when the list was never set. Setters store values exactly as
 * given, including null, and the null is only smoothed over on read.
 */
package com.ixvovo.mmrmpayment.model.backend;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentInfo {

    public int getBrand_id() {
        return brand_id;
    }

    public String getCreated_datetime() {
        return created_datetime == null ? "" : created_datetime;
    }

    /**
     * Builds a fresh HashMap on each call. When a key appears more than once, the later entry
     * overwrites the earlier one, so [(a,1),(a,2)] gives {a=2}. Changing the returned map does not
     * touch the stored list.
     */
    public Map<String, String> getExternalMetaMap() {
        Map<String, String> externalMetaMap = new HashMap<>();
        Stream.of(getExternal_meta()).forEach(keyValueBean -> externalMetaMap.put(keyValueBean.getKey(), keyValueBean.getValue()));
        return externalMetaMap;
    }

    /**
     * Returns the value of the first entry whose key matches by TextUtils.equals, so a null key
     * matches an entry whose key is null. With no match it returns getValue() of a new
     * KeyValueBean, so the result is whatever that class holds by default. Unlike the map,
     * duplicates resolve to the first entry: [(a,1),(a,2)] gives 1.
     */
    public String getExternalMetaValue(String key) {
        return Stream.of(getExternal_meta()).filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), key)).findFirst().orElse(new KeyValueBean()).getValue();
    }

    /**
     * When the field is null, a new list is returned on each call, so items added to it are not
     * kept; use setExternal_meta to store them.
     */
    public List<KeyValueBean> getExternal_meta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }

    /**
     * Same rule as getExternal_meta: items added to the empty list returned for a null field are
     * lost.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public String getPay_datetime() {
        return pay_datetime == null ? "" : pay_datetime;
    }

    public String getPay_status() {
        return pay_status == null ? "" : pay_status;
    }

    /**
     * Returned as the stored int with no scaling or conversion applied.
     */
    public int getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_item() {
        return payment_item == null ? "" : payment_item;
    }

    public String getPayment_no() {
        return payment_no == null ? "" : payment_no;
    }

    public String getRedeem_code() {
        return redeem_code == null ? "" : redeem_code;
    }

    public String getRedeem_datetime() {
        return redeem_datetime == null ? "" : redeem_datetime;
    }

    public String getRedeem_end_datetime() {
        return redeem_end_datetime == null ? "" : redeem_end_datetime;
    }

    public String getRedeem_start_datetime() {
        return redeem_start_datetime == null ? "" : redeem_start_datetime;
    }

    public String getRedeem_status() {
        return redeem_status == null ? "" : redeem_status;
    }

    public String getRefund_apply_status() {
        return refund_apply_status == null ? "" : refund_apply_status;
    }

    public String getRefund_datetime() {
        return refund_datetime == null ? "" : refund_datetime;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setCreated_datetime(String created_datetime) {
        this.created_datetime = created_datetime;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_datetime(String pay_datetime) {
        this.pay_datetime = pay_datetime;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPayment_amount(int payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_item(String payment_item) {
        this.payment_item = payment_item;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setRedeem_code(String redeem_code) {
        this.redeem_code = redeem_code;
    }

    public void setRedeem_datetime(String redeem_datetime) {
        this.redeem_datetime = redeem_datetime;
    }

    public void setRedeem_end_datetime(String redeem_end_datetime) {
        this.redeem_end_datetime = redeem_end_datetime;
    }

    public void setRedeem_start_datetime(String redeem_start_datetime) {
        this.redeem_start_datetime = redeem_start_datetime;
    }

    public void setRedeem_status(String redeem_status) {
        this.redeem_status = redeem_status;
    }

    public void setRefund_apply_status(String refund_apply_status) {
        this.refund_apply_status = refund_apply_status;
    }

    public void setRefund_datetime(String refund_datetime) {
        this.refund_datetime = refund_datetime;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    /**
     * The int fields default to 0 when never set, so getBrand_id, getStore_id and
     * getPayment_amount return 0 for missing values, while the string getters return "".
     */
    private int brand_id;

    private String created_datetime;

    private List<KeyValueBean> external_meta;

    private List<KeyValueBean> meta;

    private String order_no;

    private String pay_datetime;

    private String pay_status;

    private int payment_amount;

    private String payment_item;

    private String payment_no;

    private String redeem_code;

    private String redeem_datetime;

    private String redeem_end_datetime;

    private String redeem_start_datetime;

    private String redeem_status;

    private String refund_apply_status;

    private String refund_datetime;

    private int store_id;
}
