/*
 * Describes one tag through an id, a title, an image and a list of brand codes. The add methods
 * create the code list on first use and then append to it, while the getters give empty values for
 * unset fields.
 */
package com.talrevex.wang.model.backend.brand;

import com.ixvovo.mmrmbase.model.local.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class BrandTagBean {

    private List<String> brand_codes;
    private ImageBean image;
    private String tag_id;
    private String title;

    public void addBrandCode(String code) {
        if (brand_codes == null) {
            brand_codes = new ArrayList<>();
        }
        brand_codes.add(code);
    }

    /**
     * A null argument counts as an empty list, so the call still creates the stored list but adds
     * nothing.
     */
    public void addBrandCodes(List<String> codes) {
        if (codes == null) {
            codes = new ArrayList<>();
        }
        if (brand_codes == null) {
            brand_codes = new ArrayList<>();
        }
        brand_codes.addAll(codes);
    }

    /**
     * Unlike the add methods, this leaves the field null and hands back an unstored empty list, so
     * additions to it are lost.
     */
    public List<String> getBrand_codes() {
        return brand_codes == null ? new ArrayList<String>() : brand_codes;
    }

    /**
     * A missing image yields a new default ImageBean on every call.
     */
    public ImageBean getImage() {
        return image == null ? new ImageBean() : image;
    }

    public String getTag_id() {
        return tag_id == null ? "" : tag_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setBrand_codes(List<String> brand_codes) {
        this.brand_codes = brand_codes;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
