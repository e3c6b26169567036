/*
 * Builds a request, with no member token, for several vouchers by id.
 * ApiManager.getVoucherInformation sends it, and the reply is read as VoucherInformationResponse.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Set;

/**
 * Asks for the given vouchers; full_info adds their content.
 */
public class VoucherInformationBody extends BaseParameterBody<VoucherInformationBody.Params> {

    public VoucherInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private Set<Integer> voucher_ids;
        private boolean full_info;

        /**
         * The set is kept by reference, so ids added to it before the body is encrypted are
         * included.
         */
        public Params(Set<Integer> voucher_ids, boolean full_info) {
            this.voucher_ids = voucher_ids;
            this.full_info = full_info;
        }
    }
}
