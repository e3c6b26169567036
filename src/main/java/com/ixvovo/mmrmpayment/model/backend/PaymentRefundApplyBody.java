/*
 * Request body for applying to refund a paid payment; its parameters carry only the payment
 * number, set through Params.setPayment_no.
 */
package com.ixvovo.mmrmpayment.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Applies for the refund of a paid payment.
 */
public class PaymentRefundApplyBody extends BaseParameterBody<PaymentRefundApplyBody.Params> {

    public PaymentRefundApplyBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    /**
     * payment_no stays null until setPayment_no is called.
     */
    public static class Params {
        private String payment_no;

        public void setPayment_no(String payment_no) {
            this.payment_no = payment_no;
        }
    }
}
