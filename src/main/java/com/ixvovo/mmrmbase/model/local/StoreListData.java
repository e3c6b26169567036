/*
 * Holds one store's row in a store list, filled either through the setters or from a
 * StoreInformationBean by the converter constructor. Most string and object getters return an
 * empty string or a new default object in place of null, so callers can read them without null
 * checks. Distance is in meters: getDistanceNumber computes it, setDistance stores it, and
 * getDistanceText formats it. A distance of exactly zero means unknown and is shown as a
 * placeholder.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.location.Location;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.math.BigDecimal;

public class StoreListData {
    private int brandId;
    private String brandImageUrl;
    private String brandName;
    /**
     * Meters between the user and the store. 0 means unknown and makes getDistanceText return the
     * placeholder string.
     */
    private float distance;
    private FeatureImage mapPinSelected;
    private FeatureImage mapPinUnselect;
    private String storeAddress;
    private int storeId;
    /**
     * Chooses what getDisplayImageUrl returns: "brand", "store", or anything else (including null)
     * for none.
     */
    private String storeImageType;
    private String storeImageUrl;
    private LocationBean storeLocation;
    private String storeName;
    private String storeTel;
    /**
     * Kept by the converter constructor. The getter returns a new empty bean when this field is
     * unset.
     */
    private StoreInformationBean storeInformationBean;

    public StoreListData() {
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl != null ? brandImageUrl : "";
    }

    public String getBrandName() {
        return brandName != null ? brandName : "";
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Maps a null type to "none" before the switch, because switching on a null String throws
     * NullPointerException. "brand" and "store" return the raw fields, not the null-safe getters,
     * so those branches can yield null. Any other value gives "".
     */
    public String getDisplayImageUrl() {
        switch (storeImageType != null ? storeImageType : "none") {
            case "brand":
                return brandImageUrl;
            case "store":
                return storeImageUrl;
            case "none":
            default:
                return "";
        }
    }

    public String getDistanceText(Context context) {
        // The comparison is exact. getDistanceNumber returns 0 when the store has no coordinates,
        // and that case lands here.
        if (distance == 0) {
            return context.getString(R.string.g_distanceplaceholder);
        }
        return convertDistanceToText(context, distance);
    }

    public FeatureImage getMapPinSelected() {
        // Each call on an unset pin builds a new FeatureImage, which is never stored back into the
        // field.
        return mapPinSelected != null ? mapPinSelected : new FeatureImage();
    }

    public FeatureImage getMapPinUnselect() {
        return mapPinUnselect != null ? mapPinUnselect : new FeatureImage();
    }

    public String getStoreAddress() {
        return storeAddress != null ? storeAddress : "";
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreImageType() {
        return storeImageType;
    }

    public String getStoreImageUrl() {
        return storeImageUrl != null ? storeImageUrl : "";
    }

    public StoreInformationBean getStoreInformationBean() {
        return storeInformationBean != null ? storeInformationBean : new StoreInformationBean();
    }

    public LocationBean getStoreLocation() {
        return storeLocation != null ? storeLocation : new LocationBean();
    }

    public String getStoreName() {
        return storeName != null ? storeName : "";
    }

    public String getStoreTel() {
        return storeTel != null ? storeTel : "";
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

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMapPinSelected(FeatureImage image) {
        this.mapPinSelected = image;
    }

    public void setMapPinUnselect(FeatureImage image) {
        this.mapPinUnselect = image;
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

    public void setStoreLocation(LocationBean location) {
        this.storeLocation = location;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    // converter
    public StoreListData(StoreInformationBean storeInformationBean) {
        // A null brand id becomes -1, because unboxing a null Integer into the int field would
        // throw.
        this.brandId = storeInformationBean.getBrand_id() != null ? storeInformationBean.getBrand_id() : -1;
        this.storeId = storeInformationBean.getStore_id();
        this.storeName = storeInformationBean.getTitle();
        this.storeAddress = storeInformationBean.getAddress();
        this.storeTel = storeInformationBean.getTel();

        // getFeature_image() is dereferenced with no check, so the bean must carry a feature
        // image. Brand fields, image type, pins and distance keep their defaults, so
        // getDisplayImageUrl returns "" until setStoreImageType is called.
        this.storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        this.storeLocation = storeInformationBean.getLocation();

        this.storeInformationBean = storeInformationBean;
    }

    // Rounded to one decimal place: meters below 1000, kilometers otherwise
    private String convertDistanceToText(Context context, float distance) {
        // Example: 523.46 rounds half up to 523.5 and uses the meter string. 1234 becomes 1.234
        // km, which rounds to 1.2 and uses the kilometer string. A value just under 1000, such as
        // 999.96, rounds to 1000.0 but still uses the meter string.
        if (distance < 1000) {
            // new BigDecimal(float) works on the float's exact binary value. The result is rounded
            // to one decimal and then narrowed back to float for the format argument.
            float meters = (float) (new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            return context.getString(R.string.g_distancemeter, meters);
        } else {
            float km = distance / 1000.0f;
            float kilometers = (float) (new BigDecimal(km).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            return context.getString(R.string.g_distancekilometer, kilometers);
        }
    }

    public static float getDistanceNumber(Location currentLocation, LocationBean storeLocation) {
        // A latitude or longitude of exactly 0 counts as no location and returns 0.
        // currentLocation is read only in the else branch.
        if (storeLocation.getLatitude() == 0 || storeLocation.getLongitude() == 0) {
            return 0;
        } else {
            // distanceBetween writes the distance in meters to index 0. A one-element array is
            // enough because bearings are written only when the array is longer.
            float[] distance = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), storeLocation.getLatitude(), storeLocation.getLongitude(), distance);
            return distance[0];
        }
    }
}
