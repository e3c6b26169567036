/*
 * Reads a payment detail answer; getResults substitutes a new empty Results when results is
 * absent.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class MyPaymentDetailResponse extends BaseResponse<MyPaymentDetailResponse.Results> {

    @Override
    public Results getResults() {
        return results == null ? new Results() : results;
    }

    public static class Results {
        private PaymentInfo payment_info;

        /**
         * Returns null when the answer has no payment_info.
         */
        public PaymentInfo getPayment_info() {
            return payment_info;
        }
    }
}
