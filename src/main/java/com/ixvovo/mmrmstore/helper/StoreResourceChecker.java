/*
 * Gives the base resource checker this module's inputs: the image and string resource arrays, the
 * string fields of R.string, a rule for choosing keys, and the log tag "Store".
 */
package com.ixvovo.mmrmstore.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmstore.R;

import java.lang.reflect.Field;

public class StoreResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmstore_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmstore_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // A key is checked only if it begins with one of these three prefixes.
        return key.startsWith("storelist_") ||
                key.startsWith("couponavailablestore") ||
                key.startsWith("storedetail_");
    }

    @Override
    protected String getTag() {
        return "Store";
    }
}
