package com.ixvovo.mmrmpointactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmpointactivity.R;

import java.lang.reflect.Field;

/**
 * <PRE>
 *
 * <p>base library 的 BaseResourceChecker 的 subclass
 *
 * </PRE>
 */

public class PointActivityResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmpointactivity_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmpointactivity_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // Every public field of R.string is offered to the check.
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String pName) {
        // Only names starting with "pointactivity" pass. For example, "g_ok" does not pass.
        return pName.startsWith("pointactivity");
    }

    @Override
    protected String getTag() {
        return "Point Activity";
    }
}
