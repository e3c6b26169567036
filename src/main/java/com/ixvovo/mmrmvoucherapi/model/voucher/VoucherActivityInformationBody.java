/*
 * Builds a request, with no member token, for several voucher activities by id.
 * ApiManager.getVoucherActivityInformation sends it, and the reply is read as
 * VoucherActivityInformationResponse.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Set;

/**
 * Asks for the given voucher activities; full_info adds content, meta and programs.
 */
public class VoucherActivityInformationBody extends BaseParameterBody<VoucherActivityInformationBody.Params> {

    public VoucherActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private Set<Integer> voucher_activity_ids;
        private boolean full_info;

        /**
         * The id set is stored by reference and as a Set holds no duplicates; a null set is stored
         * as is.
         */
        public Params(Set<Integer> voucher_activity_ids, boolean full_info) {
            this.voucher_activity_ids = voucher_activity_ids;
            this.full_info = full_info;
        }
    }
}
