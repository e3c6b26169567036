/*
 * Request body for the payment part of a voucher order: payment item, payment tool and two
 * key/value meta lists. Getters return empty strings or new empty lists for unset fields, so the
 * map and lookup helpers also work when nothing was set.
 */
package com.ixvovo.mmrmvoucherapi.model.order;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherCreateOrderPaymentBean {

	private List<KeyValueBean> external_meta;
	
	private List<KeyValueBean> meta;
	
	private String payment_item;
	
	private String payment_tool;
	
	public List<KeyValueBean> getExternal_meta(){
		return (external_meta == null)? new ArrayList<KeyValueBean>():external_meta;
	}

	public List<KeyValueBean> getMeta(){
		return (meta == null)? new ArrayList<KeyValueBean>():meta;
	}

	public String getPayment_item() {
		return (payment_item == null)? "":payment_item;
	}
	
	public String getPayment_tool() {
		return (payment_tool == null)? "":payment_tool;
	}
	
	/**
	 * Later pairs overwrite earlier ones with the same key, while getExternalMetaValue returns the
	 * first match. So [a→1, a→2] gives 2 here and 1 there.
	 */
	public Map<String,String> getExternalMetaMap(){
		final Map<String,String> metaMap = new HashMap<>();
		Stream.of(getExternal_meta()).forEach(externalMeta -> {
			metaMap.put(externalMeta.getKey(), externalMeta.getValue());
		});
		return metaMap;
	}

	/**
	 * Without a matching key, the result is the value of a newly constructed KeyValueBean rather
	 * than a list entry.
	 */
	public String getExternalMetaValue(final String key){
		KeyValueBean externalMeta = Stream.of(getExternal_meta())
				.filter(external -> TextUtils.equals(external.getKey(), key))
				.findFirst()
				.orElse(new KeyValueBean());
		return externalMeta.getValue();
	}
	
	public void setExternal_meta(List<KeyValueBean> external_meta) {
		this.external_meta = external_meta;
	}
	
	public void setMeta(List<KeyValueBean> meta) {
		this.meta = meta;
	}
	
	public void setPayment_item(String payment_item) {
		this.payment_item = payment_item;
	}
	
	public void setPayment_tool(String payment_tool) {
		this.payment_tool = payment_tool;
	}
}
