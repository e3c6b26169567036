/*
 * Plugs EDM-specific inputs into BaseResourceChecker: the string and image resource array ids,
 * every public field of R.string gathered by reflection, the tag "EDM", and the rule for which
 * string keys count as EDM keys.
 */
package com.ixvovo.mmrmedm.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmedm.R;

import java.lang.reflect.Field;

/**
 * EDM 資源檢查
 * （MMRM 預設有檢查字串開頭文字）
 */
public class EdmResourceChecker extends BaseResourceChecker {

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmedm_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmedm_image_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // The prefix match is case-sensitive, so a key such as "EdmList_title" does not pass.
        return key.startsWith("edmlist_");
    }

    @Override
    protected String getTag() {
        return "EDM";
    }

}
