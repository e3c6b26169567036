/*
 * Gives the base resource checker this module's settings: the tag, the string array to check
 * against, the R.string fields to scan, and a rule that keeps names starting with menulist_ or
 * discretemenu. Each of the two exclude lists pairs one menu style with the other style's string
 * names.
 */
package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmenu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MenuResourceChecker extends BaseResourceChecker {
    @Override
    protected String getTag() {
        return "Menu";
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmmenu_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        // 0 is not a valid Android resource id, so no image array is named here.
        return 0;
    }


    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }


    @Override
    protected boolean stringResourceCheckRule(String source) {
        // discretemenu has no underscore, so it also matches names such as
        // discretemenuitemlist_title.
        return source.startsWith("menulist_") || source.startsWith("discretemenu");
    }


    public List<String> getFusionStyleDefaultExcludeList() {
        // Each call builds a new list, so a caller may change it without affecting other callers.
        return new ArrayList<String>() {{
            add("discretemenu_title");
            add("discretemenu_b_brandmenu");
            add("discretemenu_brandmenutitle");
            add("discretemenu_header");

            add("discretemenuitemlist_title");
            add("discretemenuitemlist_categoryjoinformat");
        }};
    }


    public List<String> getDiscreteStyleDefaultExcludeList() {
        return new ArrayList<String>() {{
            add("menulist_title");
            add("menulist_b_brandmenu");
            add("menulist_brandmenutitle");
            add("menulist_categoryjoinformat");
            add("menulist_categoryall");
            add("menulist_header");
            add("menulist_categorypickertitle");
        }};
    }
}
