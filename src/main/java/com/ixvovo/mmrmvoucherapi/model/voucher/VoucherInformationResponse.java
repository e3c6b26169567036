/*
 * Reads the voucher list as VoucherInformationBean items. getData gives an empty list, not null,
 * when results or its list is missing.
 */
package com.ixvovo.mmrmvoucherapi.model.voucher;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;

import java.util.ArrayList;
import java.util.List;

public class VoucherInformationResponse extends BaseResponse<VoucherInformationResponse.Results> {

    @Override
    public List<VoucherInformationBean> getData() {
        return results == null ? new ArrayList<>() : results.getVoucher_information();
    }

    /**
     * True when the reply holds no vouchers, including when results is missing entirely.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<VoucherInformationBean> voucher_information;

        public List<VoucherInformationBean> getVoucher_information() {
            return voucher_information == null ? new ArrayList<>() : voucher_information;
        }
    }
}
