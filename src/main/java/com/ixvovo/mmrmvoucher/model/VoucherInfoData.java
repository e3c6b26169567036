/*
 * Holds the details shown for one voucher. It is filled either field by field through setters or
 * in one step from a VoucherInformationBean. Most string getters turn null into an empty string,
 * and getMeta turns null into an empty list, so callers can read fields without null checks.
 * getVoucherBox is the exception and returns the stored value as is. The bean constructor fills
 * only part of the fields, so amount, brandName, brandImageUrl, availableStore, allStoreAvailable
 * and voucherBox keep their defaults until their setters are called.
 */
package com.ixvovo.mmrmvoucher.model;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;

import java.util.ArrayList;
import java.util.List;

public class VoucherInfoData {

  private boolean allStoreAvailable;
  private String amount;
  private int availableStore;
  private String brandImageUrl;
  private String brandName;
  private String voucherBox;
  private int brandId;
  private int voucherId;
  private String title;
  private String duration;
  private String voucherImageUrl;
  private String total;
  private String content;
  private boolean canTransfer;
  private List<KeyValueBean> meta;
  
  public String getAmount(){
    return (amount == null)? "":amount;
  }
  public int getAvailableStore(){
    return availableStore;
  }
  public int getBrandId(){
    return brandId;
  }
  public String getBrandImageUrl(){
    return (brandImageUrl == null)? "":brandImageUrl;
  }
  public String getBrandName(){
    return (brandName  == null)? "":brandName;
  }
  public String getContent(){
    return (content == null)? "":content;
  }
  public String getDuration(){
    return (duration == null)? "":duration;
  }
  /**
   * When meta is null, a new empty list is returned on each call and is not stored. Items added to
   * that list do not change this object, so setMeta is the way to attach pairs.
   */
  public List<KeyValueBean> getMeta(){
    return (meta == null)? new ArrayList<KeyValueBean>():meta;
  }
  public String getTitle(){
    return (title == null)? "":title;
  }
  public String getTotal(){
    return (total == null)? "":total;
  }
  public String getVoucherBox(){
    return voucherBox;
  }
  public int getVoucherId(){
    return voucherId;
  }
  public String getVoucherImageUrl(){
    return (voucherImageUrl == null)? "":voucherImageUrl;
  }
  public boolean isAllStoreAvailable(){
    return allStoreAvailable;
  }
  public boolean isCanTransfer(){
    return canTransfer;
  }
  public void setAllStoreAvailable(boolean allStoreAvailable){
    this.allStoreAvailable = allStoreAvailable;
  }
  public void setAmount(String amount){
    this.amount = amount;
  }
  public void setAvailableStore(int availableStore){
    this.availableStore = availableStore;
  }
  public void setBrandId(int brandId){
    this.brandId = brandId;
  }
  public void setBrandImageUrl(String brandImageUrl){
    this.brandImageUrl = brandImageUrl;
  }
  public void setBrandName(String brandName){
    this.brandName = brandName;
  }
  public void setCanTransfer(boolean canTransfer){
    this.canTransfer = canTransfer;
  }
  public void setContent(String content){
    this.content = content;
  }
  public void setDuration(String duration){
    this.duration = duration;
  }
  public void setMeta(List<KeyValueBean> meta){
    this.meta = meta;
  }
  public void setTitle(String title){
    this.title = title;
  }
  public void setTotal(String total){
    this.total = total;
  }
  public void setVoucherBox(String voucherBox){
    this.voucherBox = voucherBox;
  }
  public void setVoucherId(int voucherId){
    this.voucherId = voucherId;
  }
  public void setVoucherImageUrl(String voucherImageUrl){
    this.voucherImageUrl = voucherImageUrl;
  }
  /**
   * Leaves every field at its default: null strings and meta, zero ids and counts, false flags.
   * The getters other than getVoucherBox present these as empty values.
   */
  public VoucherInfoData(){

  }
  public VoucherInfoData(VoucherInformationBean voucherBean){
    // Only the first brand id is kept, and with an empty list brandId stays 0. For example, brand
    // ids [7, 9] give 7 and [] gives 0.
    if (!voucherBean.getBrand_ids().isEmpty())
      brandId = voucherBean.getBrand_ids().get(0);
    voucherId = voucherBean.getVoucher_id();
    title = voucherBean.getTitle();
    duration = voucherBean.getDuration();
    voucherImageUrl = voucherBean.getFeature_image().getUrl();
    total = voucherBean.getTotal();
    content = voucherBean.getContent();
    canTransfer = voucherBean.isCan_transfer();
    // The list returned by the bean is stored without copying here, so later changes made through
    // getMeta reach the same list the bean handed over.
    meta = voucherBean.getMeta();
  }
}
