/*
 * Mutable holder pairing a brand id with its menu list, filled through the setters.
 */
package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand and its menus, for the brand/menu picker.
 */
public class MenuBrandData {

    private int brandId;
    private List<BriefMenuListBean> menuBeanList;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public List<BriefMenuListBean> getMenuBeanList() {
        // While unset this returns a new empty list on each call, so items added to it are lost;
        // store a list with setMenuBeanList instead.
        return menuBeanList == null ? new ArrayList<>() : menuBeanList;
    }

    public void setMenuBeanList(List<BriefMenuListBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
    }
}
