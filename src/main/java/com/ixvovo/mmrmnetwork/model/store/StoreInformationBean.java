/*
 * Holds one store's details as a plain data bean whose getters never return null for strings,
 * lists or nested objects: a missing string becomes "", a missing list a new empty ArrayList, and
 * a missing location or image a freshly constructed default. The boxed ids for brand, menu and
 * book are returned as stored and can be null, while store_id is a primitive that reads 0 when
 * unset. The external_meta key/value list backs two lookups, one that builds a whole map and one
 * that finds a single key.
 */
package com.ixvovo.mmrmnetwork.model.store;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreInformationBean {

    /**
     * Boxed, like store_menu_id and store_book_id, so an absent value stays null instead of
     * turning into 0.
     */
    private Integer brand_id;
    private int store_id;
    private Integer store_menu_id;
    private String city;
    private String district;
    private String email;
    private Integer store_book_id;
    private String title;
    private String content;
    private LocationBean location;
    private FeatureImage feature_image;
    private String tel;
    private String address;
    private String code;
    private List<KeyValueBean> external_meta;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;

    public String getAddress() {
        return null == address ? "" : address;
    }

    public Integer getBrand_id() {
        return brand_id;
    }

    public String getCity() {
        return null == city ? "" : city;
    }

    public String getCode() {
        return null == code ? "" : code;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public String getDistrict() {
        return null == district ? "" : district;
    }

    public String getEmail() {
        return null == email ? "" : email;
    }

    /**
     * Each entry is put in order, so when two entries share a key the later value wins; a null or
     * empty external_meta gives an empty map.
     */
    public Map<String, String> getExternalMetaMap(){
        Map<String, String> result = new HashMap<>();
        Stream<KeyValueBean> keyValueBeans = Stream.of(getExternal_meta());
        keyValueBeans.forEach(keyValueBean ->
                result.put(keyValueBean.getKey(), keyValueBean.getValue()));
        return result;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null key matches an entry whose key is
     * null; with no match the result is the value of a new, empty KeyValueBean.
     */
    public String getExternalMetaValue(String key){
        return Stream.of(getExternal_meta()).filter(keyValueBean -> TextUtils.equals(keyValueBean.getKey(), key)).findFirst().orElse(new KeyValueBean()).getValue();
    }

    /**
     * The fallback list is not stored in the field, so adding to it while external_meta is null
     * changes nothing in the bean; the same holds for getImages and getMeta.
     */
    public List<KeyValueBean> getExternal_meta() {
        return null == external_meta ? new ArrayList<>() : external_meta;
    }

    public FeatureImage getFeature_image() {
        return null == feature_image ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        return null == images ? new ArrayList<>() : images;
    }

    public LocationBean getLocation() {
        return null == location ? new LocationBean() : location;
    }

    public List<KeyValueBean> getMeta() {
        return null == meta ? new ArrayList<>() : meta;
    }

    public Integer getStore_book_id() {
        return store_book_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public Integer getStore_menu_id() {
        return store_menu_id;
    }

    public String getTel() {
        return null == tel ? "" : tel;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setImages(List<FeatureImage> images) {
        this.images = images;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setStore_book_id(Integer store_book_id) {
        this.store_book_id = store_book_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_menu_id(Integer store_menu_id) {
        this.store_menu_id = store_menu_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
