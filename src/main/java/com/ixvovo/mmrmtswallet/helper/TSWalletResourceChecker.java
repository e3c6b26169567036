/*
 * Supplies the wallet module's settings to BaseResourceChecker: a log tag, the resource arrays
 * that list expected string and image names, the module's R.string fields, a rule that accepts
 * string names starting with tswallet, and one placeholder name excluded by default.
 */
package com.ixvovo.mmrmtswallet.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmtswallet.R;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class TSWalletResourceChecker extends BaseResourceChecker {
    @Override
    protected String getTag() {
        return "TS Wallet";
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmtswallet_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String checkValue) {
        return checkValue.startsWith("tswallet");
    }

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmtswallet_image_resource;
    }

    public List<String> getPlaceholderDefaultExcludeList() {
        return Collections.singletonList("tswalletresetpwd_p_verifycode");
    }
}
