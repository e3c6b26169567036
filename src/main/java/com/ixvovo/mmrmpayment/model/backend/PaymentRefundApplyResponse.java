/*
 * Response of the refund apply request; its Results expose the payment's information, and
 * getPayment_info returns null when the answer has none.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

public class PaymentRefundApplyResponse extends BaseResponse<PaymentRefundApplyResponse.Results> {

    public static class Results {
        private PaymentInfo payment_info;

        public PaymentInfo getPayment_info() {
            return payment_info;
        }
    }
}
