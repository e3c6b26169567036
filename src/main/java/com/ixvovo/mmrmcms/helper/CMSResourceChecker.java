package com.ixvovo.mmrmcms.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcms.CmsArrays;
import com.ixvovo.mmrmcms.CmsStrings;

import java.lang.reflect.Field;

/**
 * Resource checks for the CMS module, logged under the tag CMS.
 */
public class CMSResourceChecker extends BaseResourceChecker {

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, so only public CmsStrings entries are checked.
        return CmsStrings.class.getFields();
    }

    @Override
    protected int getImageResourceArrayId() {
        return CmsArrays.mmrmcms_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return CmsArrays.mmrmcms_string_resource;
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // Only keys with these three prefixes pass this rule; all other keys fail it.
        return key.startsWith("cmspagetoolbar_") || key.startsWith("stdstylecms") || key.startsWith("picstylecms");
    }

    @Override
    protected String getTag() {
        return "CMS";
    }
}
