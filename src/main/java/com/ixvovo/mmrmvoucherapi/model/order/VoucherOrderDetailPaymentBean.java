/*
 * Payment details of a voucher order as read back from the order detail: creation, payment, redeem
 * and refund times, payment status, payment number and item, plus two key/value meta lists. Each
 * getter turns a null field into an empty string or a new empty list, so an absent value reads as
 * empty. The external meta helpers build on getExternal_meta.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherOrderDetailPaymentBean {

	/**
	 * 訂單建立時間
	 */
	private String created_datetime;
	
	private List<KeyValueBean> external_meta;
	
	private List<KeyValueBean> meta;
	
	/**
	 * 付款時間
	 */
	private String pay_datetime;
	
	/**
	 * 付款狀態
	 */
	private String pay_status;
	
	/**
	 * 付款商品描述
	 */
	private String payment_item;
	
	/**
	 * 付款單號
	 */
	private String payment_no;
	
	/**
	 * 兌換時間
	 */
	private String redeem_datetime;
	
	/**
	 * 退貨狀態
	 */
	private String refund_apply_status;
	
	/**
	 * 退貨日期
	 */
	private String refund_datetime;
	
	public String getCreated_datetime() {
		return (created_datetime == null)? "":created_datetime;
	}
	
	/**
	 * The empty list for a null field is created anew on each call and is not stored, so items
	 * added to it are lost. setExternal_meta is the way to attach pairs.
	 */
	public List<KeyValueBean> getExternal_meta(){
		return (external_meta == null)? new ArrayList<KeyValueBean>():external_meta;
	}
	
	public List<KeyValueBean> getMeta(){
		return (meta == null)? new ArrayList<KeyValueBean>():meta;
	}
	
	public String getPay_datetime() {
		return (pay_datetime == null)? "":pay_datetime;
	}
	
	/**
	 * An absent status reads as an empty string, so calling equals on the result never meets null,
	 * and a comparison with any non-empty status is simply false.
	 */
	public String getPay_status() {
		return (pay_status == null)? "":pay_status;
	}
	
	public String getPayment_item() {
		return (payment_item == null)? "":payment_item;
	}
	
	public String getPayment_no() {
		return (payment_no == null)? "":payment_no;
	}
	
	public String getRedeem_datetime() {
		return (redeem_datetime == null)? "":redeem_datetime;
	}
	
	public String getRefund_apply_status(){
		return (refund_apply_status == null)? "":refund_apply_status;
	}
	
	public String getRefund_datetime() {
		return (refund_datetime == null)? "":refund_datetime;
	}
	
	/**
	 * Builds a fresh map on each call. Duplicate keys keep the last value, so [a→1, a→2] maps a to
	 * 2.
	 */
	public Map<String,String> getExternalMetaMap(){
		final Map<String,String> metaMap = new HashMap<>();
		Stream.of(getExternal_meta()).forEach(externalMeta -> {
			metaMap.put(externalMeta.getKey(), externalMeta.getValue());
		});
		return metaMap;
	}

	/**
	 * Scans in list order and stops at the first pair whose key equals key by TextUtils.equals.
	 * For duplicate keys this gives the earliest value, not the one getExternalMetaMap keeps.
	 * Without a match it returns the value of a new KeyValueBean.
	 */
	public String getExternalMetaValue(final String key){
		KeyValueBean externalMeta = Stream.of(getExternal_meta())
				.filter(external -> TextUtils.equals(external.getKey(), key))
				.findFirst()
				.orElse(new KeyValueBean());
		return externalMeta.getValue();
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
	
	public void setPay_datetime(String pay_datetime) {
		this.pay_datetime = pay_datetime;
	}
	
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	
	public void setPayment_item(String payment_item) {
		this.payment_item = payment_item;
	}
	
	public void setPayment_no(String payment_no) {
		this.payment_no = payment_no;
	}
	
	public void setRedeem_datetime(String redeem_datetime) {
		this.redeem_datetime = redeem_datetime;
	}
	
	public void setRefund_apply_status(String refund_apply_status) {
		this.refund_apply_status = refund_apply_status;
	}
	
	public void setRefund_datetime(String refund_datetime) {
		this.refund_datetime = refund_datetime;
	}
}
