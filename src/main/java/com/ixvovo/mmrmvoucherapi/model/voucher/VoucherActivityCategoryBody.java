package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the categories of the voucher activities; no parameters.
 */
public class VoucherActivityCategoryBody extends BaseParameterBody<Object> {

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
