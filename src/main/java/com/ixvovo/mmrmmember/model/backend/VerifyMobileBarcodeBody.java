package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayBody;

/**
 * Asks the e-invoice platform, through the relay, whether a mobile barcode (e-invoice carrier)
 * exists.
 */
public class VerifyMobileBarcodeBody extends BaseRelayBody<VerifyMobileBarcodeBody.RequestBody> {

    public VerifyMobileBarcodeBody(RequestBody requestBody) {
        super(requestBody);
    }

    @Override
    public String getMemberAccessToken() {
        return MemberHelper.getMemberAccessToken(BaseMyApplication.getContext());
    }

    @Override
    public String getApiName() {
        return "/EInvoice/verify_mobile_barcode";
    }

    public static class RequestBody {

        private String mobile_barcode;

        /**
         * The carrier as typed, e.g. "/ABC+123".
         */
        public RequestBody(String mobileBarcode) {
            this.mobile_barcode = mobileBarcode;
        }
    }
}
