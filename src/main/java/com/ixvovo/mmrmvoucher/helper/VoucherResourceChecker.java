/*
 * Gives BaseResourceChecker the voucher module's values through its overrides: the tag "Voucher",
 * the public fields of R.string, and two array resource ids, one for strings and one for images.
 * The string check rule answers false for every field name.
 */
package com.ixvovo.mmrmvoucher.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmvoucher.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VoucherResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Voucher";
    }

    @Override
    protected Field[] getStringResourceFields() {
        return R.string.class.getFields();
    }

    @Override
    protected int getStringResourceArrayId() {
        return R.array.mmrmvoucher_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return R.array.mmrmvoucher_image_resource;
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        return false;
    }

    /**
     * Each call builds a new list of the three fixed keys, so a caller can change it without
     * affecting later calls.
     */
    public List<String> getPlaceholderDefaultExcludeList() {
        return new ArrayList<String>() {{
            add("vouchercheckout_p_purchasername");
            add("vouchercheckout_p_purchasermobile");
            add("vouchercheckout_p_purchasertaxid");
        }};
    }
}
