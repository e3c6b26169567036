/*
 * Gives BaseResourceChecker the news module's image and string resource array ids, the public
 * R.string fields found by reflection, and the tag "News".
 */
package com.ixvovo.mmrmnews.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmnews.R;

import java.lang.reflect.Field;

public class NewsResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmnews_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmnews_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String field) {
        // Only string names that begin with newslist_ match, for example newslist_footer.
        return field.startsWith("newslist_");
    }

    @Override
    protected String getTag() {
        return "News";
    }
}
