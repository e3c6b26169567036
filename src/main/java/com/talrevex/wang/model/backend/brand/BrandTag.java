/*
 * Keeps two lists of BrandTagBean entries, category and situation, whose getters never return
 * null: an unset list reads as a new empty list.
 */
package com.talrevex.wang.model.backend.brand;

import java.util.ArrayList;
import java.util.List;

public class BrandTag {

    private List<BrandTagBean> category;
    private List<BrandTagBean> situation;

    /**
     * That empty list is not stored, so anything added to it while the field is null is lost.
     */
    public List<BrandTagBean> getCategory() {
        return category == null ? new ArrayList<BrandTagBean>() : category;
    }

    public List<BrandTagBean> getSituation() {
        return situation == null ? new ArrayList<BrandTagBean>() : situation;
    }

    public void setCategory(List<BrandTagBean> category) {
        this.category = category;
    }

    public void setSituation(List<BrandTagBean> situation) {
        this.situation = situation;
    }
}
