/*
 * Collects what a voucher payment needs: brand and store ids, order number, amount, item, and a
 * PaymentMetaParser that supplies both meta lists. The meta methods read the metaParser field
 * directly, so setMetaParser must be called before getExternal_meta, getMeta, getExternalMetaMap
 * or getExternalMetaValue. It also builds a redeem window covering the current day, formatted with
 * FormatHelper's date format for the given context.
 */
package com.ixvovo.mmrmvoucher.model;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import common.util.helper.format.FormatHelper;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmvoucher.helper.PaymentMetaParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherPaymentData {

  private Integer brandId;
  private PaymentMetaParser metaParser;
  private String orderNo;
  private int paymentAmount;
  private String paymentItem;
  
  private Integer storeId;
  public Integer getBrandId(){
    return brandId;
  }
  /**
   * Copies the external meta pairs into a new map keyed by each pair's key. With repeated keys the
   * later pair wins, so [a→1, a→2] gives a→2.
   */
  public Map<String,String> getExternalMetaMap(){
    final Map<String,String> metaMap = new HashMap<>();
    Stream.of(getExternal_meta()).forEach(externalMeta -> {
      metaMap.put(externalMeta.getKey(), externalMeta.getValue());
    });
    return metaMap;
  }
  /**
   * Returns the value of the first pair whose key matches, using TextUtils.equals, which treats
   * two null keys as equal. With no match it returns the value of a freshly constructed
   * KeyValueBean.
   */
  public String getExternalMetaValue(final String key){
    KeyValueBean externalMeta = Stream.of(getExternal_meta())
        .filter(external -> TextUtils.equals(external.getKey(), key))
        .findFirst()
        .orElse(new KeyValueBean());
    return externalMeta.getValue();
  }
  public List<KeyValueBean> getExternal_meta(){
    return metaParser.getExternalMeta();
  }
  public List<KeyValueBean> getMeta(Context context){
    return metaParser.getMeta(context);
  }
  /**
   * A missing parser is replaced by a new one on each call, without being stored in the field.
   */
  public PaymentMetaParser getMetaParser(){
    return (metaParser == null)? new PaymentMetaParser():metaParser;
  }
  public String getOrderNo(){
    return (orderNo == null)? "":orderNo;
  }
  public int getPaymentAmount(){
    return paymentAmount;
  }
  public String getPaymentItem(){
    return (paymentItem == null)? "":paymentItem;
  }
  /**
   * Moves the current moment to 23:59:59.000 of the same day in the default time zone. Called at
   * 14:30, it gives that day's last second, the counterpart of getRedeemStartDate's 00:00:00.000.
   */
  public String getRedeemEndDate(Context context){
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 23);
    calendar.set(Calendar.MINUTE, 59);
    calendar.set(Calendar.SECOND, 59);
    calendar.set(Calendar.MILLISECOND, 0);
    return FormatHelper.getDateFormat(context).format(calendar.getTime());
  }
  public String getRedeemStartDate(Context context){
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return FormatHelper.getDateFormat(context).format(calendar.getTime());
  }
  public Integer getStoreId(){
    return storeId;
  }
  public void setBrandId(Integer brandId){
    this.brandId = brandId;
  }
  public void setMetaParser(PaymentMetaParser parser){
    metaParser = parser;
  }
  public void setOrderNo(String orderNo){
    this.orderNo = orderNo;
  }
  public void setPaymentAmount(int paymentAmount){
    this.paymentAmount = paymentAmount;
  }
  public void setPaymentItem(String paymentItem){
    this.paymentItem = paymentItem;
  }
  public void setStoreId(Integer storeId){
    this.storeId = storeId;
  }
}
