/*
 * Holds one store entry for a recommended-store list. The constructor copies the core fields out
 * of a StoreInformationBean, while distance, brand image, brand name, image type and map pins are
 * filled in afterwards through setters. The static getDistanceNumber computes metres from the
 * device location to a store, and getDistanceText turns the stored distance into a localized
 * string in metres or kilometres. Most getters replace null with an empty string or a new empty
 * object, so callers receive non-null values. getStoreImageType and getDisplayImageUrl return the
 * raw fields instead.
 */
package com.ixvovo.mmrmstore.model.local;

import android.content.Context;
import android.location.Location;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.R;

import java.math.BigDecimal;

/**
 * 推薦門市資料
 */
public class RecommendStoreListData {

    /**
     * 距離
     */
    private float distance;

    /**
     * 名稱
     */
    private String storeName;

    /**
     * 地址
     */
    private String storeAddress;

    /**
     * 電話
     */
    private String storeTel;

    /**
     * 圖像
     */
    private String brandImageUrl;

    /**
     * 圖像
     */
    private String storeImageUrl;

    /**
     * 圖像種類
     */
    private String storeImageType;

    /**
     * 地圖圖示 選中
     */
    private FeatureImage mapPinSelected;

    /**
     * 地圖圖示
     */
    private FeatureImage mapPinUnselect;

    /**
     * Selection flag toggled through setChecked; no constructor sets it, so each new entry starts
     * unchecked.
     */
    private boolean isChecked;

    /**
     * 品牌編號
     */
    private int brandId;

    /**
     * 門市編號
     */
    private int storeId;

    /**
     * 品牌名稱
     */
    private String brandName;

    /**
     * 商店位置
     */
    private LocationBean storeLocation;

    /**
     * 商店資訊
     */
    private StoreInformationBean storeInformationBean;

    /**
     * Formats a distance in metres to one decimal, rounded half up via BigDecimal. Below 1000 it
     * uses the metre string; otherwise it divides by 1000 first and uses the kilometre string. For
     * example, 850.46 gives 850.5 metres, and 1234 becomes 1.234, which rounds to 1.2 kilometres.
     */
    private String convertDistanceToText(Context context, float distance) {
        float convertedDistance;
        if (distance < 1000) {
            convertedDistance = (float) new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return context.getString(R.string.g_distancemeter,
                    convertedDistance);
        } else {
            convertedDistance = (float) new BigDecimal(distance / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return context.getString(R.string.g_distancekilometer,
                    convertedDistance);
        }
    }

    /**
     * Returns the straight-line distance in metres from currentLocation to the store, computed by
     * Location.distanceBetween into a one-element array. If either store coordinate is exactly 0,
     * the store is treated as having no position and 0 is returned, which getDistanceText later
     * shows as the placeholder.
     */
    public static float getDistanceNumber(Location currentLocation, LocationBean storeLocation) {
        float calculatedDistance = 0.0f;
        if (storeLocation.getLatitude() != 0f && storeLocation.getLongitude() != 0f) {
            float[] results = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), storeLocation.getLatitude(), storeLocation.getLongitude(), results);
            calculatedDistance = results[0];
        }
        return calculatedDistance;
    }

    public RecommendStoreListData(StoreInformationBean bean) {
        // A missing brand id becomes -1, since the int field cannot hold null.
        brandId = bean.getBrand_id() != null ? bean.getBrand_id() : -1;
        storeId = bean.getStore_id();
        storeName = bean.getTitle();
        storeAddress = bean.getAddress();
        storeTel = bean.getTel();
        // Reads the URL straight from the feature image, so the bean has to carry one.
        storeImageUrl = bean.getFeature_image().getUrl();
        storeLocation = bean.getLocation();
        storeInformationBean = bean;
    }

    public RecommendStoreListData() {
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    /**
     * Chooses the image URL by storeImageType: "brand" gives brandImageUrl, "store" gives
     * storeImageUrl, and "none" or any other value leaves the empty string. The raw fields are
     * returned, so a chosen URL that was never set comes back null. storeImageType must be set
     * first, because switching on a null String throws NullPointerException.
     */
    public String getDisplayImageUrl() {
        String imageURL = "";
        switch (storeImageType) {
            case "brand":
                imageURL = brandImageUrl;
                break;
            case "store":
                imageURL = storeImageUrl;
                break;
            case "none":
                break;
        }
        return imageURL;
    }

    public float getDistance() {
        return distance;
    }

    public String getDistanceText(Context context) {
        String convertedDistance;
        // Exactly 0 covers both a distance that was never set and a store without coordinates, and
        // shows the placeholder text instead of a number.
        if (this.distance == 0f) {
            convertedDistance = context.getString(R.string.g_distanceplaceholder);
        } else {
            convertedDistance = convertDistanceToText(context, this.distance);
        }
        return convertedDistance;
    }

    public FeatureImage getMapPinSelected() {
        return mapPinSelected == null ? new FeatureImage() : mapPinSelected;
    }

    public FeatureImage getMapPinUnselect() {
        return mapPinUnselect == null ? new FeatureImage() : mapPinUnselect;
    }

    public String getStoreAddress() {
        return storeAddress == null ? "" : storeAddress;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * Unlike most getters here, this returns the raw value, which is null until setStoreImageType
     * is called.
     */
    public String getStoreImageType() {
        return storeImageType;
    }

    public String getStoreImageUrl() {
        return storeImageUrl == null ? "" : storeImageUrl;
    }

    public StoreInformationBean getStoreInformationBean() {
        return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
    }

    public LocationBean getStoreLocation() {
        return storeLocation == null ? new LocationBean() : storeLocation;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public String getStoreTel() {
        return storeTel == null ? "" : storeTel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMapPinSelected(FeatureImage mapPinSelected) {
        this.mapPinSelected = mapPinSelected;
    }

    public void setMapPinUnselect(FeatureImage mapPinUnselect) {
        this.mapPinUnselect = mapPinUnselect;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreImageType(String storeImageType) {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean) {
        this.storeInformationBean = storeInformationBean;
    }

    public void setStoreLocation(LocationBean storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }
}
