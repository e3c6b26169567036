/*
 * Reads the activity list. getData returns an empty list, not null, when results or its list is
 * missing, and isEmpty tests that list.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class VoucherActivityInformationResponse extends BaseResponse<VoucherActivityInformationResponse.Results> {

    @Override
    public List<VoucherActivityInformationBean> getData() {
        return results == null ? new ArrayList<>() : results.getVoucher_activity_information();
    }

    /**
     * Also true when results are absent, since getData then gives an empty list.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<VoucherActivityInformationBean> voucher_activity_information;

        public List<VoucherActivityInformationBean> getVoucher_activity_information() {
            return voucher_activity_information == null ? new ArrayList<>() : voucher_activity_information;
        }
    }
}
