/*
 * Fills in the BaseResourceChecker hooks for this module: the array resources that list its images
 * and strings, the generated string fields, which keys qualify, and the tag "Base".
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseModuleResourceChecker extends BaseResourceChecker {

    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass. The list is a public,
     * mutable field.
     */
    public List<String> imageMaskExcludeList = new ArrayList<String>() {{
        add("img_common_coupon_mask_right");
        add("img_common_coupon_mask_left");
    }};

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmbase_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmbase_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // A key must start with one of the five prefixes. For example, "term_x" passes,
        // "terms_list" passes only through the "terms" prefix, and "termx" fails.
        return key.startsWith("g_") || key.startsWith("init_") || key.startsWith("term_") || key.startsWith("feedback_") || key.startsWith("terms");
    }

    @Override
    protected String getTag() {
        return "Base";
    }
}
