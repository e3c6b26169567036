/*
 * Builds the request body for finding the stores where one voucher can be used. The voucher id is
 * fixed in the Params constructor and can only be read afterwards, and no member access token is
 * stored.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

public class SearchVoucherAvailableStoreBody extends BaseParameterBody<SearchVoucherAvailableStoreBody.Params> {

    public SearchVoucherAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int voucher_id;

        public Params(int voucher_id) {
            this.voucher_id = voucher_id;
        }

        public int getVoucher_id() {
            return voucher_id;
        }
    }
}
