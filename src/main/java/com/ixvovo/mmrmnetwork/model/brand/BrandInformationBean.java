/*
 * Brand record from the backend with contact details, location, images, a link block and a
 * key/value meta list. The getters shield callers from missing fields: strings become "", and
 * nested beans and the meta list become new empty instances. Only brand_book_id stays nullable, so
 * "no book" stays distinct from any id. getExternalMetaValue looks up one key in the meta list.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class BrandInformationBean {

    private int brand_id;
    private String brand_code;
    private String title;
    private String summary;
    private String content;
    private String email;
    private String tel;
    private String address;
    private LocationBean location;
    private FeatureImage feature_image;
    private FeatureImage feature_image_small;
    private FeatureImage map_pin_selected;
    private FeatureImage map_pin_unselect;
    /**
     * Boxed Integer, so an absent value stays null instead of defaulting to 0 the way brand_id
     * does.
     */
    private Integer brand_book_id;
    private boolean brand_has_menu;
    private boolean is_head_quarter;
    private LinkBlockBean link_block;
    private List<KeyValueBean> external_meta;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_code() {
        return null == brand_code ? "" : brand_code;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getSummary() {
        return null == summary ? "" : summary;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public String getEmail() {
        return null == email ? "" : email;
    }

    public String getTel() {
        return null == tel ? "" : tel;
    }

    public String getAddress() {
        return null == address ? "" : address;
    }

    public LocationBean getLocation() {
        // A new LocationBean has both coordinates at 0, so isInvalidLocation() is true for a brand
        // sent without a location.
        return null == location ? new LocationBean() : location;
    }

    public FeatureImage getFeature_image() {
        // Each missing image yields a new empty FeatureImage whose getUrl() is "", and it is not
        // stored back into this bean.
        return null == feature_image ? new FeatureImage() : feature_image;
    }

    public FeatureImage getFeature_image_small() {
        return null == feature_image_small ? new FeatureImage() : feature_image_small;
    }

    public FeatureImage getMap_pin_selected() {
        return null == map_pin_selected ? new FeatureImage() : map_pin_selected;
    }

    public FeatureImage getMap_pin_unselect() {
        return null == map_pin_unselect ? new FeatureImage() : map_pin_unselect;
    }

    /**
     * Null when the brand has no brand book.
     */
    public Integer getBrand_book_id() {
        return brand_book_id;
    }

    public boolean isBrand_has_menu() {
        return brand_has_menu;
    }

    public boolean isIs_head_quarter() {
        return is_head_quarter;
    }

    public LinkBlockBean getLink_block() {
        return null == link_block ? new LinkBlockBean() : link_block;
    }

    /**
     * The value of key in external_meta; "" when absent.
     */
    public String getExternalMetaValue(String key) {
        // This is a linear scan in list order, so with duplicate keys the first match wins: for
        // meta [a=1, a=2], the key "a" returns "1". A null key matches nothing and returns "".
        for (KeyValueBean bean : getExternal_meta()) {
            if (key != null && key.equals(bean.getKey())) {
                return bean.getValue();
            }
        }
        return "";
    }

    public List<KeyValueBean> getExternal_meta() {
        return null == external_meta ? new ArrayList<>() : external_meta;
    }
}
