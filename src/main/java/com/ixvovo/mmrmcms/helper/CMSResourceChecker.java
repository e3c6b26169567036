/*
 * Supplies the base resource checker with this module's string fields, read by reflection from
 * R.string, its image and string resource array ids, and the tag CMS.
 */
package com.ixvovo.mmrmcms.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcms.R;

import java.lang.reflect.Field;

public class CMSResourceChecker extends BaseResourceChecker {

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmcms_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmcms_string_resource;
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // Returns true for keys that start with any of the three prefixes, e.g.
        // cmspagetoolbar_title.
        return key.startsWith("cmspagetoolbar_") || key.startsWith("stdstylecms") || key.startsWith("picstylecms");
    }

    @Override
    protected String getTag() {
        return "CMS";
    }
}
